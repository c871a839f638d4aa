package com.selvotix.tikivideostatus.admobads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.j;
import com.selvotix.tikivideostatus.AdsAdMobNativeRecyclerList.nativetemplates.NativeTemplateStyle;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;

/**
 * Shows the wrapped adapter's items with one AdMob native ad row after every interval items.
 * Wrapped position p is shown at p + p / interval.
 */
public class AdMobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int AD_VIEW_TYPE = 0x7ad0b;

    final String adUnitId;
    final RecyclerView.Adapter adapter;
    final String layout;
    final int interval;

    AdMobAdapter(String adUnitId, RecyclerView.Adapter adapter, String layout, int interval) {
        this.adUnitId = adUnitId;
        this.adapter = adapter;
        this.layout = layout;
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
        new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new NativeAdLoadedListener(this, context, adFrame))
                .withAdListener(new AdFailedListener())
                .build()
                .loadAd(new d_2.a_2().a());
    }

    /**
     * Puts the loaded ad into its row; the "custom" layout styles the headline.
     */
    static class NativeAdLoadedListener implements j.b_2 {
        final AdMobAdapter owner;
        final Context context;
        final FrameLayout adFrame;

        NativeAdLoadedListener(AdMobAdapter owner, Context context, FrameLayout adFrame) {
            this.owner = owner;
            this.context = context;
            this.adFrame = adFrame;
        }

        @Override
        public void a(j ad) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                    .inflate(R.layout.ad_unified, adFrame, false);
            SplashLaunchActivity.populateNativeAdView(ad, adView);
            if (owner.layout.equals("custom")) {
                NativeTemplateStyle style = new NativeTemplateStyle.NativeTemplateStyleBuilder()
                        .setPrimaryTextSize(14f)
                        .build();
                TextView headline = adView.findViewById(R.id.ad_headline);
                headline.setTextSize(style.getPrimaryTextSize());
            }
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    static class AdFailedListener extends b_2 {
        @Override
        public void a(int errorCode) {
            Log.d("AdMobAdapter", "native ad failed to load: " + errorCode);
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

    public static class AdMobAdapterBuilder {
        final String adUnitId;
        final RecyclerView.Adapter adapter;
        final String layout;
        int interval = 4;

        AdMobAdapterBuilder(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            this.adUnitId = adUnitId;
            this.adapter = adapter;
            this.layout = layout;
        }

        public static AdMobAdapterBuilder with(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            return new AdMobAdapterBuilder(adUnitId, adapter, layout);
        }

        public AdMobAdapterBuilder setAdInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdMobAdapter build() {
            return new AdMobAdapter(adUnitId, adapter, layout, interval);
        }
    }
}
