/*
 * Launcher screen that also holds app-wide ad state in statics: the network choice, unit ids,
 * loaded interstitials and local fallback images. onCreate starts ad SDK initialization and one
 * Firebase database read, and wires the start view, logo and back press. The static show and load
 * methods branch on adType, Facebook classes for "fb" and AdMob otherwise; local image ads end in
 * openAdLink, pairing image i with link i.
 */
package com.selvotix.tikivideostatus;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.database.FirebaseDatabase;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;

import java.util.Random;

/**
 * Launcher: reads the ad settings, then offers the start button. Its statics are the app's ad hub.
 */
public class SplashLaunchActivity extends AppCompatActivity {
    /**
     * Compared with equals in every branch, so only the exact string "fb" picks Facebook; any
     * other value picks AdMob.
     */
    public static String adType = "fb";
    /**
     * The unit ids are read when each call runs, so values written after initAds reach later
     * banner and native loads but not its interstitials.
     */
    public static String admobAppId = "";
    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String admobNativeId = "";
    public static String admobRewardId = "";
    public static String fbBannerId = "";
    public static String fbInterstitialId = "";
    public static String fbNativeId = "";
    /**
     * Both interstitials stay null until initAds runs; showInterstitialAd checks for null before
     * using either.
     */
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;
    public static com.facebook.ads.InterstitialAd pendingInterstitial;
    public static InterstitialReloadListener interstitialAdListener;
    public static ProgressDialog loadingDialog;
    public static com.google.android.gms.ads.formats.j currentNativeAd;
    /**
     * Exactly 25 images, matching nextInt(25) in loadAdImage and the 0 to 24 indices of the Ad0 to
     * Ad24 listeners; image i pairs with entry i of ad_links.
     */
    public static int[] bannerAdImages = {
            R.drawable.local_ad_0, R.drawable.local_ad_1, R.drawable.local_ad_2, R.drawable.local_ad_3,
            R.drawable.local_ad_4, R.drawable.local_ad_5, R.drawable.local_ad_6, R.drawable.local_ad_7,
            R.drawable.local_ad_8, R.drawable.local_ad_9, R.drawable.local_ad_10, R.drawable.local_ad_11,
            R.drawable.local_ad_12, R.drawable.local_ad_13, R.drawable.local_ad_14, R.drawable.local_ad_15,
            R.drawable.local_ad_16, R.drawable.local_ad_17, R.drawable.local_ad_18, R.drawable.local_ad_19,
            R.drawable.local_ad_20, R.drawable.local_ad_21, R.drawable.local_ad_22, R.drawable.local_ad_23,
            R.drawable.local_ad_24};
    /**
     * Assigns the same array object, so a change to either name's elements is seen through both.
     */
    public static int[] nativeAdImages = bannerAdImages;

