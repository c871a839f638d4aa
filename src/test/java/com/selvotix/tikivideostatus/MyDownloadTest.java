/*
 * Drives the My Download tab of the main screen end to end under Robolectric. MediaRows is
 * registered under the media store authority to answer the tab's query, and empty video files plus
 * one thumbnail are created in the app folder on external storage. The single test walks three
 * paths in turn: the list itself, the player opened from a row, and a row's popup menu with play,
 * share and delete. It checks the query the tab sends, which rows get a thumbnail, the share URIs,
 * both buttons of the delete dialog, and that a pause and resume keeps the deletion. The private
 * helpers reach a laid-out row, a popup item, the latest dialog and the next started activity.
 */
package com.selvotix.tikivideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;
import com.selvotix.tikivideostatus.fragments.DownloadedFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The My Download tab over the media store's rows. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadTest {
    /** The media store: answers with the app folder's videos not deleted from the video table, newest first, and keeps what it was asked. */
    public static class MediaRows extends ContentProvider {
        /**
         * Selection, first selection argument and sort order of the latest query. It is static so
         * the test can read it without holding the provider instance that Robolectric creates.
         */
        static String[] asked;
        /**
         * Paths removed through delete, which query then leaves out. Because of this, a reload
         * after a deletion still lacks that video.
         */
        final Set<String> deleted = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Expects at least one selection argument, since args[0] is read directly.
            asked = new String[]{selection, args[0], sortOrder};
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_display_name", "date_added", "_data"});
            // Rows come newest first by date_added (2000 before 1000), whatever sort order was
            // asked. So Newer.mp4 is position 0 and Older.mp4 is position 1, and _data holds the
            // real file path that delete keys on.
            Object[][] all = {{2, "Newer.mp4", "2000", video("Newer.mp4").getPath()}, {1, "Older.mp4", "1000", video("Older.mp4").getPath()}};
            for (Object[] row : all) {
                if (!deleted.contains(row[3])) rows.addRow(row);
            }
            return rows;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Counts a delete only on the external video table and only the first time a path
            // (args[0]) is given. Because && short-circuits, any other URI returns 0 without
            // recording the path, and a repeated path also returns 0.
            return uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) && deleted.add(args[0]) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The My Download tab's RecyclerView, found among the main screen's fragments once the pager
     * shows item 3.
     */
    private RecyclerView list;

    @Test
    public void listsPlaysSharesAndDeletesTheAppFolderVideos() throws Exception {
        // Makes sure app.server points at the running server before the main screen is built.
        TestSupport.startServer();
        Field roots = FileProvider.class.getDeclaredField("sCache"); // static: roots of an earlier test's folders
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        SplashLaunchActivity.adType = "fb";
        // The app folder is named after the app_name string, and video() and contentUri() build
        // their paths from it, so it must be set before either is called.
        TikiMainActivity_Status.appFolderName = app.getString(R.string.app_name);
        video("Image").mkdirs();
        video("Newer.mp4").createNewFile();
        video("Older.mp4").createNewFile();
        // Only Newer.mp4 gets a .jpg in the Image folder. The test expects row 0 to show a
        // thumbnail other than the splash drawable, and row 1 to fall back to splash.
        Files.copy(Paths.get("stubs/server/media/thumb_01.png"), new File(video("Image"), "Newer.jpg").toPath());
        // Registered before the activity starts so that the tab's first query already reaches
        // MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        ActivityController<TikiMainActivity_Status> screen = Robolectric.buildActivity(TikiMainActivity_Status.class).setup();
        TikiMainActivity_Status main = screen.get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        // The tab's fragment is picked out by type, because the fragment manager holds the other
        // tabs' fragments too.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadedFragment) list = ((DownloadedFragment) fragment).getView().findViewById(R.id.BindData);
        }
        // The list fills asynchronously; once position 1 has a view holder, both rows are bound.
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // For an app folder named X, the tab must ask for _data like "%X%" with date_modified
        // descending.
        assertArrayEquals(new String[]{"_data like ? ", "%" + TikiMainActivity_Status.appFolderName + "%", "date_modified DESC"}, MediaRows.asked);
        assertEquals("Newer.mp4", ((TextView) row(0).findViewById(R.id.lblTitle)).getText().toString());
        assertEquals("Older.mp4", ((TextView) row(1).findViewById(R.id.lblTitle)).getText().toString());
        assertNotEquals(R.drawable.splash, shadowOf(((ImageView) row(0).findViewById(R.id.imgThumbnail)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.splash, shadowOf(((ImageView) row(1).findViewById(R.id.imgThumbnail)).getDrawable()).getCreatedFromResId());

        // Tapping Older.mp4 only records the started intent. The test then builds the player from
        // that same intent itself.
        row(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Download_11", intent.getStringExtra("list_video"));
        TikiVideoPlayerActivity player = Robolectric.buildActivity(TikiVideoPlayerActivity.class, intent).setup().get();
        assertEquals("Older.mp4", ((TextView) player.findViewById(R.id.video_name)).getText().toString());
        // Sharing from the player must carry a content URI under the app's provider authority,
        // pointing at Older.mp4.
        player.findViewById(R.id.fabShare).performClick();
        assertEquals(contentUri("Older.mp4"), shared(player));
        // The first entry of the player's menu list must show no dialog when the player was opened
        // from this tab.
        player.findViewById(R.id.ic_menu).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        assertNull(ShadowDialog.getLatestDialog());

        // The row's more button opens a popup menu. choose() calls the menu's listener directly,
        // so this one popup serves every later choice.
        row(0).findViewById(R.id.imgMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        choose(popup, R.id.popupPlay);
        assertEquals("Download_11", shadowOf(main).getNextStartedActivity().getStringExtra("list_video"));
        assertEquals(0, TikiVideoPlayerActivity.videoIndex);
        choose(popup, R.id.popupShare);
        assertEquals(contentUri("Newer.mp4"), shared(main));
        // Delete asks first; the negative button must leave the file in place.
        choose(popup, R.id.popupDelete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(video("Newer.mp4").exists());
        choose(popup, R.id.popupDelete);
        // The positive button must delete the file, drop the row from both the adapter and the
        // static videos list, and show a toast.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(video("Newer.mp4").exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Older.mp4", DownloadedFragment.videos.get(0).getName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Deleted Successful"));
        // Pause and resume reload the tab. MediaRows remembers the deleted path, so the reloaded
        // list must still hold only Older.mp4.
        screen.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Older.mp4", DownloadedFragment.videos.get(0).getName());
    }

    /**
     * The started activity is a chooser. Its EXTRA_INTENT is the share intent, whose EXTRA_STREAM
     * is the file URI. Reading it also takes that activity off the started-activity queue.
     */
    private static Uri shared(Activity from) {
        return shadowOf(from).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Resolves a name inside the app folder on external storage, so appFolderName must already be
     * set.
     */
    private static File video(String name) {
        return new File(Environment.getExternalStorageDirectory(), TikiMainActivity_Status.appFolderName + "/" + name);
    }

    /**
     * The expected share URI is the provider authority, then the external segment, then folder and
     * file name. Uri.parse encodes nothing, so callers pass names already encoded.
     */
    private static Uri contentUri(String name) {
        return Uri.parse("content://com.selvotix.tikivideostatus.provider/external/"
                + TikiMainActivity_Status.appFolderName + "/" + name);
    }

    /**
     * Works only for positions already laid out; otherwise the view holder is null and this
     * throws.
     */
    private View row(int index) {
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * Fires the popup's item listener without showing the menu, so the same popup can be chosen
     * from again after an earlier choice.
     */
    private static void choose(PopupMenu popup, int item) {
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * Runs the paused main looper after the click so that posted work, such as the deletion and
     * its toast, is done before the asserts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
