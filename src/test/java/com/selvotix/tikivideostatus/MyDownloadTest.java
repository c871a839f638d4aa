package com.selvotix.tikivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;
import com.selvotix.tikivideostatus.fragments.DownloadedFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Job 15: the My Download tab over the media store's rows. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadTest {
    /** The media store: answers with the app folder's videos, newest first, and keeps what it was asked. */
    public static class MediaRows extends ContentProvider {
        static String[] asked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            asked = new String[]{selection, args[0], sortOrder};
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_display_name", "date_added", "_data"});
            rows.addRow(new Object[]{2, "Newer.mp4", "2000", video("Newer.mp4").getPath()});
            rows.addRow(new Object[]{1, "Older.mp4", "1000", video("Older.mp4").getPath()});
            return rows;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private TikiMainActivity_Status main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        forgetFileProviderRoots();
        SplashLaunchActivity.adType = "fb";
        TikiMainActivity_Status.appFolderName = app.getString(R.string.app_name);
        video("Newer.mp4").getParentFile().mkdirs();
        video("Newer.mp4").createNewFile();
        video("Older.mp4").createNewFile();
        File thumbnail = new File(video("Image"), "Newer.jpg");
        thumbnail.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/media/thumb_01.png"), thumbnail.toPath());
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        main = Robolectric.buildActivity(TikiMainActivity_Status.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadedFragment) {
                list = ((DownloadedFragment) fragment).getView().findViewById(R.id.BindData);
            }
        }
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
    }

    @Test
    public void listsTheAppFolderVideosNewestFirstAndPlaysTheTappedOne() {
        assertEquals("_data like ? ", MediaRows.asked[0]);
        assertEquals("%" + TikiMainActivity_Status.appFolderName + "%", MediaRows.asked[1]);
        assertEquals("date_modified DESC", MediaRows.asked[2]);
        assertEquals("Newer.mp4", ((TextView) row(0).findViewById(R.id.lblTitle)).getText().toString());
        assertEquals("Older.mp4", ((TextView) row(1).findViewById(R.id.lblTitle)).getText().toString());
        assertNotEquals(R.drawable.splash, shadowOf(thumbnail(0).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.splash, shadowOf(thumbnail(1).getDrawable()).getCreatedFromResId());

        row(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Download_11", intent.getStringExtra("list_video"));
        TikiVideoPlayerActivity player = Robolectric.buildActivity(TikiVideoPlayerActivity.class, intent).setup().get();
        assertEquals("Older.mp4", ((TextView) player.findViewById(R.id.video_name)).getText().toString());
        player.findViewById(R.id.fabShare).performClick();
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(contentUri("Older.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void popupPlaysSharesAndDeletesAfterConfirm() {
        row(0).findViewById(R.id.imgMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        choose(popup, R.id.popupPlay);
        assertEquals("Download_11", shadowOf(main).getNextStartedActivity().getStringExtra("list_video"));
        assertEquals(0, TikiVideoPlayerActivity.videoIndex);
        choose(popup, R.id.popupShare);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(contentUri("Newer.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        choose(popup, R.id.popupDelete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(video("Newer.mp4").exists());
        choose(popup, R.id.popupDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(video("Newer.mp4").exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Older.mp4", DownloadedFragment.videos.get(0).getName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Deleted Successful"));
    }

    private static File video(String name) {
        return new File(Environment.getExternalStorageDirectory(), TikiMainActivity_Status.appFolderName + "/" + name);
    }

    private static Uri contentUri(String name) {
        return Uri.parse("content://com.selvotix.tikivideostatus.provider/external/"
                + TikiMainActivity_Status.appFolderName + "/" + name);
    }

    private View row(int index) {
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private ImageView thumbnail(int index) {
        return row(index).findViewById(R.id.imgThumbnail);
    }

    private static void choose(PopupMenu popup, int item) {
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FileProvider keeps its roots in a static map; each Robolectric test has another external folder. */
    private static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
