/*
 * Wraps another RecyclerView adapter and inserts ad rows, translating each list position to the
 * wrapped position before delegating view type, holder creation and binding. Subclasses fill each
 * ad holder's FrameLayout in loadAd. An observer on the wrapped adapter turns its onChanged into a
 * full refresh here.
 */
package com.selvotix.tikivideostatus;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the wrapped adapter's items with one native ad row after every interval items: wrapped
 * position p is shown at p + p / interval. AdMobAdapter and FacebookAdAdapter load the row's ad.
 */
public abstract class AdRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned only for ad positions; it must differ from every view type the wrapped adapter
     * returns, or a content row would get an ad frame.
     */
    static final int AD_VIEW_TYPE = 0x7ad;

    final RecyclerView.Adapter adapter;
    final int interval;

    protected AdRowAdapter(RecyclerView.Adapter adapter, int interval) {
        this.adapter = adapter;
        this.interval = interval;
        adapter.registerAdapterDataObserver(new WrappedDataObserver(this));
    }

    protected abstract void loadAd(Context context, FrameLayout adFrame);

    /**
     * With interval 3 the ad rows sit at positions 3, 7, 11, each where position + 1 is a multiple
     * of 4.
     */
    boolean isAdPosition(int position) {
        return (position + 1) % (interval + 1) == 0;
    }

    /**
     * Subtracts the ad rows above: with interval 3, position 4 gives 4 - 5 / 4 = 3 and position 6
     * gives 6 - 7 / 4 = 5.
     */
    int wrappedPosition(int position) {
        return position - (position + 1) / (interval + 1);
    }

    @Override
    public int getItemCount() {
        // Adds count / interval ad rows, so interval must be at least 1: 6 items with interval 3
        // give 8 rows, the last an ad.
        int count = adapter.getItemCount();
        return count + count / interval;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return AD_VIEW_TYPE;
        }
        return adapter.getItemViewType(wrappedPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            FrameLayout adFrame = new FrameLayout(parent.getContext());
            adFrame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            loadAd(parent.getContext(), adFrame);
            return new AdViewHolder(adFrame);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows get no binding; their ad is loaded once when the holder is created, and a
        // recycled ad row keeps it.
        if (!isAdPosition(position)) {
            adapter.onBindViewHolder(holder, wrappedPosition(position));
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(FrameLayout adFrame) {
            super(adFrame);
        }
    }

    /**
     * The wrapped adapters only call notifyDataSetChanged; the whole list is redrawn, since the ad
     * rows shift.
     */
    static class WrappedDataObserver extends RecyclerView.AdapterDataObserver {
        final RecyclerView.Adapter owner;

        WrappedDataObserver(RecyclerView.Adapter owner) {
            this.owner = owner;
        }

        @Override
        public void onChanged() {
            owner.notifyDataSetChanged();
        }
    }
}
