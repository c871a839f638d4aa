/*
 * Home screen full of ads. onCreate requests storage permissions, starts ads through
 * SplashLaunchActivity's static helpers, stores the menu and banner layouts, and gives a click
 * listener to the start button, the settings icon and each image from ad0 to ad24. A back press
 * does not leave the screen; it opens an exit popup above the banner, whose confirm button
 * finishes the activity and whose cancel button just closes the popup. The settings icon opens a
 * second popup anchored under it, with rate, share, privacy and more-apps rows. dpToPx converts
 * the offsets for both popups.
 */
package com.selvotix.tikivideostatus;

import android.Manifest;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.shimmer.ShimmerFrameLayout;

public class FBAdsActivity extends AppCompatActivity {
    /**
     * Holds the latest settings popup; each tap on the settings icon replaces it with a new one.
     */
    PopupWindow popupWindow;
    ImageView settingsIcon;

    /**
     * Does not call the default back action, so back alone never finishes the activity. Only the
     * exit popup's confirm button does that.
     */
    public void onBackPressed() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_exit_screen, null);
        ImageView okButton = view.findViewById(R.id.ok);
        ImageView cancelButton = view.findViewById(R.id.cancel);
        final PopupWindow exitPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup rather than the activity beneath it receives key and touch input
        // while it is shown.
        exitPopup.setFocusable(true);
        exitPopup.setOutsideTouchable(false);
        exitPopup.setAnimationStyle(R.style.animationExit);
        // The popup sits at the bottom, so the y offset of the banner height places the popup just above
        // the banner. bannerLayout must already be set by onCreate, and its height is 0 before
        // layout.
        exitPopup.showAtLocation(bannerLayout, Gravity.BOTTOM, dpToPx(0.0d), bannerLayout.getHeight() + dpToPx(0.0d));
        // The listeners are attached after the popup is shown. Both hold the popup so that either
        // one can dismiss it.
        okButton.setOnClickListener(new ExitConfirmListener(this, exitPopup));
        cancelButton.setOnClickListener(new ExitCancelListener(this, exitPopup));
    }

    RelativeLayout menuHolder;
    /**
     * Set in onCreate. It anchors the exit popup, and its height sets the popup's vertical offset.
     */
    RelativeLayout bannerLayout;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fb_ads);
        // Asks for both storage permissions with request code 1. The request does not block, so
        // setup continues at once whatever the user answers.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        // initAds runs before the native and banner helpers, which receive the shimmer,
        // placeholder, image and container views from this layout.
        SplashLaunchActivity.initAds(this);
        SplashLaunchActivity.loadNativeAd(this, (ShimmerFrameLayout) findViewById(R.id.shimmer_300), (FrameLayout) findViewById(R.id.fl_adplaceholder), (ImageView) findViewById(R.id.banner_image), (RelativeLayout) findViewById(R.id.nativeAds), (RelativeLayout) findViewById(R.id.sNativeAds));
        SplashLaunchActivity.showBannerAd(this, (RelativeLayout) findViewById(R.id.btm10), (RelativeLayout) findViewById(R.id.ads2), (ImageView) findViewById(R.id.bannerads));
        menuHolder = findViewById(R.id.menu_h);
        bannerLayout = findViewById(R.id.ry_banner);
        ((ImageView) findViewById(R.id.startapps)).setOnClickListener(new FbAdsClickListener(this));
        // The settings icon is kept in a field because showSettingsPopup anchors to it and reads
        // its height.
        this.settingsIcon = (ImageView) findViewById(R.id.iv_setting);
        this.settingsIcon.setOnClickListener(new SettingsClickListener(this));
        ((ImageView) findViewById(R.id.ad0)).setOnClickListener(new Ad0ClickListener(this));
        ((ImageView) findViewById(R.id.ad1)).setOnClickListener(new Ad1ClickListener(this));
        ((ImageView) findViewById(R.id.ad2)).setOnClickListener(new Ad2ClickListener(this));
        ((ImageView) findViewById(R.id.ad3)).setOnClickListener(new Ad3ClickListener(this));
        ((ImageView) findViewById(R.id.ad4)).setOnClickListener(new Ad4ClickListener(this));
        ((ImageView) findViewById(R.id.ad5)).setOnClickListener(new Ad5ClickListener(this));
        ((ImageView) findViewById(R.id.ad6)).setOnClickListener(new Ad6ClickListener(this));
        ((ImageView) findViewById(R.id.ad7)).setOnClickListener(new Ad7ClickListener(this));
        ((ImageView) findViewById(R.id.ad8)).setOnClickListener(new Ad8ClickListener(this));
        ((ImageView) findViewById(R.id.ad9)).setOnClickListener(new Ad9ClickListener(this));
        ((ImageView) findViewById(R.id.ad10)).setOnClickListener(new Ad10ClickListener(this));
        ((ImageView) findViewById(R.id.ad11)).setOnClickListener(new Ad11ClickListener(this));
        ((ImageView) findViewById(R.id.ad12)).setOnClickListener(new Ad12ClickListener(this));
        ((ImageView) findViewById(R.id.ad13)).setOnClickListener(new Ad13ClickListener(this));
        ((ImageView) findViewById(R.id.ad14)).setOnClickListener(new Ad14ClickListener(this));
        ((ImageView) findViewById(R.id.ad15)).setOnClickListener(new Ad15ClickListener(this));
        ((ImageView) findViewById(R.id.ad16)).setOnClickListener(new Ad16ClickListener(this));
        ((ImageView) findViewById(R.id.ad17)).setOnClickListener(new Ad17ClickListener(this));
        ((ImageView) findViewById(R.id.ad18)).setOnClickListener(new Ad18ClickListener(this));
        ((ImageView) findViewById(R.id.ad19)).setOnClickListener(new Ad19ClickListener(this));
        ((ImageView) findViewById(R.id.ad20)).setOnClickListener(new Ad20ClickListener(this));
        ((ImageView) findViewById(R.id.ad21)).setOnClickListener(new Ad21ClickListener(this));
        ((ImageView) findViewById(R.id.ad22)).setOnClickListener(new Ad22ClickListener(this));
        ((ImageView) findViewById(R.id.ad23)).setOnClickListener(new Ad23ClickListener(this));
        ((ImageView) findViewById(R.id.ad24)).setOnClickListener(new Ad24ClickListener(this));
    }

    /**
     * Builds a new settings popup on each call and connects its four rows to listeners that hold
     * this activity. Any exception while inflating or showing the popup is caught and printed, so
     * on failure nothing appears.
     */
    void showSettingsPopup(View view) {
        try {
            View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupset, null);
            LinearLayout rate = popupView.findViewById(R.id.rate);
            LinearLayout share = popupView.findViewById(R.id.share);
            LinearLayout privacy = popupView.findViewById(R.id.privacy);
            LinearLayout more = popupView.findViewById(R.id.more);
            this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(false);
            this.popupWindow.setAnimationStyle(R.style.animationName);
            // With density 2.0 and a 96 px icon, x = 10 and y = 96 + 10 =
            // 106 px from the top right.
            this.popupWindow.showAtLocation(this.settingsIcon, Gravity.TOP | Gravity.RIGHT, dpToPx(5.0d), this.settingsIcon.getHeight() + dpToPx(5.0d));
            rate.setOnClickListener(new RateClickListener(this));
            share.setOnClickListener(new ShareClickListener(this));
            privacy.setOnClickListener(new PrivacyClickListener(this));
            more.setOnClickListener(new MoreAppsClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts density-independent units to pixels using the system display density and truncates
     * toward zero. For example, 1.5 at density 3.0 gives 4.5, which is returned as 4, and an input
     * of 0 always gives 0.
     */
    public static int dpToPx(double d) {
        double displayDensity = Resources.getSystem().getDisplayMetrics().density;
        return (int) (d * displayDensity);
    }
}
