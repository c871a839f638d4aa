/*
 * When its callback a() runs, it calls the superclass version, passes
 * SplashLaunchActivity.interstitialAd a newly built object from d_2.a_2, and then starts the
 * stored intent if there is one.
 */
package com.selvotix.tikivideostatus;

import android.content.Context;
import android.content.Intent;

final class AdClosedIntentListener extends com.google.android.gms.ads.b_2 {
    final Intent intent;
    final Context context;

    AdClosedIntentListener(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
    }

    public void a() {
        super.a();
        SplashLaunchActivity.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
