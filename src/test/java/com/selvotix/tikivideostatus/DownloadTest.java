package com.selvotix.tikivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 and 14: downloads from the player and the lists, and the finished-download notice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadTest.HostDownloads.class)
public class DownloadTest {
    /** The download service as Android answers it: size -1 until known, every column through getInt, a few ms per query. */
    @Implements(DownloadManager.class)
    public static class HostDownloads extends ShadowDownloadManager {
        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            shadowOf(request).setTotalSize(-1);
            return super.enqueue(request);
        }

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    return column == getColumnIndex("status") ? super.getInt(column) : (int) getLong(column);
                }
            };
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private String server;
    private File folder;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        forgetFileProviderRoots();
        SplashLaunchActivity.adType = "fb";
        TikiMainActivity_Status.appFolderName = app.getString(R.string.app_name);
        folder = new File(Environment.getExternalStorageDirectory(), TikiMainActivity_Status.appFolderName);
        TikiMainActivity_Status.imageDir = new File(folder, "Image");
        TikiVideoPlayerActivity.pendingAction = 0;
        TikiVideoPlayerActivity.shareTarget = 0;
        AppUtils.initialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void endPolling() {
        VideoDownloadHelper.downloadStarted = false;
    }

    @Test
    public void playerDownloadRunsToTheEndAndSharesWhenAsked() throws Exception {
        HomeFragment.videoList = items("Love..Song 1", "Sad Mood..2");
        TikiVideoPlayerActivity player = play(0);
        player.findViewById(R.id.fabDownload).performClick();
        confirm();
        assertEquals("Downloading Started...", ShadowToast.getTextOfLatestToast());
        assertEquals("Love..Song 1", new DownloadRecordStore(app).getLastVideoName());
        assertTrue(VideoDownloadHelper.progressDialog.isShowing());
        ShadowDownloadManager.ShadowRequest request = request(0);
        assertEquals(Uri.parse(server + "/media/LoveSong%201.mp4"), request.getUri());
        assertEquals(Uri.fromFile(new File(folder, "LoveSong 1.mp4")), request.getDestination());
        request.setTotalSize(1000);
        request.setBytesSoFar(250);
        TestSupport.idleUntil(() -> VideoDownloadHelper.progressDialog.getProgress() == 25);
        complete(request, "LoveSong 1.mp4");
        assertEquals("Video Download Successfully2", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedActivity());
        TestSupport.idleUntil(() -> new File(TikiMainActivity_Status.imageDir, "Love..Song 1.jpg").length() > 0);

        player.findViewById(R.id.fabDownload).performClick();
        confirm();
        assertEquals("Your video already downloaded!", ShadowToast.getTextOfLatestToast());

        player = play(1);
        player.findViewById(R.id.fabShare).performClick();
        complete(request(1), "Sad Mood2.mp4");
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.selvotix.tikivideostatus.provider/external/"
                + TikiMainActivity_Status.appFolderName + "/Sad%20Mood2.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(2, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void listsDownloadTheConfirmedRow() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity main = Robolectric.buildActivity(TikiMainActivity_Status.class).setup().get();
        RecyclerView home = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.BindData);
        row(home, 1).findViewById(R.id.imgDownload).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[1]);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(folder, "Love Story 2.mp4").createNewFile();
        row(home, 3).findViewById(R.id.imgDownload).performClick();
        assertEquals("Your video already downloaded!5", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        download(home, 1, "Happy Vibes.mp4", 0);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PopularFragment()).commitNow();
        PopularFragment popular = (PopularFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        download(popular.getView().findViewById(R.id.BindData), 2, "Sad Mood2.mp4", 1);
        Intent intent = new Intent(app, TikiCategory_Status.class).putExtra("catname", "2").putExtra("is_lang", "yes");
        TikiCategory_Status category = Robolectric.buildActivity(TikiCategory_Status.class, intent).setup().get();
        download(category.findViewById(R.id.BindData), 3, "Dosti Forever.mp4", 2);
    }

    @Test
    public void finishedDownloadPostsANoticeThatOpensMyDownload() {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(TikiMainActivity_Status.class.getName(), open.getComponent().getClassName());
        assertNotNull(open.getStringExtra("hello"));
    }

    private void download(RecyclerView list, int index, String file, int id) throws Exception {
        row(list, index).findViewById(R.id.imgDownload).performClick();
        confirm();
        VideoDownloadHelper.downloadStarted = false;
        assertEquals(Uri.fromFile(new File(folder, file)), request(id).getDestination());
    }

    private void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void complete(ShadowDownloadManager.ShadowRequest request, String file) throws Exception {
        new File(folder, file).createNewFile();
        request.setTotalSize(1000);
        request.setBytesSoFar(1000);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        TestSupport.idleUntil(() -> !VideoDownloadHelper.progressDialog.isShowing());
    }

    private DownloadManager downloads() {
        return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private ShadowDownloadManager.ShadowRequest request(long id) {
        return shadowOf(shadowOf(downloads()).getRequest(id));
    }

    private TikiVideoPlayerActivity play(int index) {
        TikiVideoPlayerActivity.videoIndex = index;
        Intent intent = new Intent(app, TikiVideoPlayerActivity.class).putExtra("list_video", "Home");
        return Robolectric.buildActivity(TikiVideoPlayerActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int index) throws Exception {
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        list.scrollToPosition(index);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(index) != null);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private List<VideoItem> items(String... names) {
        List<VideoItem> items = new ArrayList<>();
        for (String name : names) {
            items.add(new Gson().fromJson("{'name':'" + name + "','imgurl':'" + server + "/media/thumb_01.png',"
                    + "'videourl':'" + server + "/media/" + name.replace("..", "") + ".mp4'}", VideoItem.class));
        }
        return items;
    }

    /** FileProvider keeps its roots in a static map; each Robolectric test has another external folder. */
    private static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
