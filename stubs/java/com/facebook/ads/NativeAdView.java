// Stand-in for Facebook Audience Network's NativeAdView: renders a native ad as a TextView saying "Ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
