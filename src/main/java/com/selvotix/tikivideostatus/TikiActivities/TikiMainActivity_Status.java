/*
 * Builds the main screen: a four-tab TabLayout tied to a ViewPager of fragments, plus the app's
 * folders under external storage, and it stores today's date in preferences. onCreate sets up ads,
 * utilities and folders first, then calls setupTabs, which needs viewPager and tabLayout already
 * looked up. Tab taps move the pager through TabSelectedListener, and swipes move the tab
 * indicator through TabLayoutOnPageChangeListener, so the two stay in step. Back returns to the
 * first page before leaving. The public static fields let other code read values such as the
 * folder name and image directory once onCreate has set them.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.TikiServices.PrefsManager;
import com.selvotix.tikivideostatus.VideoDownloadHelper;
import com.selvotix.tikivideostatus.fragments.CategoryFragment;
import com.selvotix.tikivideostatus.fragments.DownloadedFragment;
import com.selvotix.tikivideostatus.fragments.HomeFragment;
import com.selvotix.tikivideostatus.fragments.LanguageFragment;

import java.io.File;

/**
 * TikiMainActivity_Status — main screen after splash.
 *   Top tabs: Home | Category | Languages | My Download
 *   Each tab is a Fragment loaded inside ViewPager
 */
public class TikiMainActivity_Status extends AppCompatActivity {

    public static int     adInterval           = 5;
    public static int     showDownloadButton;
    public static int    savedVideoCount;
    public static int    openCount;
   /**
    * Set in onCreate to the "Image" subfolder of the app folder under external storage; it stays
    * null until then.
    */
   public static  File imageDir;
 /**
  * Reset to true on every onCreate, so each new instance of this screen starts with it true.
  */
 public static   boolean      firstRun                       = true;

    public static String[] tabTitles;
    public static String statusText="";
    /**
     * Filled from the app_name string resource in onCreate and used as the folder name under
     * external storage.
     */
    public static String appFolderName;
    Context context;
    boolean wasPaused=false;
    boolean isReady=false;

    @Override
    public void onBackPressed() {
        // On any page but the first, Back only jumps to page 0; the screen closes only when Back
        // is pressed on page 0.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    MainPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SplashLaunchActivity.initAds(this);

        context = this;

        firstRun = true;

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) setSupportActionBar(toolbar);

        // The isInitialized guard keeps a recreated activity from initialising AppUtils a second
        // time.
        if (!AppUtils.isInitialized(this))
        AppUtils.initialize(this);
        // The new object is not kept, so anything it does must happen inside its constructor.
        new VideoDownloadHelper(TikiMainActivity_Status.this);
        TikiMainActivity_Status.appFolderName = getResources().getString(R.string.app_name);



        // The path is the external storage root, a separator, then the app name, so an app_name of
        // "X" gives "<root>/X". mkdirs also creates missing parents; when it returns false, mkdir
        // is tried once more.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + appFolderName);
        Log.e("HHHH....hh.......", "DIRECTORY_DOWNLOAD :::: " + appFolderName);
        if (!file.mkdirs())
            file.mkdir();

        File file1;
        // The Image folder sits inside the app folder, and it is created with parents only if it
        // does not yet exist.
        file1 = new File(Environment.getExternalStorageDirectory() + File.separator + appFolderName + File.separator + "Image");
        TikiMainActivity_Status.imageDir = file1;
        Log.e("HHHH....hh.......", "myDir :::: " + TikiMainActivity_Status.imageDir);
        if (!TikiMainActivity_Status.imageDir.exists())
            TikiMainActivity_Status.imageDir.mkdirs();


        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        // This must run after the two findViewById calls above, because setupTabs uses both views
        // directly.
        setupTabs();

        // The date is saved in day/month/four-digit-year form under the prefs key that
        // PrefsManager.saveDate writes.
        PrefsManager.saveDate(context,AppUtils.formatDate("dd/MM/yyyy",""));

    }

    @Override
    public void onNewIntent(Intent intent) {

        // Only the extras of the new intent are read here. Any non-null "hello" string switches
        // the page, and its value is only logged.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String name = bundle.getString("hello");
            Log.d("dddd....", "." + "onResume.............onNewIntent :: name : " + name);

            if (name != null) {

                viewPager.setCurrentItem(4);
            }
        }



    }

    @Override
    public void onResume() {
        super.onResume();

        new VideoDownloadHelper(TikiMainActivity_Status.this);
        // getIntent() still returns the launching intent. Its "hello" extra is removed once it
        // has switched the page, so later resumes keep the tab the user chose.
        Intent myIntent = getIntent();
        String name = myIntent.getStringExtra("hello");
        Log.d("dddd....", "." + "onResume.............name : " + name);

        if (name != null) {

            viewPager.setCurrentItem(4);
            myIntent.removeExtra("hello");
        }
    }

    /**
     * Sets up the tabs and ViewPager with Fragment adapters
     */
    public void setupTabs() {
        String[] titles;
        // The array has five slots but only four are filled. The loop runs five passes, and the
        // pass with i == 4 matches no branch, so exactly four tabs are added. The tab labels come
        // from the literals below, not from this array.
        titles = new String[5];
        titles[0] = "Home";
        titles[1] = "Category";
        titles[2] = "Languages";
        titles[3] = "My";

        tabTitles = titles;

        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                final TabLayout.Tab mainTab = tabLayout.newTab();
                mainTab.setText("Home");
                tabLayout.addTab(mainTab);

            } else if (i == 1) {
                final TabLayout.Tab mainTab = tabLayout.newTab();
                mainTab.setText("Category");
                tabLayout.addTab(mainTab);
            } else if (i == 2) {
                final TabLayout.Tab languagesTab = tabLayout.newTab();
                languagesTab.setText("Languages");
                tabLayout.addTab(languagesTab);
            }  else if (i == 3) {
                final TabLayout.Tab mainTab = tabLayout.newTab();
                mainTab.setText("My Download");
                tabLayout.addTab(mainTab);
            }
        }
        // With four pages and a limit of 3, every page is within reach of every other, so all four
        // fragments stay alive once they are created.
        viewPager.setOffscreenPageLimit(3);
        // The page count comes from getTabCount(), which is 4 after the loop. Pages therefore
        // match tabs, and getItem is only asked for positions 0 to 3.
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Together with the page-change listener above, this keeps the tabs and the pager synced
        // both ways.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        final TikiMainActivity_Status activity;

        TabSelectedListener(TikiMainActivity_Status activity) {
            this.activity = activity;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                activity.viewPager.setCurrentItem(tab.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    public class MainPagerAdapter extends FragmentPagerAdapter {
        int tabCount;

        /**
         * The activity argument is not stored; only the fragment manager and the page count are
         * used.
         */
        public MainPagerAdapter(TikiMainActivity_Status tikiMainActivity_status, FragmentManager fragmentManager, int count) {
            super(fragmentManager);
            tabCount = count;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        /**
         * FragmentPagerAdapter calls this only when it has no fragment for a position yet, and
         * each call builds a fresh instance.
         */
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new CategoryFragment();
                case 2:
                    return new LanguageFragment();
                case 3:
                    return new DownloadedFragment();
                default:
                    return null;
            }
        }

    }
}
