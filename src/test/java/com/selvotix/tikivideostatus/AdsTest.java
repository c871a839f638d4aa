/*
 * Robolectric tests that run both ad types, "fb" and "admob", through the ads screen, the
 * interstitial helper, the category list and the home list. Each test sets
 * SplashLaunchActivity.adType and the two static fill flags. With no fill, the tests check the
 * local fallback images and the links they open. With fill, they check the loaded ads, the list ad
 * rows and interstitial reloads. Before each test, Glide is started with a listener that records
 * the model each view last showed, so assertOpensLinkOf can match an image to its bannerAdImages
 * index and ad_links entry.
 */
package com.selvotix.tikivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvotix.tikivideostatus.fragments.CategoryFragment;
import com.selvotix.tikivideostatus.fragments.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Banners, native slots, the center ad image, interstitials and the list ad rows. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The tests only check that showInterstitialAd ends by starting exactly this intent.
     */
    private static final Intent NEXT = new Intent(Intent.ACTION_VIEW);
    /** The model (drawable id) of the last image Glide put into each view. */
    private static final Map<View, Object> glideModels = new HashMap<>();

    @Before
    public void setUp() {
        glideModels.clear();
        // Tearing down first lets every test start with a fresh Glide that carries the recording
        // listener and an empty model map.
        Glide.tearDown();
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().addGlobalRequestListener(new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                // Returning false lets Glide continue its normal handling; the listener only
                // observes.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                // Keyed by the view, so a later lookup needs only the view that was checked.
                glideModels.put(((ViewTarget<?, ?>) target).getView(), model);
                return false;
            }
        }));
        // Static fields keep their values from earlier tests, so this flag and both fill flags are
        // reset here.
        HomeFragment.firstLoad = true;
        com.google.android.gms.ads.d.fill = false;
        AudienceNetworkAds.fill = false;
    }

    /**
     * Both flags are reset again so that a test which set them true cannot pass fill on to the
     * next one.
     */
    @After
    public void tearDown() {
        com.google.android.gms.ads.d.fill = false;
        AudienceNetworkAds.fill = false;
    }

    @Test
    public void withNoFillTheLocalAdsShowAndOpenTheirLinks() throws Exception {
        for (String adType : new String[]{"fb", "admob"}) {
            SplashLaunchActivity.adType = adType;
            FBAdsActivity ads = Robolectric.buildActivity(FBAdsActivity.class).setup().get();
            // The fb screen shows its banner in bannerads and the admob screen in btm10.
            // bannerDrawable covers both the image case and the background case.
            View banner = adType.equals("fb") ? ads.findViewById(R.id.bannerads) : ads.findViewById(R.id.btm10);
            ImageView nativeImage = ads.findViewById(R.id.banner_image);
            // Glide loads asynchronously, so the test waits until both the banner and the native
            // slot show a drawable.
            TestSupport.idleUntil(() -> bannerDrawable(banner) != null && nativeImage.getDrawable() != null);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertOpensLinkOf(ads, banner, bannerDrawable(banner));
            assertEquals(View.VISIBLE, nativeImage.getVisibility());
            assertOpensLinkOf(ads, nativeImage, nativeImage.getDrawable());
            // Once the fallback image shows, the shimmer placeholder must be stopped and gone.
            ShimmerFrameLayout shimmer = ads.findViewById(R.id.shimmer_300);
            assertFalse(shimmer.isShimmerStarted());
            assertEquals(View.GONE, shimmer.getVisibility());

            // With no fill, the helper starts NEXT directly.
            SplashLaunchActivity.showInterstitialAd(ads, NEXT);
            assertEquals(NEXT, shadowOf(ads).getNextStartedActivity());
        }
    }

    private static Drawable bannerDrawable(View banner) {
        // An ImageView shows its source drawable; any other view is checked through its
        // background.
        return banner instanceof ImageView ? ((ImageView) banner).getDrawable() : banner.getBackground();
    }

    /** The image shown is local ad N (Glide's model, else read from the decoded bitmap), and a tap opens ad link N. */
    private static void assertOpensLinkOf(Activity activity, View view, Drawable shown) {
        Object model = glideModels.get(view);
        // When Glide recorded nothing for this view, the resource id is taken from the bitmap
        // Robolectric decoded for it.
        int resId = model != null ? (Integer) model : shadowOf(((BitmapDrawable) shown).getBitmap()).getCreatedFromResId();
        int index = indexOf(resId);
        view.performClick();
        assertEquals(activity.getResources().getStringArray(R.array.ad_links)[index],
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static int indexOf(int resId) {
        // The position in bannerAdImages is the link index: the image at position 3 must open
        // ad_links[3].
        int index = Arrays.stream(SplashLaunchActivity.bannerAdImages).boxed().toList().indexOf(resId);
        // Fails when the shown image is not one of the local ad images.
        assertTrue(index >= 0);
        return index;
    }

    @Test
    public void withFillTheLoadedAdsShowAndInterstitialsReload() {
        AudienceNetworkAds.fill = true;
        com.google.android.gms.ads.d.fill = true;

        SplashLaunchActivity.adType = "fb";
        FBAdsActivity ads = Robolectric.buildActivity(FBAdsActivity.class).setup().get();
        // With fb filling, the fallback banner and image are hidden, ads2 is visible, and
        // nativeAds holds exactly one view.
        assertEquals(View.GONE, ads.findViewById(R.id.bannerads).getVisibility());
        assertEquals(View.VISIBLE, ads.findViewById(R.id.ads2).getVisibility());
        assertEquals(View.GONE, ads.findViewById(R.id.banner_image).getVisibility());
        assertEquals(1, ((ViewGroup) ads.findViewById(R.id.nativeAds)).getChildCount());
        SplashLaunchActivity.showInterstitialAd(ads, NEXT);
        assertEquals(NEXT, shadowOf(ads).getNextStartedActivity());
        // After showing, the old interstitial is no longer loaded. Running the main looper loads a
        // new one, so each show triggers a reload.
        assertFalse(SplashLaunchActivity.pendingInterstitial.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SplashLaunchActivity.pendingInterstitial.isAdLoaded());

        SplashLaunchActivity.adType = "admob";
        ads = Robolectric.buildActivity(FBAdsActivity.class).setup().get();
        // With admob filling, no fallback background is set on btm10.
        assertNull(ads.findViewById(R.id.btm10).getBackground());
        FrameLayout placeholder = ads.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.GONE, ads.findViewById(R.id.banner_image).getVisibility());
        // Called directly with the screen's own views. After idling, the placeholder holds one
        // inflated ad whose headline is "Test ad".
        SplashLaunchActivity.loadNativeAd(ads, ads.findViewById(R.id.shimmer_300), placeholder,
                ads.findViewById(R.id.banner_image), ads.findViewById(R.id.nativeAds), ads.findViewById(R.id.sNativeAds));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, placeholder.getChildCount());
        assertEquals("Test ad", ((TextView) placeholder.findViewById(R.id.ad_headline)).getText().toString());
        // Cleared so that the null check below concerns only the interstitial.
        shadowOf(ads).clearNextStartedActivities();
        SplashLaunchActivity.showInterstitialAd(ads, NEXT);
        // With a loaded AdMob interstitial, NEXT is not started at once. It starts only after the
        // queued main-looper work runs, and a new interstitial is loaded by then.
        assertNull(shadowOf(ads).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NEXT, shadowOf(ads).getNextStartedActivity());
        assertTrue(SplashLaunchActivity.interstitialAd.isLoaded());
    }

    @Test
    public void listAdRowsHoldTheLoadedNativeAd() {
        AudienceNetworkAds.fill = true;
        com.google.android.gms.ads.d.fill = true;
        for (String adType : new String[]{"fb", "admob"}) {
            SplashLaunchActivity.adType = adType;
            CategoryFragment categories = new CategoryFragment();
            host(categories);
            RecyclerView list = categories.getView().findViewById(R.id.AlldatarecyclerView);
            shadowOf(Looper.getMainLooper()).idle();
            // The count includes the ad rows, and position 5 holds one for this list.
            assertEquals(9, list.getAdapter().getItemCount());
            ViewGroup adRow = (ViewGroup) list.findViewHolderForAdapterPosition(5).itemView;
            // For fb the rendered view is read as the row's first child; for admob the headline is
            // found by id.
            TextView ad = (TextView) (adType.equals("fb") ? adRow.getChildAt(0) : adRow.findViewById(R.id.ad_headline));
            assertEquals(adType.equals("fb") ? "Ad" : "Test ad", ad.getText().toString());
            if (adType.equals("admob")) {
                // The "custom" template: NativeTemplateStyle's primary text size, 14 sp.
                assertEquals(14f * ad.getResources().getDisplayMetrics().scaledDensity, ad.getTextSize(), 0.01f);
            }
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void homeListShowsEveryPageWithAnAdRowAfterEveryFourVideos() throws Exception {
        TestSupport.startServer();
        for (String adType : new String[]{"fb", "admob"}) {
            SplashLaunchActivity.adType = adType;
            HomeFragment home = new HomeFragment();
            FragmentActivity activity = host(home);
            ImageView center = home.getView().findViewById(R.id.ad0);
            // The home screen's center image must also be a local ad that opens its matching link.
            assertOpensLinkOf(activity, center, center.getDrawable());

            RecyclerView list = home.getView().findViewById(R.id.BindData);
            // 6 videos of artist 1 come in pages of 4: the second page is appended to the first.
            TestSupport.idleUntil(() -> list.getChildCount() == 7);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                View row = list.getChildAt(i);
                TextView title = row.findViewById(R.id.lblTitle);
                // Child 4 is the ad row after the first four videos: a bare FrameLayout without a
                // title.
                if (i == 4) {
                    assertTrue(row instanceof FrameLayout && title == null);
                } else {
                    titles.add(title.getText().toString());
                }
            }
            List<String> expected = new ArrayList<>();
            // Expected titles come from HomeFragment's static list in order; the ad row is skipped
            // in both lists.
            HomeFragment.videoList.forEach(video -> expected.add(video.getName()));
            assertEquals(6, expected.size());
            assertEquals(expected, titles);
        }
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's view exist before the test looks up its children.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
