/*
 * Shows the app's downloaded videos in a two-column grid. It queries the Android media store for
 * videos whose path contains TikiMainActivity_Status.appFolderName. onCreateView finds the
 * RecyclerView, and onViewCreated sets its layout and an empty list. Each onResume, or each time
 * the fragment becomes visible, calls refreshList, which reloads the rows and installs a fresh
 * DownloadAdapter. The static videos list is the same object handed to that adapter, which is how
 * DownloadAdapter.deleteVideo edits the rows on screen.
 */
package com.selvotix.tikivideostatus.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiServices.DownloadRecordStore;
import com.selvotix.tikivideostatus.model.VideoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DownloadedFragment extends Fragment {
    /**
     * Set true at class load and again in each onViewCreated.
     */
    public static boolean firstLoad;
    /**
     * Shared with DownloadAdapter and replaced on each load.
     */
    public static List<VideoItem> videos;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    DownloadAdapter adapter;
    DownloadRecordStore recordStore;
    private String[] projection;

    static {
        firstLoad = true;
    }

    public DownloadedFragment() {
        // Columns requested from the media store; readCursor reads only _id, _display_name,
        // date_added and _data.
        this.projection = new String[]{"_id", "_display_name", "title", "date_added", "duration", "resolution", "_size", "_data", "mime_type"};
    }

    /**
     * Needs recyclerView from onCreateView; the new adapter also points the static
     * DownloadAdapter.downloads at this same list.
     */
    public void refreshList() {
        videos = loadVideos();
        adapter = new DownloadAdapter(this.getActivity(), videos);
        recyclerView.setAdapter(adapter);
    }

    /**
     * If the query throws or returns null, the static videos list comes back unchanged, for
     * example the empty list set in onViewCreated.
     */
    public List<VideoItem> loadVideos() {
        Cursor cursor = null;
        try {
            // Videos whose path contains the app folder, newest first
            cursor = this.getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.projection, "_data like ? ", new String[]{"%" + TikiMainActivity_Status.appFolderName + "%"}, "date_modified DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            videos = readCursor(cursor);
            // Closed once every row has been copied into a VideoItem.
            cursor.close();
            Log.d("dddd.....", "......videoCursor..........f13697c ::: " + videos);
        }
        Log.d("dddd.....", "................" + videos);
        return videos;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_downloaded, viewGroup, false);
        SplashLaunchActivity.loadAdImage(this.getActivity(), (ImageView) rootView.findViewById(R.id.ad0));
        RelativeLayout btm = (RelativeLayout) rootView.findViewById(R.id.btm10);
        RelativeLayout ads = (RelativeLayout) rootView.findViewById(R.id.ads2);
        ImageView bannerAdRight = (ImageView) rootView.findViewById(R.id.bannerads);
        SplashLaunchActivity.showBannerAd(this.getActivity(), btm, ads, bannerAdRight);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.BindData);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Only logs; nothing is written to the bundle.
        Log.i("dddd...IsRefresh", "onSaveInstanceState");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while recyclerView is still null, so the
        // refresh waits for the view.
        if (isVisibleToUser && recyclerView != null) {
            refreshList();
            Log.i("dddd...IsRefresh", "Yes");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("dddd....", "..............onResume.........");
        // Runs after the view exists, so recyclerView is already set here.
        refreshList();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Log.d("dddd....", "..............onViewCreated.........");
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        this.layoutManager = new GridLayoutManager(this.getContext(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);

        // Empty until the first refreshList fills it.
        videos = new ArrayList<>();

        this.recordStore = new DownloadRecordStore(this.getContext());
        firstLoad = true;
    }

    private List<VideoItem> readCursor(Cursor cursor) {
        ArrayList<VideoItem> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            VideoItem videoItem = new VideoItem();
            videoItem.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
            videoItem.setName(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
            // date_added is in seconds, and formatDate takes milliseconds, so 90 becomes 90000.
            videoItem.setDateTime(formatDate(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("date_added"))) * 1000));
            videoItem.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
            Log.d("dddd.....", "......videoCursor..........video.getName() ::: " + videoItem.getName());
            arrayList.add(videoItem);
        }
        return arrayList;
    }

    public static String formatDate(long j) {
        // "yyy" still prints the full year. "hh" is a 12-hour clock, so "a" adds the AM/PM marker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm:ss a", Locale.US);
        // Calendar.getInstance uses the device's default time zone, so the date shows in local
        // time.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        return simpleDateFormat.format(instance.getTime());
    }
}
