/*
 * Robolectric tests for app start and the launch path. They cover MyApplication's one-time
 * receiver registration, SplashLaunchActivity's config reading and its fallback, and the splash
 * back dialog. They also cover FBAdsActivity's ad slots, settings and exit popups, and the daily
 * alarm's notification. Each test starts with adType "fb" and both fill flags false, so screens
 * show local content unless the test changes that.
 */
package com.selvotix.tikivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.selvotix.tikivideostatus.TikiActivities.TikiSplashScreen_Status;
import com.selvotix.tikivideostatus.TikiServices.DownloadCompleteReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** App start, the launcher, the ads screen and the daily alarm. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Before
    public void setUp() {
        SplashLaunchActivity.adType = "fb";
        com.google.android.gms.ads.d.fill = false;
        com.facebook.ads.AudienceNetworkAds.fill = false;
    }

    @Test
    public void appStartsPushAndRegistersTheDownloadReceiverOnce() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Creating the app has already logged "init" under the OneSignal tag.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().anyMatch(log -> log.msg.equals("init")));
        assertEquals(1, downloadReceivers());
        // Calling onCreate a second time must not add another DOWNLOAD_COMPLETE receiver, so the
        // count stays at 1.
        app.onCreate();
        assertEquals(1, downloadReceivers());
    }

    private static long downloadReceivers() {
        // Only receivers that both listen for DOWNLOAD_COMPLETE and are DownloadCompleteReceiver
        // instances are counted.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        && w.broadcastReceiver instanceof DownloadCompleteReceiver).count();
    }

    @Test
    public void splashReadsTheLastConfigChildAndStartOpensTheAdsScreen() throws Exception {
        // The expected ids all end in "-2", so the values from the last config child must win over
        // earlier ones.
        TestSupport.startServer();
        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        // Waits until loading ends and the start button appears.
        TestSupport.idleUntil(() -> splash.startView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.loadingView.getVisibility());
        assertEquals("admob", SplashLaunchActivity.adType);
        assertEquals("admob-native-2", SplashLaunchActivity.admobNativeId);
        assertEquals("admob-inter-2", SplashLaunchActivity.admobInterstitialId);
        assertEquals("fb-native-2", SplashLaunchActivity.fbNativeId);
        splash.startView.performClick();
        assertEquals(FBAdsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        View logo = splash.findViewById(R.id.logo);
        // Tapping the logo must leave an animation set on it.
        logo.performClick();
        assertNotNull(logo.getAnimation());
    }

    @Test
    public void splashWithoutConfigFallsBackToFacebookWithBlankIds() throws Exception {
        // With app.server cleared the splash gets no config. It falls back to "fb" and overwrites
        // the "old" ids with "".
        System.clearProperty("app.server");
        SplashLaunchActivity.adType = "admob";
        SplashLaunchActivity.admobNativeId = "old";
        SplashLaunchActivity.fbBannerId = "old";
        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        TestSupport.idleUntil(() -> splash.startView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.loadingView.getVisibility());
        assertEquals("fb", SplashLaunchActivity.adType);
        assertEquals("", SplashLaunchActivity.admobNativeId);
        assertEquals("", SplashLaunchActivity.fbBannerId);
    }

    @Test
    public void splashBackDialogContinuesExitsOrStays() {
        for (String adType : new String[]{"fb", "admob"}) {
            SplashLaunchActivity.adType = adType;
            SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
            Dialog dialog = backDialog(splash);
            // "Stay" closes the dialog and keeps the activity running.
            dialog.findViewById(R.id.btn_stay).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(splash.isFinishing());

            // "Continue" shows the loading dialog, starts FBAdsActivity, and the loading dialog
            // closes within three seconds of looper time.
            backDialog(splash).findViewById(R.id.btn_continue).performClick();
            assertTrue(SplashLaunchActivity.loadingDialog.isShowing());
            assertEquals(FBAdsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(SplashLaunchActivity.loadingDialog.isShowing());

            // "Exit" finishes the splash.
            backDialog(splash).findViewById(R.id.btn_exit).performClick();
            assertTrue(splash.isFinishing());
        }
    }

    private static Dialog backDialog(SplashLaunchActivity splash) {
        // Each back press opens a new dialog, so the latest one is the one just shown.
        splash.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void adsScreenSlotsSettingsBackAndStart() {
        FBAdsActivity ads = Robolectric.buildActivity(FBAdsActivity.class).setup().get();
        String[] links = ads.getResources().getStringArray(R.array.ad_links);
        // Slots ad0, ad7 and ad24 must open ad_links entries 0, 7 and 24.
        int[] slots = {R.id.ad0, R.id.ad7, R.id.ad24};
        int[] indexes = {0, 7, 24};
        for (int i = 0; i < slots.length; i++) {
            ads.findViewById(slots[i]).performClick();
            Intent opened = shadowOf(ads).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[indexes[i]], opened.getDataString());
        }

        ads.findViewById(R.id.iv_setting).performClick();
        PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(settings.isShowing());
        // The store link is the store_link string plus the package name. "Rate" opens it, and
        // "share" wraps an ACTION_SEND whose text contains it inside a chooser's EXTRA_INTENT.
        String store = ads.getString(R.string.store_link) + ads.getPackageName();
        settings.getContentView().findViewById(R.id.rate).performClick();
        assertEquals(store, shadowOf(ads).getNextStartedActivity().getDataString());
        settings.getContentView().findViewById(R.id.share).performClick();
        Intent share = shadowOf(ads).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));
        settings.getContentView().findViewById(R.id.privacy).performClick();
        assertEquals(ads.getString(R.string.privacy_url), shadowOf(ads).getNextStartedActivity().getDataString());
        settings.getContentView().findViewById(R.id.more).performClick();
        assertEquals(ads.getString(R.string.more_apps_url), shadowOf(ads).getNextStartedActivity().getDataString());

        // The first back press shows the exit popup, and "cancel" closes it without finishing. A
        // second back press followed by "ok" finishes the activity.
        ads.onBackPressed();
        PopupWindow exit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(exit.isShowing());
        exit.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(ads.isFinishing());
        ads.onBackPressed();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
        assertTrue(ads.isFinishing());

        // The start button opens TikiSplashScreen_Status.
        ads.findViewById(R.id.startapps).performClick();
        assertEquals(TikiSplashScreen_Status.class.getName(), shadowOf(ads).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmPostsANotificationThatOpensTheApp() throws Exception {
        TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        // Setting up TikiSplashScreen_Status schedules the alarm. The test then fires the alarm's
        // PendingIntent directly instead of waiting for it.
        Robolectric.buildActivity(TikiSplashScreen_Status.class).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must open SplashLaunchActivity when tapped.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashLaunchActivity.class.getName(), open.getComponent().getClassName());
    }
}
