/*
 * Shows one category's or artist's videos in a two-column grid, fetched page by page from a remote
 * API chosen by intent extras. onCreate sets up ads, the grid and the network views, then calls
 * loadStatuses, which posts the request and leaves the reply to StatusListResponseHandler. On
 * success the handler parses the JSON with Gson and appends the videos to accumulatedItems. On the
 * first page it also creates VideoAdapter, wrapped in a Facebook or AdMob ad adapter according to
 * SplashLaunchActivity.adType; later pages only notify. VideoAdapter reads items through the
 * static statusList, which its constructor points at accumulatedItems. Failures show the reload
 * button, which calls loadStatuses again.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.VideoDownloadHelper;
import com.selvotix.tikivideostatus.TikiServices.ApiClient;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.admobads.AdMobAdapter;
import com.selvotix.tikivideostatus.fbads.FacebookAdAdapter;
import com.selvotix.tikivideostatus.model.VideoItem;
import com.selvotix.tikivideostatus.response.VideoListResponse;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TikiCategory_Status extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;

    /**
     * Assigned by the VideoAdapter constructor to the list it is given, here accumulatedItems
     * itself, so items appended later show after notifyDataSetChanged. Being static, it is shared
     * by every instance of this screen.
     */
    public static List<VideoItem> statusList;
    Context context;
    VideoAdapter adapter;
    GridLayoutManager gridLayoutManager;
    Button reloadButton;
    LinearLayout networkLayout;
    /**
     * Page number sent both as a request parameter and in the URL query; starts at 1.
     */
    int page = 1;
    List<VideoItem> newItems;
    /**
     * Static, and set again by every new screen, so the first offline attempt of each screen
     * shows the reload button; later offline attempts of that screen change no views.
     */
    public static boolean firstLoad = true;
    /**
     * Set while a page request is on its way, so scrolling does not ask for the next page again.
     */
    boolean loading;
    /**
     * Every video received so far on this screen, in arrival order; it is the adapter's data list.
     */
    List<VideoItem> accumulatedItems;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_home);

        ImageView imageView = findViewById(R.id.ad0);
        SplashLaunchActivity.loadAdImage(this, imageView);
        SplashLaunchActivity.initAds(this);
        SplashLaunchActivity.showBannerAd(this,
                (RelativeLayout) findViewById(R.id.btm10),
                (RelativeLayout) findViewById(R.id.ads2),
                (ImageView) findViewById(R.id.bannerads));

        new VideoDownloadHelper(this);

        recyclerView = (RecyclerView) findViewById(R.id.BindData);
        reloadButton = (Button) findViewById(R.id.btnReload);
        networkLayout = (LinearLayout) findViewById(R.id.divNetwork);
        context = this;

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Two spans per row; SpanSizeLookup decides how many each position takes.
        gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new CategoryScrollListener(this));


        // Start with the network layout shown and the reload button hidden until a request fails
        // or the device is offline.
        networkLayout.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        reloadButton.setOnClickListener(this);

        accumulatedItems = new ArrayList<>();

        // Reset here because the static flag may have been cleared by an earlier screen.
        firstLoad = true;
        loadStatuses();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        new VideoDownloadHelper(this);
    }

    /**
     * When offline, no request is sent. After this screen's first offline attempt, no views change
     * either.
     */
    public void loadStatuses() {
        if (AppUtils.isNetworkAvailable(context))
        {
            RequestParams params = new RequestParams();
            // The catname extra is the id sent here as cat_id and in the URL as artist_id or
            // category_id.
            params.add("cat_id", getIntent().getStringExtra("catname"));
            params.add("type", "category");
            params.add("page", String.valueOf(page));

            String url;
            // The is_lang extra must be present, since equals on a null value throws. For example,
            // "yes" queries by artist_id and any other value queries by category_id; video_type is
            // always 1.
            if (getIntent().getStringExtra("is_lang").equals("yes")){
                 url =  "https://api.example/admin_panel/api/deenew_api.php?key=" + TikiSplashScreen_Status.apiKey + "&param_key=" + TikiSplashScreen_Status.appId
                + "&req=statuslist"
                        + "&artist_id=" + getIntent().getStringExtra("catname")
                        + "&video_type=" + 1
                        + "&page=" + String.valueOf(page);
            }
            else
            {
                url =  "https://api.example/admin_panel/api/deenew_api.php?key=" + TikiSplashScreen_Status.apiKey + "&param_key=" + TikiSplashScreen_Status.appId
                        + "&req=statuslist"
                        + "&category_id=" + getIntent().getStringExtra("catname")
                        + "&video_type=" + 1
                        + "&page=" + String.valueOf(page);
            }
            new ApiClient();
            // Set before posting; both failure overloads and onSuccess clear it.
            loading = true;
            ApiClient.getClient().post(url, params, new StatusListResponseHandler());

        }
        else {
            if (firstLoad) {
                firstLoad = false;
                networkLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == reloadButton)
        {
            // Retries with the current page number; the network layout stays visible until a
            // successful page hides it.
            networkLayout.setVisibility(View.VISIBLE);

            loadStatuses();
        }
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        // enclosing activity, used by the item click listeners
        final TikiCategory_Status categoryStatus = TikiCategory_Status.this;

        /**
         * The first argument is not stored; only the list is kept, through the static statusList.
         */
        public VideoAdapter(TikiCategory_Status tikiCategoryStatus, List<VideoItem> dataSet)
        {
            TikiCategory_Status.statusList = dataSet;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            final VideoAdapter adapter;
            public ImageView downloadView;
            public ImageView thumbnailView;
            public TextView titleView;
            public TextView viewsView;
            public LinearLayout cellLayout;

            /**
             * Looks up the cell views once, so binding only sets their content.
             */
            public VideoViewHolder(VideoAdapter homeAdapter, View view) {
                super(view);
                this.adapter = homeAdapter;

                cellLayout = (LinearLayout)view.findViewById(R.id.divHome1);
                this.thumbnailView = (ImageView) view.findViewById(R.id.imgThumbnail);
                this.downloadView = (ImageView) view.findViewById(R.id.imgDownload);
                this.titleView = (TextView) view.findViewById(R.id.lblTitle);
                this.viewsView = (TextView) view.findViewById(R.id.lblViews);
            }
        }

        @Override
        public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
            // Position i indexes statusList directly. The views count is shown as the number plus
            // " Views", so 120 becomes "120 Views".
            videoViewHolder.titleView.setText(statusList.get(i).getName());
            videoViewHolder.viewsView.setText(statusList.get(i).getViews() + " Views");
            // Glide caches both original and transformed images on disk and shows the splash
            // drawable until the thumbnail arrives.
            RequestBuilder<Drawable> builder = Glide.with(context).load(statusList.get(i).getImgUrl());
            builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).placeholder(R.drawable.splash));
            builder.into(videoViewHolder.thumbnailView);

            // Listeners are recreated on each bind with this adapter and the bound position, so a
            // recycled holder acts on its new item.
            videoViewHolder.itemView.setOnClickListener(new CategoryItemClickListener(this, i));
            videoViewHolder.downloadView.setOnClickListener(new CategoryDownloadClickListener(this, i));
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoViewHolder(this, LayoutInflater.from(context).inflate(R.layout.video_cell, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            // Counts the static statusList, not a field of this adapter.
            return statusList.size();
        }
    }

    class StatusListResponseHandler extends JsonHttpResponseHandler {
        StatusListResponseHandler() {
        }

        /**
         * The JSON-body failure overload. Like the String overload below, it clears loading, shows
         * a toast and reveals the reload button.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jSONObject) {
            super.onFailure(statusCode, headers, throwable, jSONObject);
            loading = false;

            AppUtils.showToast(context, "Oops!!! Please try again");
            networkLayout.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject jSONObject) {
            super.onSuccess(statusCode, headers, jSONObject);
            loading = false;
            // A null or empty JSON object changes no views; loading has already been cleared.
            if (jSONObject != null) {
                try {
                    if (jSONObject.length() != 0) {
                        VideoListResponse response = new Gson().fromJson(jSONObject.toString(), VideoListResponse.class);
                        newItems = new ArrayList<>();
                        // Replaces the empty list just made. A missing video array leaves null
                        // here, and addAll(null) then throws into the catch below.
                        newItems = response.getVideos();
                        int adPosition = 0;

                        // Steps through positions in intervals of five; the result is not used.
                        for (int i = 0; i < newItems.size(); i++) {
                            if (adPosition == i) {
                                adPosition += 5;
                            }
                        }

                        accumulatedItems.addAll(newItems);

                        // Only the first successful page builds and attaches an adapter. Later
                        // pages notify, hide the network layout (a reload after a failed page
                        // shows it) and return here.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            networkLayout.setVisibility(View.GONE);
                            return;
                        }
                        else {
                            adapter = new VideoAdapter(TikiCategory_Status.this, accumulatedItems);
                            // adType is compared with equals, so it must not be null. Both ad
                            // wrappers get an interval of five; any other value attaches the plain
                            // adapter.
                            if (SplashLaunchActivity.adType.equals("fb")) {
                                FacebookAdAdapter fbAdapter = FacebookAdAdapter.FacebookAdAdapterBuilder.with(SplashLaunchActivity.fbNativeId, adapter, 5).build();
                                recyclerView.setAdapter(fbAdapter);
                            } else if (SplashLaunchActivity.adType.equals("admob")) {
                                AdMobAdapter.AdMobAdapterBuilder builder1 = AdMobAdapter.AdMobAdapterBuilder.with(SplashLaunchActivity.admobNativeId, adapter, "custom");
                                builder1.setAdInterval(5);
                                AdMobAdapter admobAdapter = builder1.build();
                                recyclerView.setAdapter(admobAdapter);
                            } else {
                                recyclerView.setAdapter(adapter);
                            }

                        }

                        // Reached only for the first page, after an adapter is attached.
                        networkLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    networkLayout.setVisibility(View.VISIBLE);
                    reloadButton.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * The overload for a text body; unlike the JSON overload, it does not call super.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            loading = false;
            AppUtils.showToast(context, "Oops!!! Please try again");
            networkLayout.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps view types to spans: type 0 takes one of the two columns, type 2 the full row, and any
     * other type gets -1.
     */
    class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        SpanSizeLookup() {
        }

        @Override
        public int getSpanSize(int position) {
            // Reads the unwrapped VideoAdapter field rather than the ad wrapper set on the
            // RecyclerView. VideoAdapter keeps the base getItemViewType, which returns 0, so this
            // returns 1 for every position.
            int viewType = adapter.getItemViewType(position);
            if (viewType == 0) {
                return 1;
            }
            if (viewType != 2) {
                return -1;
            }
            return 2;
        }
    }
}
