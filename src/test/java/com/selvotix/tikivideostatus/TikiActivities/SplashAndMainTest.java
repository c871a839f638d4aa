/*
 * Checks the splash screen and the main screen. The splash tests go through launchAndOpenMain,
 * which waits for the update check to answer and then checks that the main screen starts exactly 3
 * seconds later. One test toggles the launch flag and reads the daily alarm. Another serves each
 * kind of update answer from a local HttpServer, then tries a port with nothing listening, and
 * finally restores the shared server. The main-screen test covers the folders, the saved date, the
 * four tabs kept in step with the pager, back presses and the hello extra.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TestSupport;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.TikiServices.MyReceiver_status;
import com.selvotix.tikivideostatus.TikiServices.PrefsManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMainTest {
    /**
     * Body of the latest request the local server received; cleared before each launch, so a
     * launch that sends nothing leaves it null.
     */
    private String request;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void splashFlipsFlagSetsAlarmAndOpensMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The flag flips on every splash launch, so two launches bring it back to its starting
        // value.
        boolean flag = PrefsManager.getLaunchFlag(app);
        launchAndOpenMain();
        assertEquals(!flag, PrefsManager.getLaunchFlag(app));
        launchAndOpenMain();
        assertEquals(flag, PrefsManager.getLaunchFlag(app));

        // The splash must leave a daily repeating alarm at 18:30 local time aimed at
        // MyReceiver_status.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(MyReceiver_status.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void everyUpdateAnswerOpensMain() throws Exception {
        // flag with data, flag without data, empty object, empty body, parse error, server error
        String[] bodies = {"{\"flag\":true,\"data\":{\"url\":\"x\"}}", "{\"flag\":true}", "{}", "",
                "{\"flag\":[1]}", "500"};
        // For every kind of answer, the update check must post package_name and the splash must
        // still open main.
        for (String body : bodies) {
            // The body "500" selects an HTTP 500 status, sent with that same body.
            HttpServer server = serve(body.equals("500") ? 500 : 200, body);
            request = null;
            launchAndOpenMain();
            assertEquals("package_name=com.selvotix.tikivideostatus", request);
            server.stop(0);
        }
        // A port freed right after binding has nothing listening, so the update check cannot
        // connect; main must open anyway.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("app.server", "http://127.0.0.1:" + port);
        launchAndOpenMain();
        // Points app.server back at the shared server for the tests that follow.
        TestSupport.startServer();
    }

    @Test
    public void mainMakesFoldersAndKeepsTabsWithPager() throws Exception {
        TikiMainActivity_Status main = Robolectric.buildActivity(TikiMainActivity_Status.class).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(), "TikiVideoStatus");
        // Setup must create the literal TikiVideoStatus folder with an Image subfolder and save
        // today's date in tiki_prefs.
        assertTrue(folder.isDirectory());
        assertTrue(new File(folder, "Image").isDirectory());
        assertEquals(AppUtils.formatDate("dd/MM/yyyy", ""), main.getSharedPreferences("tiki_prefs", 0).getString("date", null));

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Home", "Category", "Languages", "My Download"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Clicking a tab moves the pager, and moving the pager selects the tab.
        tabs.getTabAt(2).view.performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(tabs.getTabAt(1).isSelected());
        // Back from a later tab returns to tab 0 without finishing; back on tab 0 finishes.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(0).isSelected());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // the hello extra (download notification) shows My Download, on start and on a new intent
        Intent hello = new Intent(main, TikiMainActivity_Status.class).putExtra("hello", "x");
        TikiMainActivity_Status started = Robolectric.buildActivity(TikiMainActivity_Status.class, new Intent(hello)).setup().get(); // a copy, as the system gives
        assertEquals(3, ((ViewPager) started.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(((TabLayout) started.findViewById(R.id.tabLayout)).getTabAt(3).isSelected());
        // Delivering the same intent to a running screen must also switch it to tab 3.
        TikiMainActivity_Status running = Robolectric.buildActivity(TikiMainActivity_Status.class).setup()
                .newIntent(hello).get();
        assertEquals(3, ((ViewPager) running.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** Launches the splash and checks it opens the main screen 3 s after the update check answers. */
    private void launchAndOpenMain() throws Exception {
        TikiSplashScreen_Status splash = Robolectric.buildActivity(TikiSplashScreen_Status.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the looper until the next task lies ahead of the clock, meaning the delayed start
        // is pending and earlier work is done.
        TestSupport.idleUntil(() -> looper.getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
        // After 2990 ms nothing has started; 10 ms more reaches 3000 ms and main starts, which
        // pins the delay to exactly 3 s.
        looper.idleFor(Duration.ofMillis(2990));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TikiMainActivity_Status.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Answers every path with the given code and body and records the request body. An empty body
     * is sent with length -1, which HttpServer treats as no body. app.server is pointed at this
     * server.
     */
    private HttpServer serve(int code, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }
}
