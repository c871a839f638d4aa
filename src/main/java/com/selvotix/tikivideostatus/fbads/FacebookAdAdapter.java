package com.selvotix.tikivideostatus.fbads;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Shows the wrapped adapter's items with one Facebook native ad row after every interval items.
 * Wrapped position p is shown at p + p / interval.
 */
public class FacebookAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int AD_VIEW_TYPE = 0x7adfb;

    final String placementId;
    final RecyclerView.Adapter adapter;
    final int interval;

    FacebookAdAdapter(String placementId, RecyclerView.Adapter adapter, int interval) {
        this.placementId = placementId;
        this.adapter = adapter;
        this.interval = interval;
        adapter.registerAdapterDataObserver(new WrappedDataObserver(this));
    }

    boolean isAdPosition(int position) {
        return (position + 1) % (interval + 1) == 0;
    }

    int wrappedPosition(int position) {
        return position - (position + 1) / (interval + 1);
    }

    @Override
    public int getItemCount() {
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
            AdViewHolder holder = new AdViewHolder(new FrameLayout(parent.getContext()));
            loadAd(parent.getContext(), holder.adFrame);
            return holder;
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAdPosition(position)) {
            adapter.onBindViewHolder(holder, wrappedPosition(position));
        }
    }

    void loadAd(Context context, FrameLayout adFrame) {
        NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new RowNativeAdListener(context, nativeAd, adFrame))
                .build());
    }

    /**
     * Puts the loaded ad into its row; on error the row stays empty.
     */
    static class RowNativeAdListener implements NativeAdListener {
        final Context context;
        final NativeAd nativeAd;
        final FrameLayout adFrame;

        RowNativeAdListener(Context context, NativeAd nativeAd, FrameLayout adFrame) {
            this.context = context;
            this.nativeAd = nativeAd;
            this.adFrame = adFrame;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            adFrame.removeAllViews();
            adFrame.addView(NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300));
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.d("FacebookAdAdapter", "native ad failed to load: " + adError.getErrorMessage());
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout adFrame;

        AdViewHolder(FrameLayout adFrame) {
            super(adFrame);
            this.adFrame = adFrame;
            adFrame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Any change in the wrapped adapter redraws the whole wrapped list, since the ad rows shift.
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

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            owner.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            owner.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            owner.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            owner.notifyDataSetChanged();
        }
    }

    public static class FacebookAdAdapterBuilder {
        final String placementId;
        final RecyclerView.Adapter adapter;
        final int interval;

        FacebookAdAdapterBuilder(String placementId, RecyclerView.Adapter adapter, int interval) {
            this.placementId = placementId;
            this.adapter = adapter;
            this.interval = interval;
        }

        public static FacebookAdAdapterBuilder with(String placementId, RecyclerView.Adapter adapter, int interval) {
            return new FacebookAdAdapterBuilder(placementId, adapter, interval);
        }

        public FacebookAdAdapter build() {
            return new FacebookAdAdapter(placementId, adapter, interval);
        }
    }
}
