package com.selvotix.tikivideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selvotix.tikivideostatus.TikiActivities.TikiCategory_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;
import com.selvotix.tikivideostatus.fragments.HomeFragment;
import com.selvotix.tikivideostatus.fragments.PopularFragment;
import com.selvotix.tikivideostatus.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Jobs 11 and 12: opening the player from the lists, and the player's own buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<DataSource> played = new ArrayList<>();
    private String server;
    private File folder;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        forgetFileProviderRoots();
        SplashLaunchActivity.adType = "fb";
        com.google.android.gms.ads.d.fill = false;
        TikiMainActivity_Status.tabCount = 5;
        TikiMainActivity_Status.unusedCounter = 0;
        TikiMainActivity_Status.appFolderName = app.getString(R.string.app_name);
        folder = new File(Environment.getExternalStorageDirectory(), TikiMainActivity_Status.appFolderName);
        folder.mkdirs();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @Test
    public void tapOpensThePlayerOnThatListAndIndex() throws Exception {
        AppCompatActivity main = Robolectric.buildActivity(TikiMainActivity_Status.class).setup().get();
        RecyclerView home = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.BindData);
        assertEquals("Happy Vibes", openFrom(main, home, 1, "Home"));
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PopularFragment()).commitNow();
        RecyclerView popular = ((PopularFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .getView().findViewById(R.id.BindData);
        assertEquals("Sunset Status", openFrom(main, popular, 3, "Popular"));
        TikiCategory_Status category = category("2");
        assertEquals("Morning Wish", openFrom(category, category.findViewById(R.id.BindData), 1, "category"));
    }

    @Test
    public void everyTabCountThOpenWaitsForTheInterstitial() throws Exception {
        SplashLaunchActivity.adType = "admob";
        com.google.android.gms.ads.d.fill = true;
        TikiMainActivity_Status.tabCount = 2;
        TikiCategory_Status category = category("1");
        RecyclerView list = category.findViewById(R.id.BindData);
        boolean[] atOnce = new boolean[3];
        for (int i = 0; i < atOnce.length; i++) {
            row(list, 0).performClick();
            atOnce[i] = shadowOf(category).getNextStartedActivity() != null;
            shadowOf(Looper.getMainLooper()).idle();
            if (!atOnce[i]) assertNotNull(shadowOf(category).getNextStartedActivity());
        }
        assertArrayEquals(new boolean[]{false, true, false}, atOnce);
    }

    @Test
    public void playsTheLocalCopyElseStreamsTheUrl() throws Exception {
        HomeFragment.videoList = items("My..Clip", "Other");
        File local = new File(folder, "MyClip.mp4");
        local.createNewFile();
        TikiVideoPlayerActivity player = play(0);
        assertEquals("My..Clip", ((TextView) player.findViewById(R.id.video_name)).getText().toString());
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(local)), played.get(played.size() - 1));
        player = play(1);
        assertEquals(DataSource.toDataSource(app, Uri.parse(server + "/media/Other.mp4")), played.get(played.size() - 1));
        player.findViewById(R.id.iv_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void menuShareAndWhatsAppRunTheirBranches() throws Exception {
        HomeFragment.videoList = items("My..Clip");
        new File(folder, "MyClip.mp4").createNewFile();
        TikiVideoPlayerActivity player = play(0);
        player.findViewById(R.id.fabWhatsApp).performClick();
        assertEquals("WhatsApp not found", ShadowToast.getTextOfLatestToast());
        menu(player, 1);
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.selvotix.tikivideostatus.provider/external/"
                + TikiMainActivity_Status.appFolderName + "/MyClip.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        menu(player, 2);
        send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        menu(player, 0);
        assertEquals("Your video already downloaded!4", ShadowToast.getTextOfLatestToast());
    }

    private String openFrom(Activity host, RecyclerView list, int index, String source) throws Exception {
        row(list, index).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(source, intent.getStringExtra("list_video"));
        TikiVideoPlayerActivity player = Robolectric.buildActivity(TikiVideoPlayerActivity.class, intent).setup().get();
        return ((TextView) player.findViewById(R.id.video_name)).getText().toString();
    }

    private TikiCategory_Status category(String id) {
        Intent intent = new Intent(app, TikiCategory_Status.class).putExtra("catname", id).putExtra("is_lang", "yes");
        return Robolectric.buildActivity(TikiCategory_Status.class, intent).setup().get();
    }

    private TikiVideoPlayerActivity play(int index) {
        TikiVideoPlayerActivity.videoIndex = index;
        Intent intent = new Intent(app, TikiVideoPlayerActivity.class).putExtra("list_video", "Home");
        return Robolectric.buildActivity(TikiVideoPlayerActivity.class, intent).setup().get();
    }

    private void menu(Activity player, int item) {
        player.findViewById(R.id.ic_menu).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, item, item);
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
