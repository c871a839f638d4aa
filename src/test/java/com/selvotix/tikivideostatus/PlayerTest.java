/*
 * Covers opening the player from the home, popular and category lists, the interstitial timing,
 * local-or-streamed playback with the player's buttons, downloads from the player and from the
 * lists, and the notice posted when a download completes. Two shadows replace DownloadManager
 * behaviour: HostDownloads reports an unknown size at enqueue, lets getInt read sizes and delays
 * every query, while HostRequest puts public-directory destinations under external storage. setUp
 * resets the app's static counters and flags, clears the FileProvider root cache, grants storage
 * permissions and records every media source prepared. endPolling clears the download flag after
 * each test.
 */
package com.selvotix.tikivideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selvotix.tikivideostatus.TikiActivities.TikiCategory_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.TikiServices.DownloadRecordStore;
import com.selvotix.tikivideostatus.fragments.HomeFragment;
import com.selvotix.tikivideostatus.fragments.PopularFragment;
import com.selvotix.tikivideostatus.model.VideoItem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Opening the player, the player, downloads, and the finished-download notice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayerTest.HostDownloads.class, PlayerTest.HostRequest.class})
public class PlayerTest {
    /** Downloads as Android answers: size -1 until known, sizes readable by getInt, some ms per query. */
    @Implements(DownloadManager.class)
    public static class HostDownloads extends ShadowDownloadManager {
        /**
         * Every cursor handed out, so a test can check that all were closed. A copy-on-write list
         * can be appended to and iterated from different threads without locking.
         */
        static final List<Cursor> cursors = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            // A new request starts with size -1, so progress code meets an unknown total until a
            // test sets a real one.
            shadowOf(request).setTotalSize(-1);
            return super.enqueue(request);
        }

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Waits 10 ms (10,000,000 ns) before each answer, so each round of repeated queries
            // takes real time.
            LockSupport.parkNanos(10_000_000);
            Cursor cursor = new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    // The status column keeps the normal getInt. Any other column is read with
                    // getLong and narrowed, so a size of 1000 stored as a long reads back as 1000.
                    return column == getColumnIndex("status") ? super.getInt(column) : (int) getLong(column);
                }
            };
            cursors.add(cursor);
            return cursor;
        }
    }

    /** The host's answer to an app that targets 28 with legacy storage: any folder of external storage. */
    @Implements(DownloadManager.Request.class)
    public static class HostRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The real request this shadow wraps; its destination URI is set on it.
         */
        @RealObject DownloadManager.Request request;

        @Implementation
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // dirType becomes a folder under the storage root, created if absent. subPath is
            // appended to that folder's file URI, so folder X with "a.mp4" gives the file URI of
            // X/a.mp4.
            File folder = new File(Environment.getExternalStorageDirectory(), dirType);
            folder.mkdirs();
            return request.setDestinationUri(Uri.withAppendedPath(Uri.fromFile(folder), subPath));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    // Every data source the media player shadow was asked about, in order; the last one is the
    // most recently prepared.
    private final List<DataSource> played = new ArrayList<>();
    private String server;
    private File folder;
    // Shadow of the app's DownloadManager, used to read enqueued requests back by id; the tests
    // read the first request of a test as id 0.
    private ShadowDownloadManager downloads;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        Field roots = FileProvider.class.getDeclaredField("sCache"); // static: roots of an earlier test's folders
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        SplashLaunchActivity.adType = "fb";
        com.google.android.gms.ads.d.fill = false;
        // Resets the counter and interval the main screen keeps in static fields, so taps in
        // earlier tests don't carry over.
        TikiMainActivity_Status.adInterval = 5;
        TikiMainActivity_Status.openCount = 0;
        TikiMainActivity_Status.appFolderName = app.getString(R.string.app_name);
        folder = new File(Environment.getExternalStorageDirectory(), TikiMainActivity_Status.appFolderName);
        folder.mkdirs();
        // Thumbnails saved after a download go here; the download test waits for a .jpg to appear
        // in it.
        TikiMainActivity_Status.imageDir = new File(folder, "Image");
        // Clears the player's static pending action and share target left by an earlier test.
        TikiVideoPlayerActivity.pendingAction = 0;
        TikiVideoPlayerActivity.shareTarget = 0;
        AppUtils.initialize(app);
        downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Both storage permissions start granted; listsDownloadTheConfirmedRow denies write itself
        // to reach the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every prepare records its source and reports a 1000 ms duration with no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @After
    public void endPolling() {
        // Clears the static download flag so that the next test starts with no download marked as
        // started.
        VideoDownloadHelper.downloadStarted = false;
    }

    @Test
    public void tapOpensThePlayerOnThatListAndIndex() throws Exception {
        AppCompatActivity main = Robolectric.buildActivity(TikiMainActivity_Status.class).setup().get();
        assertEquals("Happy Vibes", openFrom(main, home(main), 1, "Home"));
        assertEquals("Sunset Status", openFrom(main, popular(main), 3, "Popular"));
        TikiCategory_Status category = category("2");
        assertEquals("Morning Wish", openFrom(category, category.findViewById(R.id.BindData), 1, "category"));
    }

    @Test
    public void everyAdIntervalThOpenWaitsForTheInterstitial() throws Exception {
        SplashLaunchActivity.adType = "admob";
        com.google.android.gms.ads.d.fill = true;
        TikiMainActivity_Status.adInterval = 2;
        TikiCategory_Status category = category("1");
        boolean[] atOnce = new boolean[3];
        // With an interval of 2, taps 1 and 3 start nothing at once and open the player only after
        // the looper runs, while tap 2 opens it at once. That gives false, true, false.
        for (int i = 0; i < atOnce.length; i++) {
            row(category.findViewById(R.id.BindData), 0).performClick();
            atOnce[i] = shadowOf(category).getNextStartedActivity() != null;
            shadowOf(Looper.getMainLooper()).idle();
            // A delayed open must still happen once the posted work has run.
            if (!atOnce[i]) assertNotNull(shadowOf(category).getNextStartedActivity());
        }
        assertArrayEquals(new boolean[]{false, true, false}, atOnce);
    }

    @Test
    public void playsTheLocalCopyElseStreamsAndRunsItsButtons() throws Exception {
        // The test expects the local copy of "My..Clip" to be MyClip.mp4, the name without the
        // dots. items() strips the dots the same way for the server URL.
        HomeFragment.videoList = items("My..Clip", "Other");
        File local = new File(folder, "MyClip.mp4");
        local.createNewFile();
        // Item 1 has no local file, so the last prepared source must be its server URL.
        TikiVideoPlayerActivity player = play(1);
        assertEquals(DataSource.toDataSource(app, Uri.parse(server + "/media/Other.mp4")), played.get(played.size() - 1));
        // Menu entry 0 on a streamed video must show a dialog.
        menu(player, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        player.findViewById(R.id.iv_back).performClick();
        assertTrue(player.isFinishing());
        player = play(0);
        assertEquals("My..Clip", ((TextView) player.findViewById(R.id.video_name)).getText().toString());
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(local)), played.get(played.size() - 1));
        // The dedicated share button must only toast while its target package is not installed.
        player.findViewById(R.id.fabWhatsApp).performClick();
        assertEquals("WhatsApp not found", ShadowToast.getTextOfLatestToast());
        // Menu entry 1 must share the local copy through the app's provider.
        menu(player, 1);
        assertEquals(contentUri("MyClip.mp4"), shared(player).getParcelableExtra(Intent.EXTRA_STREAM));
        // Once a package with that name is installed, menu entry 2 must address its share intent
        // to it.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        menu(player, 2);
        assertEquals("com.whatsapp", shared(player).getPackage());
        // Menu entry 0 on a video that already has a local copy toasts instead of offering a
        // download.
        menu(player, 0);
        assertEquals("Your video already downloaded!4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerDownloadRunsToTheEndAndSharesWhenAsked() throws Exception {
        HomeFragment.videoList = items("Love..Song 1", "Sad Mood..2");
        TikiVideoPlayerActivity player = play(0);
        player.findViewById(R.id.fabDownload).performClick();
        // The download asks for confirmation first; confirm() presses yes and runs the looper.
        confirm();
        assertEquals("Downloading Started...", ShadowToast.getTextOfLatestToast());
        // The record store must keep the latest downloaded video's name as listed, dots included.
        assertEquals("Love..Song 1", new DownloadRecordStore(app).getLastVideoName());
        assertTrue(VideoDownloadHelper.progressDialog.isShowing());
        ShadowDownloadManager.ShadowRequest request = request(0);
        // The URL drops the dots and encodes the space as %20. The destination keeps the space:
        // LoveSong 1.mp4 in the app folder.
        assertEquals(Uri.parse(server + "/media/LoveSong%201.mp4"), request.getUri());
        assertEquals(new File(folder, "LoveSong 1.mp4").getPath(), request.getDestination().getPath());
        // 250 of 1000 bytes must show as 25 on the progress dialog, since 250 * 100 / 1000 = 25.
        request.setTotalSize(1000);
        request.setBytesSoFar(250);
        TestSupport.idleUntil(() -> VideoDownloadHelper.progressDialog.getProgress() == 25);
        complete(request, "LoveSong 1.mp4");
        assertEquals("Video Download Successfully2", ShadowToast.getTextOfLatestToast());
        // A plain download must not start any activity, such as a share, when it finishes.
        assertNull(shadowOf(player).getNextStartedActivity());
        // The thumbnail is saved under the listed name with dots plus .jpg; the test waits until
        // it has bytes.
        TestSupport.idleUntil(() -> new File(TikiMainActivity_Status.imageDir, "Love..Song 1.jpg").length() > 0);
        // A second press for the same video must report it as downloaded.
        player.findViewById(R.id.fabDownload).performClick();
        confirm();
        assertEquals("Your video already downloaded!", ShadowToast.getTextOfLatestToast());

        player = play(1);
        // Share on a video with no local copy starts a download. Completing that download must
        // then start the chooser with the new file's URI.
        player.findViewById(R.id.fabShare).performClick();
        complete(request(1), "Sad Mood2.mp4");
        // The space in "Sad Mood2.mp4" is expected encoded, so the expected URI is written with
        // %20.
        assertEquals(contentUri("Sad%20Mood2.mp4"), shared(player).getParcelableExtra(Intent.EXTRA_STREAM));
        // Only two requests exist, so the "already downloaded" press enqueued nothing.
        assertEquals(2, downloads.getRequestCount());
    }

    @Test
    public void aDownloadRefusedFailedOrRemovedClosesItsDialogAndSaysSo() throws Exception {
        // Items are played in reverse. Item 2 uses an ftp URL and is refused at enqueue, so it
        // gets no id. Item 1 then becomes request 0 and is failed. Item 0 becomes request 1 and is
        // removed.
        HomeFragment.videoList = items("Removed..One", "Failed..Two", "Refused");
        HomeFragment.videoList.get(2).setVideoUrl(server.replace("http", "ftp") + "/media/Refused.mp4");
        HostDownloads.cursors.clear();
        for (int i = 2; i >= 0; i--) {
            play(i).findViewById(R.id.fabDownload).performClick();
            confirm(); // 2: the download manager takes HTTP addresses only
            if (i == 1) request(0).setStatus(DownloadManager.STATUS_FAILED);
            if (i == 0) ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).remove(1);
            // Each of the three cases must end with the dialog closed and the same toast.
            TestSupport.idleUntil(() -> !VideoDownloadHelper.progressDialog.isShowing());
            assertEquals("Oops!! Please try after some time", ShadowToast.getTextOfLatestToast());
        }
        // Every cursor the queries produced, including those for the removed download, must be
        // closed in the end.
        TestSupport.idleUntil(() -> HostDownloads.cursors.stream().allMatch(Cursor::isClosed));
    }

    @Test
    public void listsDownloadTheConfirmedRow() throws Exception {
        // With write denied, tapping download must request permission (write is the second entry
        // of that request) and show no dialog.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity main = Robolectric.buildActivity(TikiMainActivity_Status.class).setup().get();
        row(home(main), 1).findViewById(R.id.imgDownload).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[1]);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Creating Love Story 2.mp4 beforehand makes the tap on home row 3 report an existing
        // download without a dialog.
        new File(folder, "Love Story 2.mp4").createNewFile();
        row(home(main), 3).findViewById(R.id.imgDownload).performClick();
        assertEquals("Your video already downloaded!5", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Each list's confirmed download enqueues the next id (0, 1, 2), with a file named after
        // the row's title in the app folder.
        download(home(main), 1, "Happy Vibes.mp4", 0);
        download(popular(main), 2, "Sad Mood2.mp4", 1);
        download(category("2").findViewById(R.id.BindData), 3, "Dosti Forever.mp4", 2);
    }

    @Test
    public void finishedDownloadPostsANoticeThatOpensMyDownload() {
        // After the complete broadcast, exactly one notification must be posted. Its tap opens the
        // main screen with a hello extra.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(TikiMainActivity_Status.class.getName(), open.getComponent().getClassName());
        assertNotNull(open.getStringExtra("hello"));
    }

    // Taps a row, checks the list_video tag of the started intent, then builds the player from
    // that intent and returns the title it shows.
    private String openFrom(Activity host, RecyclerView list, int index, String source) throws Exception {
        row(list, index).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(source, intent.getStringExtra("list_video"));
        TikiVideoPlayerActivity player = Robolectric.buildActivity(TikiVideoPlayerActivity.class, intent).setup().get();
        return ((TextView) player.findViewById(R.id.video_name)).getText().toString();
    }

    // Taps a row's download button, confirms, and clears downloadStarted before the next list's
    // download. It then checks the destination of the request with the given id.
    private void download(RecyclerView list, int index, String file, int id) throws Exception {
        row(list, index).findViewById(R.id.imgDownload).performClick();
        confirm();
        VideoDownloadHelper.downloadStarted = false;
        assertEquals(new File(folder, file).getPath(), request(id).getDestination().getPath());
    }

    // Creates the destination file before marking the request fully received and successful, then
    // waits for the progress dialog to close.
    private void complete(ShadowDownloadManager.ShadowRequest request, String file) throws Exception {
        new File(folder, file).createNewFile();
        request.setTotalSize(1000);
        request.setBytesSoFar(1000);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        TestSupport.idleUntil(() -> !VideoDownloadHelper.progressDialog.isShowing());
    }

    // Runs the main looper after pressing yes so that the work posted by the dialog is done before
    // the caller asserts.
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the player's overflow popup window and clicks the list entry at position item.
    private void menu(Activity player, int item) {
        player.findViewById(R.id.ic_menu).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, item, item);
    }

    // Returns the share intent wrapped in the chooser started last, taking that chooser off the
    // queue.
    private static Intent shared(Activity from) {
        return shadowOf(from).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Uri contentUri(String name) {
        return Uri.parse("content://com.selvotix.tikivideostatus.provider/external/" + TikiMainActivity_Status.appFolderName + "/" + name);
    }

    private ShadowDownloadManager.ShadowRequest request(long id) {
        return shadowOf(downloads.getRequest(id));
    }

    // The main screen's first fragment is taken as the home list.
    private static RecyclerView home(AppCompatActivity main) {
        return main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.BindData);
    }

    // Adds a PopularFragment over the content frame only once. commitNow ensures its view exists
    // on return, and later calls reuse it.
    private static RecyclerView popular(AppCompatActivity main) {
        if (main.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PopularFragment()).commitNow();
        }
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.BindData);
    }

    // Opens a category screen for the given id, with is_lang set to "yes".
    private TikiCategory_Status category(String id) {
        Intent intent = new Intent(app, TikiCategory_Status.class).putExtra("catname", id).putExtra("is_lang", "yes");
        return Robolectric.buildActivity(TikiCategory_Status.class, intent).setup().get();
    }

    // Sets the static index and download flag the player reads, then tags the intent as Home, so
    // the player plays from HomeFragment.videoList.
    private TikiVideoPlayerActivity play(int index) {
        TikiMainActivity_Status.showDownloadButton = 1; // as a Home tap sets it
        TikiVideoPlayerActivity.videoIndex = index;
        Intent intent = new Intent(app, TikiVideoPlayerActivity.class).putExtra("list_video", "Home");
        return Robolectric.buildActivity(TikiVideoPlayerActivity.class, intent).setup().get();
    }

    // Waits for an adapter, scrolls to the position, then waits for its view holder, so rows that
    // start off screen can be reached too.
    private static View row(RecyclerView list, int index) throws Exception {
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        list.scrollToPosition(index);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(index) != null);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    // Builds items with Gson from single-quoted JSON, which Gson's lenient reader accepts. The
    // video URL drops '..' from the name, so "Love..Song 1" gives /media/LoveSong 1.mp4, and every
    // item shares thumb_01.png.
    private List<VideoItem> items(String... names) {
        List<VideoItem> items = new ArrayList<>();
        for (String name : names) {
            items.add(new Gson().fromJson("{'name':'" + name + "','imgurl':'" + server + "/media/thumb_01.png','videourl':'"
                    + server + "/media/" + name.replace("..", "") + ".mp4'}", VideoItem.class));
        }
        return items;
    }
}
