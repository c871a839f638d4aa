/*
 * Robolectric tests for the home, popular and category video lists, and for the category tiles and
 * language rows that open those lists. Each test starts the stub server through TestSupport, then
 * compares the names a screen loads against names read directly from stubs/server/videos.json.
 * Those names are either filtered by artist_id or category_id, or sorted by view count. Load
 * failures are forced by pointing app.server at a local server that answers 500. Paging is checked
 * by scrolling a RecyclerView while reading the screen's private page counter by reflection. The
 * lists and first-load flags are static, so setUp resets them before each test.
 */
package com.selvotix.tikivideostatus.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.TestSupport;
import com.selvotix.tikivideostatus.TikiActivities.TikiCategory_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.model.VideoItem;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // With fill false, every ad in com.facebook.ads answers no fill, so no ad shows unless a
        // test turns fill on.
        SplashLaunchActivity.adType = "fb";
        AudienceNetworkAds.fill = false;
        // These values give the pattern the tile test checks: the interstitial is used on clicks
        // 0, 5, 10 and so on.
        TikiMainActivity_Status.adInterval = 5;
        TikiMainActivity_Status.openCount = 0;
        // These fields are static and outlive any one activity, so each test needs them reset to
        // get a first load and an empty list.
        HomeFragment.firstLoad = true;
        HomeFragment.videoList = new ArrayList<>();
        TikiCategory_Status.firstLoad = true;
        TikiCategory_Status.statusList = new ArrayList<>();
        PopularFragment.videos = new ArrayList<>();
        PopularFragment.initialLoad = true;
    }

    @After
    public void tearDown() {
        // fill is static, so a test that set it true would otherwise leave ads filling for every
        // later test.
        AudienceNetworkAds.fill = false;
    }

    @Test
    public void homeShowsArtistOneVideosPageByPage() throws Exception {
        HomeFragment home = fragment(main(), HomeFragment.class);
        List<String> expected = videos("artist_id", "1"); // six: pages 1 and 2
        // A page holds four videos, so only the first four of the six names arrive before any
        // scrolling.
        TestSupport.idleUntil(() -> names(HomeFragment.videoList).equals(expected.subList(0, 4)));
        assertEquals(View.GONE, home.networkLayout.getVisibility());
        // findViewHolderForAdapterPosition gives null when row 0 is not laid out, and this line
        // would then throw NullPointerException.
        View cell = home.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Love..Song 1", ((TextView) cell.findViewById(R.id.lblTitle)).getText().toString());
        assertEquals("1000 Views", ((TextView) cell.findViewById(R.id.lblViews)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.imgThumbnail)).getDrawable());
        // Reaching the end raises page by one, and the second page brings in the last two of the
        // six names.
        nextPageOnlyAtTheEnd(home.recyclerView, home, "page");
        TestSupport.idleUntil(() -> names(HomeFragment.videoList).equals(expected));
    }

    @Test
    public void screensOpenedOfflineOfferReloadEachTimeAndHomeOnFailure() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network a disconnected Wi-Fi, every screen built from here on sees no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        HomeFragment home = null;
        // Two rounds check that the reload button appears on every fresh open, not only on the
        // first one.
        for (int i = 0; i < 2; i++) {
            home = fragment(main(), HomeFragment.class);
            assertEquals(View.VISIBLE, home.reloadButton.getVisibility());
            assertEquals(View.VISIBLE, popular(main()).reloadButton.getVisibility());
            assertEquals(View.VISIBLE, category("2").findViewById(R.id.btnReload).getVisibility());
        }
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // This clicks reload on the last home fragment, now with a connection, which must load
        // page one and hide the network layout.
        home.reloadButton.performClick();
        List<String> expected = videos("artist_id", "1").subList(0, 4);
        TestSupport.idleUntil(() -> names(HomeFragment.videoList).equals(expected));
        assertEquals(View.GONE, home.networkLayout.getVisibility());

        // From here app.server points at a server that always answers 500, so the next home load
        // fails and shows reload and a toast.
        HttpServer failing = failingServer();
        HomeFragment failed = fragment(main(), HomeFragment.class);
        TestSupport.idleUntil(() -> failed.reloadButton.getVisibility() == View.VISIBLE);
        assertEquals("Oops!!! Please try again", ShadowToast.getTextOfLatestToast());
        failing.stop(0);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void categoryTilesAndLanguageRowsOpenTheirLists() throws Exception {
        AudienceNetworkAds.fill = true; // a loaded interstitial shows which clicks go through it
        TikiMainActivity_Status main = main();
        RecyclerView tiles = fragment(main, CategoryFragment.class).getView().findViewById(R.id.AlldatarecyclerView);
        String[] names = {"Love & Romantic", "Sad", "Dance & Party", "Dialogue", "Funny", "Attitude", "Devotional", "Cover"};
        String[] ids = {"1", "2", "5", "6", "7", "8", "9", "10"};
        int clicks = 0;
        for (int i = 0; i < ids.length; i++) {
            // For example, tiles 0 to 4 map to positions 0 to 4, and tiles 5 to 7 map to positions
            // 6 to 8, which skips the ad row at 5.
            View tile = tiles.findViewHolderForAdapterPosition(i + i / 5).itemView; // an ad row after every 5
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.catname)).getText().toString());
            assertNotNull(((ImageView) tile.findViewById(R.id.img)).getDrawable());
            tile.performClick();
            // clicks++ compares the old value, so the interstitial must be unloaded right after
            // clicks 0 and 5 only; the stub's show() clears loaded.
            assertEquals(clicks++ % 5 == 0, !SplashLaunchActivity.pendingInterstitial.isAdLoaded());
            // getNextStartedActivity pops the intent that the click started; opensList launches it
            // and waits for its names.
            opensList(shadowOf(main).getNextStartedActivity(), ids[i], "yes", "artist_id");
        }
        // The count carries on from the tiles, so the rows are clicks 8 to 11, and only the third
        // row, ll_pan, at click 10, uses the interstitial.
        int[] rows = {R.id.ll_hindi, R.id.ll_eng, R.id.ll_pan, R.id.ll_guj};
        String[] languages = {"1", "4", "2", "6"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(clicks++ % 5 == 0, !SplashLaunchActivity.pendingInterstitial.isAdLoaded());
            // Language rows send is_lang "no" and are matched on category_id, while tiles send
            // "yes" and are matched on artist_id.
            opensList(shadowOf(main).getNextStartedActivity(), languages[i], "no", "category_id");
        }
    }

    @Test
    @Config(qualifiers = "h300dp") // the first page's last row out of sight
    public void categoryListPagesAndReloadsAfterFailure() throws Exception {
        // The failing server is set up before the activity is built, so its very first load fails.
        HttpServer failing = failingServer();
        TikiCategory_Status list = category("2");
        View reload = list.findViewById(R.id.btnReload);
        TestSupport.idleUntil(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals("Oops!!! Please try again", ShadowToast.getTextOfLatestToast());
        failing.stop(0);
        TestSupport.startServer();
        // The stub server is started again before reload, so the retry succeeds.
        reload.performClick();
        List<String> expected = videos("artist_id", "2"); // five: pages 1 and 2
        TestSupport.idleUntil(() -> names(TikiCategory_Status.statusList).equals(expected.subList(0, 4)));
        // The category screen's counter field is named page, and its list view has the id
        // BindData.
        laterPageFailsThenReloads(list.findViewById(R.id.BindData), list, "page", reload, list.findViewById(R.id.divNetwork));
        assertEquals(expected, names(TikiCategory_Status.statusList));
    }

    @Test
    public void popularShowsMostViewedFirstAndPagesOnScroll() throws Exception {
        PopularFragment popular = popular(main());
        List<String> all = videos(null, null);
        // the second page too: the first one's last row shows
        TestSupport.idleUntil(() -> names(PopularFragment.videos).equals(all.subList(0, 8)));
        // The popular screen's counter field is named pageNumber.
        laterPageFailsThenReloads(popular.recyclerView, popular, "pageNumber", popular.reloadButton, popular.networkLayout);
        // Eight names came before, and the reloaded third page adds four, for twelve.
        assertEquals(all.subList(0, 12), names(PopularFragment.videos));
    }

    /** The next page is asked for at the list's end only; it fails, and reload brings it in and hides the network layout. */
    private static void laterPageFailsThenReloads(RecyclerView list, Object owner, String page, View reload, View network) throws Exception {
        // The count is taken before the failing request, so the final wait can tell that the
        // reloaded page has arrived.
        int count = list.getAdapter().getItemCount();
        // It is started before scrolling, so the page request the scroll triggers fails.
        HttpServer failing = failingServer();
        nextPageOnlyAtTheEnd(list, owner, page);
        TestSupport.idleUntil(() -> reload.getVisibility() == View.VISIBLE && network.getVisibility() == View.VISIBLE);
        failing.stop(0);
        TestSupport.startServer();
        reload.performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > count);
        assertEquals(View.GONE, network.getVisibility());
    }

    /** Scrolling asks for the next page only at the list's end, and not again while that page is on its way. */
    private static void nextPageOnlyAtTheEnd(RecyclerView list, Object owner, String page) throws Exception {
        // getDeclaredField sees only fields declared on the owner's own class, so an inherited
        // counter would throw NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(page);
        field.setAccessible(true);
        int before = field.getInt(owner);
        list.scrollBy(0, 1); // short of the end
        list.scrollBy(0, -1);
        assertEquals(before, field.getInt(owner));
        // RecyclerView clamps the 100000 px scroll, so it lands at the end of any of these lists.
        list.scrollBy(0, 100000);
        // Stepping back and then forward fires end-of-list scrolls again; the counter must still
        // rise by exactly one while that page is in flight.
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        assertEquals(before + 1, field.getInt(owner));
    }

    private static TikiCategory_Status category(String id) {
        // With is_lang "yes", the expected names are those matched on artist_id, as in the tile
        // checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TikiCategory_Status.class)
                .putExtra("catname", id).putExtra("is_lang", "yes");
        return Robolectric.buildActivity(TikiCategory_Status.class, intent).setup().get();
    }

    private static PopularFragment popular(TikiMainActivity_Status main) {
        PopularFragment popular = new PopularFragment();
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, popular).commitNow();
        return popular;
    }

    private void opensList(Intent intent, String id, String isLang, String key) throws Exception {
        assertEquals(TikiCategory_Status.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("catname"));
        assertEquals(isLang, intent.getStringExtra("is_lang"));
        // statusList is static, so clearing it keeps the previous list's names from satisfying
        // this wait.
        TikiCategory_Status.statusList = new ArrayList<>();
        Robolectric.buildActivity(TikiCategory_Status.class, intent).setup();
        List<String> expected = videos(key, id);
        TestSupport.idleUntil(() -> names(TikiCategory_Status.statusList).equals(expected));
    }

    private static TikiMainActivity_Status main() {
        return Robolectric.buildActivity(TikiMainActivity_Status.class).setup().get();
    }

    private static <T> T fragment(TikiMainActivity_Status main, Class<T> type) {
        // The first fragment of the type wins; if none is found, the AssertionError names the
        // class.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type);
    }

    /** Names of the stub server's videos with key = value, or all of them most viewed first. */
    private static List<String> videos(String key, String value) throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        JSONArray all = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/videos.json")), "UTF-8"))
                .getJSONArray("videos");
        List<JSONObject> hits = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            // A null key means no filter; otherwise getString throws JSONException for any video
            // that lacks the key.
            if (key == null || value.equals(all.getJSONObject(i).getString(key))) hits.add(all.getJSONObject(i));
        }
        // Only the unfiltered list is sorted, highest view first; optLong makes a missing view
        // count 0, and the stable sort keeps equal counts in file order.
        if (key == null) hits.sort((a, b) -> Long.compare(b.optLong("view"), a.optLong("view")));
        List<String> names = new ArrayList<>();
        for (JSONObject hit : hits) names.add(hit.optString("name"));
        return names;
    }

    private static List<String> names(List<VideoItem> items) {
        List<String> names = new ArrayList<>();
        // A null list gives an empty list, so a wait compares against no names rather than
        // throwing.
        if (items != null) for (VideoItem item : items) names.add(item.getName());
        return names;
    }

    private static HttpServer failingServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the 500 with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // The property keeps this address after stop(0) until something sets it again.
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }
}