    View loadingView;
    View startView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_launch);
        loadingView = findViewById(R.id.loading_view);
        startView = findViewById(R.id.start_view);
        ImageView logo = findViewById(R.id.logo);
        com.google.android.gms.ads.d.initialize(this, new SplashAdListener(this));
        // The single-value read calls its listener once and does not keep watching the database.
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new SplashConfigListener(this));
        startView.setOnClickListener(new SplashFbAdsClickListener(this));
        logo.setOnClickListener(new AnimatedClickListener(this, logo, AppUtils.getClickAnimation(this)));
    }

    /**
     * Back does not call super: it only shows the exit dialog.
     */
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_splash_exit);
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new DialogDismissAndOpenListener(this, dialog));
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new DialogDismissFinishListener(this, dialog));
        dialog.findViewById(R.id.btn_stay).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Shows the loading dialog, starts a timer built with 3000 and 1000 whose class depends on
     * adType, then starts FBAdsActivity at once without waiting for it.
     */
    void proceed() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.show();
        if (adType.equals("fb")) {
            new SplashShowDialogTimer(3000, 1000).start();
        } else {
            new SplashAdTimeoutTimer(3000, 1000).start();
        }
        startActivity(new Intent(this, FBAdsActivity.class));
    }

    /**
     * Loads both networks' interstitials whatever adType holds; the AdMob ad first gets a listener
     * with a null intent, which showInterstitialAd later replaces.
     */
    public static void initAds(Activity activity) {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.setAdUnitId(admobInterstitialId);
        interstitialAd.setAdListener(new AdClosedIntentListener(null, activity));
        interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
        pendingInterstitial = new com.facebook.ads.InterstitialAd(activity, fbInterstitialId);
        interstitialAdListener = new InterstitialReloadListener();
        pendingInterstitial.loadAd(pendingInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * AdMob starts the intent when its ad closes (AdClosedIntentListener); Facebook shows its ad
     * and starts the intent at once. With no ad loaded the intent starts at once.
     */
    public static void showInterstitialAd(Context context, Intent intent) {
        if (adType.equals("fb")) {
            // The intent starts in the same call whether or not the Facebook ad was loaded and
            // shown.
            if (pendingInterstitial != null && pendingInterstitial.isAdLoaded()) {
                pendingInterstitial.show();
            }
            context.startActivity(intent);
        } else if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Replaced before showing so the listener holds this intent when the ad closes.
            interstitialAd.setAdListener(new AdClosedIntentListener(intent, context));
            interstitialAd.c();
        } else {
            context.startActivity(intent);
        }
    }

    public static void showBannerAd(Activity activity, RelativeLayout btm10, RelativeLayout ads2, ImageView bannerads) {
        if (adType.equals("fb")) {
            // The Facebook banner's listener receives bannerads and ads2, while the AdMob listener
            // below receives btm10; both ad views go into ads2.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            ads2.addView(adView);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(new FallbackBannerAdListener(activity, bannerads, ads2)).build());
        } else {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(admobBannerId);
            adView.setAdListener(new RandomBannerAdListener(activity, btm10));
            ads2.addView(adView);
            adView.loadAd(new com.google.android.gms.ads.d_2.a_2().a());
        }
    }

    public static void loadNativeAd(Activity activity, ShimmerFrameLayout shimmer, FrameLayout adPlaceholder, ImageView bannerImage, RelativeLayout nativeAds, RelativeLayout sNativeAds) {
        if (adType.equals("fb")) {
            NativeAd nativeAd = new NativeAd(activity, fbNativeId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FallbackNativeAdListener(activity, bannerImage, nativeAds, shimmer, nativeAd)).build());
        } else {
            // The AdMob branch hides the shimmer before loading starts, while the Facebook branch
            // hands it to its listener along with the ad.
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            new AdLoader.Builder(activity, admobNativeId)
                    .forUnifiedNativeAd(new UnifiedNativeAdLoadedListener(adPlaceholder, activity))
                    .withAdListener(new FallbackImageAdListener(activity, bannerImage, adPlaceholder))
                    .build()
                    .loadAd(new com.google.android.gms.ads.d_2.a_2().a());
        }
    }

    public static void loadAdImage(final Activity activity, ImageView imageView) {
        // nextInt(25) yields 0 to 24, one per image; the lambda captures index, so a draw of 7
        // shows local_ad_7 and opens ad_links[7].
        final int index = new Random().nextInt(25);
        imageView.setImageResource(nativeAdImages[index]);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(view -> openAdLink(activity, index));
    }

    public static void openAdLink(Context context, int index) {
        // The array is fetched on each call; index must be below its length, and the link opens in
        // whatever app handles ACTION_VIEW for it.
        String link = context.getResources().getStringArray(R.array.ad_links)[index];
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void populateNativeAdView(com.google.android.gms.ads.formats.j ad, UnifiedNativeAdView view) {
        // The headline view must be registered before the next line reads it back through
        // getHeadlineView; setNativeAd comes last, after the view and video callbacks are
        // attached.
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        ((TextView) view.getHeadlineView()).setText(ad.getHeadline());
        ad.getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleCallbacks());
        view.setNativeAd(ad);
    }
}
