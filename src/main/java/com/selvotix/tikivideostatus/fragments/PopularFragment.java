/*
 * Shows a two-column grid of popular videos that are fetched page by page from a feed API.
 * onViewCreated sets up the grid and calls loadPopular, which sends a GET for the current page.
 * VideoResponseHandler maps each JSON reply with Gson into VideoItems, appends them to videoList,
 * and then creates or refreshes the adapter. The adapter points the static videos field at that
 * same list, and the download and play listeners read items from it by position. A network layout
 * with a reload button appears when offline or after a failed request, and pressing reload calls
 * loadPopular again.
 */
package com.selvotix.tikivideostatus.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.TikiActivities.TikiSplashScreen_Status;
import com.selvotix.tikivideostatus.TikiServices.ApiClient;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.model.VideoItem;
import com.selvotix.tikivideostatus.response.VideoListResponse;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PopularFragment extends Fragment implements View.OnClickListener {
    /**
     * Every item received so far, in arrival order. The adapter is built over this same list
     * object, so appending to it and notifying the adapter is how new pages appear.
     */
    List<VideoItem> videoList;
    RecyclerView recyclerView;
    PopularFragment.VideoAdapter adapter;
    GridLayoutManager gridLayoutManager;

    /**
     * Page number placed in the request URL; it starts at 1.
     */
    int pageNumber = 1;

    /**
     * Items of the latest page only, not the whole feed.
     */
    List<VideoItem> pageItems;
    Button reloadButton;
    LinearLayout networkLayout;

    /**
     * Assigned by the VideoAdapter constructor, which gives it the caller's list reference itself,
     * so it and videoList are one list. Listeners index into it with bound positions.
     */
    public static List<VideoItem> videos;
    /**
     * Static, and set again by every new view, so the offline views are revealed on the first
     * offline attempt of each view.
     */
    public static boolean initialLoad = true;
    /**
     * Set while a page request is on its way, so scrolling does not ask for the next page again.
     */
    boolean loading;

    /**
     * Requests page pageNumber. When offline, it only updates views, and only the first time for
     * this view.
     */
    public void loadPopular() {
        if (AppUtils.isNetworkAvailable(getContext())) {
            RequestParams params = new RequestParams();
            params.add("type", "popular");
            params.add("page", String.valueOf(pageNumber));

            // The URL carries the key and app id from the splash screen, the request name and the
            // page; with pageNumber 3 it ends in &page=3.
            String requestUrl = "https://videoapp.example/admin/api/feed_api.php?key=" + TikiSplashScreen_Status.apiKey
                    + "&param_key=" + TikiSplashScreen_Status.appId;
            String res = "&req=popularstatus&video_type=1&page=" + String.valueOf(pageNumber);
            requestUrl = requestUrl + res;

            ApiClient api = new ApiClient();
            // Set just before sending, and cleared by each of the three callbacks overridden in
            // VideoResponseHandler, whether the request succeeds or fails.
            loading = true;
            api.getClient().get(requestUrl, new PopularFragment.VideoResponseHandler());

        } else {
            if (initialLoad) {
                initialLoad = false;
                networkLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_popular, container, false);
        RelativeLayout btm10Layout = (RelativeLayout) v.findViewById(R.id.btm10);
        RelativeLayout ads2Layout = (RelativeLayout) v.findViewById(R.id.ads2);
        ImageView bannerAdsView = (ImageView) v.findViewById(R.id.bannerads);
        SplashLaunchActivity.showBannerAd(getActivity(), btm10Layout,ads2Layout,bannerAdsView);
        // These views are kept in fields because onViewCreated and the response handler use them,
        // so onCreateView must have run first.
        recyclerView = (RecyclerView) v.findViewById(R.id.BindData);
        reloadButton = (Button) v.findViewById(R.id.btnReload);
        networkLayout = (LinearLayout) v.findViewById(R.id.divNetwork);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the reload button is given this listener, in onViewCreated.
        if (view == reloadButton) {
            // The network layout is shown again before retrying, and a successful page hides it.
            // An offline retry after the first one changes nothing, because initialLoad is already
            // false.
            networkLayout.setVisibility(View.VISIBLE);
            loadPopular();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // There are two spans per row, and GridSpanSizeLookup decides how many each cell takes.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new PopularFragment.GridSpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addOnScrollListener(new PopularScrollListener(this));

        // The network layout starts visible and stays so until a page arrives. Its reload button
        // stays hidden until a failure or an offline attempt shows it.
        networkLayout.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        reloadButton.setOnClickListener(this);
        videoList = new ArrayList<>();
        initialLoad = true;
        loadPopular();
    }

    /**
     * Receives each page reply and updates the fields and views of the enclosing fragment.
     */
    class VideoResponseHandler extends JsonHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            loading = false;
            // Any exception from the toast or the view updates is printed and otherwise ignored.
            try {
                AppUtils.showToast(getContext(), "Oops!!! Please try again");
                networkLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override

    public void onSuccess(int statusCode,Header[] headers,JSONObject response)
        {
            super.onSuccess(statusCode, headers, response);
            loading = false;
            // A null or empty JSON object leaves the list and the views as they were.
            if (response != null) {
                try {
                    if (response.length() != 0) {
                        // The reply is turned back into a string and mapped by Gson onto
                        // VideoListResponse; its video list becomes this page.
                        VideoListResponse data = new Gson().fromJson(response.toString(), VideoListResponse.class);
                        pageItems = new ArrayList<>();
                        pageItems = data.getVideos();
                        // If getVideos returned null, addAll throws a NullPointerException and the
                        // catch below shows the reload views. For example, two pages of 10 items
                        // leave 20 items, at positions 0 to 19.
                        videoList.addAll(pageItems);
                        // The first page builds the adapter over videoList itself; later pages only
                        // call notifyDataSetChanged(). Each hides the network layout, which a
                        // reload after a failed page shows.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        else {
                            adapter = new PopularFragment.VideoAdapter(PopularFragment.this, videoList);
                            recyclerView.setAdapter(adapter);
                        }
                        networkLayout.setVisibility(View.GONE);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // Parsing or list errors fall back to the offline views, so the user can
                    // retry.
                    if (networkLayout != null) {
                        networkLayout.setVisibility(View.VISIBLE);
                        reloadButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            loading = false;
            try {
                AppUtils.showToast(getContext(),"Oops!!! Please try again");
                networkLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds cells from the static videos list, not from a field of its own, so every position here
     * indexes that shared list.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        // Enclosing fragment, used by the click listeners of the cells
        final PopularFragment fragment = PopularFragment.this;

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout cellLayout;
            public ImageView thumbnail;
            public ImageView downloadButton;
            public TextView titleView;
            public TextView viewsView;

            final VideoAdapter adapter;

            public VideoViewHolder(VideoAdapter videoAdapter,View view) {
                super(view);
                adapter = videoAdapter;
                cellLayout = (LinearLayout) view.findViewById(R.id.divHome1);
                thumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
                downloadButton = (ImageView) view.findViewById(R.id.imgDownload);
                titleView = (TextView) view.findViewById(R.id.lblTitle);
                viewsView = (TextView) view.findViewById(R.id.lblViews);
            }
        }

        @Override
        public void onBindViewHolder(VideoViewHolder videoViewHolder, int i ) {
            videoViewHolder.titleView.setText(videos.get(i).getName());
            // views is a string from the feed, so "120" shows as "120 Views", and a null value
            // shows as "null Views".
            videoViewHolder.viewsView.setText(videos.get(i).getViews() + " Views");
            RequestBuilder<Drawable> requestBuilder = Glide.with(PopularFragment.this.getContext()).load(videos.get(i).getImgUrl());
            requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).placeholder(R.drawable.splash));
            requestBuilder.into(videoViewHolder.thumbnail);
            // New listeners are created on each bind, so a recycled cell always carries the
            // position it was last bound to.
            videoViewHolder.downloadButton.setOnClickListener(new DownloadClickListener2(this, i));
            videoViewHolder.itemView.setOnClickListener(new VideoPlayListener(this, i));
        }

        public VideoAdapter(PopularFragment fragment,List<VideoItem> videoList) {
            // Assigns the reference, not a copy, so items later appended to videoList appear here
            // after notifyDataSetChanged.
            videos = videoList;
        }

        @Override
        public int getItemCount() {
            // Counts the static list, so the count always matches whatever videos points at.
            return videos.size();
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoViewHolder(this, LayoutInflater.from(PopularFragment.this.getContext()).inflate(R.layout.video_cell, viewGroup, false));
        }
    }

    /**
     * Maps view type to span count: type 0 takes one of the two spans, type 2 takes the full row,
     * and any other type gets -1. VideoAdapter does not override getItemViewType, so every
     * position reports 0 and gets one span, which gives two cells per row.
     */
    class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            int itemType = adapter.getItemViewType(position);
            if (itemType != 0) {
                if (itemType != 2)
                    return -1;
                else
                    return 2;
            } else
                return 1;
        }
    }


}
