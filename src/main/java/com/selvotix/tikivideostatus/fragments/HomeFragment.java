/*
 * Shows a two-column grid of status videos fetched from a remote list API, with image, banner and
 * native ads. onCreateView binds the views and the download record store; onViewCreated then sets
 * up the grid and scroll listener and calls loadVideos. loadVideos and loadMoreVideos send
 * asynchronous GET requests whose handlers parse the JSON with Gson, append the videos to
 * allVideos and bind a VideoAdapter. That adapter is wrapped by a Facebook or AdMob adapter when
 * SplashLaunchActivity.adType asks for one. The adapter publishes its list through the static
 * videoList, which the item click listeners read by position, and failures show the reload
 * controls.
 */
package com.selvotix.tikivideostatus.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.TikiActivities.TikiSplashScreen_Status;
import com.selvotix.tikivideostatus.TikiServices.ApiClient;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.TikiServices.DownloadRecordStore;
import com.selvotix.tikivideostatus.admobads.AdMobAdapter;
import com.selvotix.tikivideostatus.fbads.FacebookAdAdapter;
import com.selvotix.tikivideostatus.model.VideoItem;
import com.selvotix.tikivideostatus.response.VideoListResponse;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Sent as the page query parameter by both loadVideos and loadMoreVideos; it starts at 1, and
     * neither method changes it.
     */
    int page = 1;
    /**
     * Position the grid scrolls to after InitialLoadHandler binds a new adapter; at 0 the grid
     * returns to the top.
     */
    int scrollPosition = 0;
    /**
     * Holds only the videos of the latest reply; each successful handler replaces it and then
     * appends it to allVideos.
     */
    List<VideoItem> newVideos;
    /**
     * Every video received since the view was created, in the order the replies arrived;
     * onViewCreated resets it to empty, and both handlers append to it.
     */
    List<VideoItem> allVideos;
    /**
     * The plain VideoAdapter over allVideos, kept even when an ad adapter wraps it;
     * HomeSpanSizeLookup and LoadMoreHandler use this reference, not the wrapper.
     */
    VideoAdapter adapter;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;

    /**
     * Shared with DownloadClickListener, DownloadConfirmListener and PlayClickListener2, which
     * index it by adapter position. Each VideoAdapter constructor sets it, so once a list is bound
     * it is the same list object as allVideos.
     */
    public static List<VideoItem> videoList;
    /**
     * Static, and rebuilt from the current context by every onCreateView.
     */
    static DownloadRecordStore recordStore;

    /**
     * Static, and set again by every new view. Only the first offline attempt of each view shows
     * the reload controls; later offline attempts change nothing on screen.
     */
    public static boolean firstLoad = true;
    /**
     * Set while a loadMoreVideos request is on its way, so scrolling does not ask for the next
     * page again.
     */
    boolean loading;

    /**
     * Loading and offline container; it is visible from onViewCreated until a reply with videos
     * binds the list.
     */
    LinearLayout networkLayout;
    /**
     * Starts hidden; it is shown together with networkLayout when a request fails, a reply cannot
     * be parsed, or the first attempt finds no network.
     */
    Button reloadButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // For Ads....

        ImageView iCenter = (ImageView) rootView.findViewById(R.id.ad0);

        SplashLaunchActivity.loadAdImage(getActivity(), iCenter);

        RelativeLayout btm = (RelativeLayout) rootView.findViewById(R.id.btm10);
        RelativeLayout ads = (RelativeLayout) rootView.findViewById(R.id.ads2);
        ImageView bannerAdRight = (ImageView) rootView.findViewById(R.id.bannerads);

        SplashLaunchActivity.showBannerAd(getActivity(), btm, ads, bannerAdRight);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.BindData);
        reloadButton = (Button) rootView.findViewById(R.id.btnReload);
        networkLayout = (LinearLayout) rootView.findViewById(R.id.divNetwork);
        // Replaced on each new view, so the static store always follows the context of the latest
        // HomeFragment.
        recordStore = new DownloadRecordStore(getContext());
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds items of the static videoList to video_cell rows, and gives each row a download
     * listener and a play listener that hold its position.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        // enclosing fragment, used by the item click listeners
        final HomeFragment homeFragment = HomeFragment.this;

        /**
         * queueVideos is kept only in the static videoList, which getItemCount, onBindViewHolder
         * and the click listeners read; the enclosing fragment comes from HomeFragment.this.
         */
        public VideoAdapter(HomeFragment homeFragment, List<VideoItem> queueVideos) {

            HomeFragment.videoList = queueVideos;

        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(this, LayoutInflater.from(HomeFragment.this.getContext()).inflate(R.layout.video_cell, parent, false));
        }

        @Override
        public int getItemCount() {
            // Reads the static list, so constructing another VideoAdapter changes what every live
            // adapter reports.
            return videoList.size();
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            holder.titleText.setText(videoList.get(position).getName());
            // The view count is joined as text, so 1200 is shown as "1200 Views".
            holder.viewsText.setText(videoList.get(position).getViews() + " Views");
            RequestBuilder<Drawable> requestBuilder = Glide.with(HomeFragment.this.getActivity()).load(videoList.get(position).getImgUrl());
            // Caches the decoded thumbnail on disk and shows the splash drawable until the image
            // arrives.
            requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.splash));
            requestBuilder.into(holder.thumbnailView);
            // New listeners are made on every bind, so a recycled row always carries the position
            // it was last bound to.
            holder.downloadButton.setOnClickListener(new DownloadClickListener(this, position));
            holder.itemView.setOnClickListener(new PlayClickListener2(this, position));
        }


        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnailView;
            public ImageView downloadButton;
            public TextView titleText;
            public TextView viewsText;
            public LinearLayout itemLayout;

            final VideoAdapter adapter;

           public VideoViewHolder(VideoAdapter videoAdapter, View view) {
               super(view);

        this.adapter = videoAdapter;
        itemLayout = (LinearLayout) view.findViewById(R.id.divHome1);

        thumbnailView = (ImageView) view.findViewById(R.id.imgThumbnail);
        downloadButton = (ImageView) view.findViewById(R.id.imgDownload);
        titleText = (TextView) view.findViewById(R.id.lblTitle);
        viewsText = (TextView) view.findViewById(R.id.lblViews);

            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == reloadButton) {
            // Shows the loading container again before retrying the current page.
            networkLayout.setVisibility(View.VISIBLE);
            loadVideos();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("HHHH.....", "HomeFragment............onViewCreated....... ");

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // Two spans per row; HomeSpanSizeLookup decides whether an item takes one span or the
        // whole row.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addOnScrollListener(new VideoScrollListener(this));

        networkLayout.setVisibility(View.VISIBLE);
        // Hidden at start; only the failure, parse-error and offline paths show it.
        reloadButton.setVisibility(View.GONE);
        reloadButton.setOnClickListener(this);
        // A fresh list for each view, so videos from an earlier view are not carried over.
        allVideos = new ArrayList<>();
        firstLoad = true;
        loadVideos();

    }

    public void loadVideos() {

        Log.d("HHHH.....", "HomeFragment............GetHome....... ");

        // Online, the request is sent and the method returns at once; the list appears only when
        // InitialLoadHandler receives the reply.
        if (AppUtils.isNetworkAvailable(getContext())) {

            // The key and app id come from static fields on TikiSplashScreen_Status; with page 1
            // the URL ends in page=1.
            String url = "https://backend.example/admin/api/deenew_api.php?key=" + TikiSplashScreen_Status.apiKey + "&param_key=" + TikiSplashScreen_Status.appId + "&req=statuslist&artist_id=1&video_type=1&page=" + page;

            Log.d("HHHH.....", "HomeFragment....11........GetHome ::: page=" + page);

            ApiClient.getClient().get(url, new HomeFragment.InitialLoadHandler());

        } else {
            if (firstLoad) {
                firstLoad = false;
                if (networkLayout != null) {
                    networkLayout.setVisibility(View.VISIBLE);
                    reloadButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles replies to loadVideos. Each success appends the page, builds a new adapter and
     * attaches it; each failure or parse error leaves the loading container up and shows the
     * reload button.
     */
    class InitialLoadHandler extends JsonHttpResponseHandler {

        /**
         * Overload for an error body that parsed as a JSON object; it shows a retry toast and the
         * reload controls.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);

            AppUtils.showToast(getContext(), "Oops!!! Please try again");

            if (networkLayout != null) {
                networkLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            AppUtils.showToast(getContext(), "Oops!!! Please try again");
            if (networkLayout != null) {
                networkLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A null or empty JSON object is ignored, so the loading container stays up without
            // the reload button.
            if (response != null) {
                try {
                    if (response.length() != 0) {

                        Log.d("HHHH.....", "HomeFragment....11........response ::: " + response);

                        // Gson maps the whole reply onto VideoListResponse. A mismatched shape
                        // throws here, and a null video list throws at addAll; both go to the
                        // catch below.
                        VideoListResponse listResponse = new com.google.gson.Gson().fromJson(response.toString(), VideoListResponse.class);

                        newVideos = new ArrayList<>();
                        newVideos.addAll(listResponse.getVideos());

                        VideoItem dummyVideo = new VideoItem();
                        dummyVideo.setSelected(true);

                        // The page is appended, not swapped in, so a second successful load adds
                        // its videos after the first.
                        allVideos.addAll(newVideos);

                        Log.d("HHHH.....", "HomeFragment....11........f13716d ::: " + allVideos);

                        // A new adapter on every success; its constructor points videoList at
                        // allVideos.
                        adapter = new VideoAdapter(HomeFragment.this, allVideos);

                        // "fb" and "admob" wrap the VideoAdapter with an interval argument of 4,
                        // and any other value attaches it directly. A null adType throws here and
                        // goes to the catch.
                        if (SplashLaunchActivity.adType.equals("fb")) {

                            FacebookAdAdapter facebookAdAdapter = FacebookAdAdapter.FacebookAdAdapterBuilder.with(SplashLaunchActivity.fbNativeId, adapter, 4)
                                    .build();

                            recyclerView.setAdapter(facebookAdAdapter);

                        } else if (SplashLaunchActivity.adType.equals("admob")) {

                            AdMobAdapter.AdMobAdapterBuilder id = AdMobAdapter.AdMobAdapterBuilder.with(SplashLaunchActivity.admobNativeId, adapter, "custom");

                            id.setAdInterval(4);
                            AdMobAdapter adMobAdapter = id.build();

                            recyclerView.setAdapter(adMobAdapter);

                        } else {

                            recyclerView.setAdapter(adapter);
                        }

                        recyclerView.scrollToPosition(scrollPosition);
                        if (networkLayout != null) {
                            networkLayout.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {

                    // The inner try stops a failure while showing the controls from replacing the
                    // original exception, which is printed afterwards.
                    try {
                        if (networkLayout != null) {
                            networkLayout.setVisibility(View.VISIBLE);
                            reloadButton.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Requests the current page for appending to the grid. The loading flag is set just before the
     * send, and every LoadMoreHandler callback clears it.
     */
    public void loadMoreVideos() {

        Log.d("HHHH.....", "HomeFragment............GetHomeLodMore....... ");

        if (AppUtils.isNetworkAvailable(getContext())) {

            String url = "https://backend.example/admin/api/deenew_api.php?key=" + TikiSplashScreen_Status.apiKey + "&param_key=" + TikiSplashScreen_Status.appId + "&req=statuslist&artist_id=1&video_type=1&page=" + page;

            Log.e("HHHH......", "HomeFragment....11........GetHomeLodMore ::: page=" + page);

            // Set only when a request is really sent; offline attempts leave it as it was.
            loading = true;
            ApiClient.getClient().get(url, new HomeFragment.LoadMoreHandler());

        } else {
            // Same offline rule as loadVideos, with the view changes wrapped in a try.
            if (firstLoad) {
                firstLoad = false;
                try {
                    if (networkLayout != null) {
                        networkLayout.setVisibility(View.VISIBLE);
                        reloadButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Handles loadMoreVideos replies. Every callback clears loading first; a success then appends
     * the page and refreshes the existing adapter, building one only if none exists yet.
     */
    class LoadMoreHandler extends JsonHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // Cleared on failure too, so a later scroll can ask for the page again.
            loading = false;
            try {
                if (networkLayout != null) {
                    networkLayout.setVisibility(View.VISIBLE);
                    reloadButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            loading = false;
            try {
                if (networkLayout != null) {
                    networkLayout.setVisibility(View.VISIBLE);
                    reloadButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // Cleared before parsing, so even an empty or unparsable reply lets scrolling trigger
            // another request.
            loading = false;
            if (response != null) {
                try {
                    if (response.length() != 0) {

                        Log.d("HHHH.....", "HomeFragment............response ::: " + response);

                        VideoListResponse listResponse = new com.google.gson.Gson().fromJson(response.toString(), VideoListResponse.class);
                        newVideos = new ArrayList<>();
                        newVideos.addAll(listResponse.getVideos());

                        allVideos.addAll(newVideos);

                        // If an adapter already exists, it calls adapter.notifyDataSetChanged() and returns. The
                        // networkLayout hide below therefore runs only when this reply creates the
                        // first adapter.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            return;
                        } else {
                            // Same adapter choice as InitialLoadHandler, reached only when no
                            // earlier reply has bound an adapter.
                            adapter = new VideoAdapter(HomeFragment.this, allVideos);


                            if (SplashLaunchActivity.adType.equals("fb")) {

                                FacebookAdAdapter facebookAdAdapter = FacebookAdAdapter.FacebookAdAdapterBuilder.with(SplashLaunchActivity.fbNativeId, adapter, 4)
                                        .build();

                                recyclerView.setAdapter(facebookAdAdapter);

                            } else if (SplashLaunchActivity.adType.equals("admob")) {

                                AdMobAdapter.AdMobAdapterBuilder id = AdMobAdapter.AdMobAdapterBuilder.with(SplashLaunchActivity.admobNativeId, adapter, "custom");

                                id.setAdInterval(4);
                                AdMobAdapter adMobAdapter = id.build();

                                recyclerView.setAdapter(adMobAdapter);

                            } else {

                                recyclerView.setAdapter(adapter);
                            }
                        }
                        networkLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    try {
                        if (networkLayout != null) {
                            networkLayout.setVisibility(View.VISIBLE);
                            reloadButton.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Span count per item in the 2-column grid, keyed on adapter.getItemViewType(position): 0 takes one column,
     * 2 takes the full row, and anything else returns -1.
     */
    class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // VideoAdapter does not override getItemViewType, so the default 0 is returned for
            // every position it is asked about, and each such item gets one column.
            switch (adapter.getItemViewType(position)) {
                case 0:
                    return 1;
                case 2:
                    return 2;
                default:
                    return -1;
            }
        }
    }

}
