/*
 * Builds a two-column grid of fixed video categories with bundled images, shown under ad views
 * from SplashLaunchActivity. onCreateView turns three parallel arrays into CategoryAd items and
 * hands them to CategoryAdapter. It may then wrap that adapter in a native-ad adapter, chosen by
 * SplashLaunchActivity.adType. Each bound row gets a CategoryClickListener that holds the adapter
 * and the row position. On a tap, that listener reads the category id at the same position from
 * categoryIds, so names, ids and images must stay aligned by index.
 */
package com.selvotix.tikivideostatus.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.admobads.AdMobAdapter;
import com.selvotix.tikivideostatus.fbads.FacebookAdAdapter;
import com.selvotix.tikivideostatus.model.CategoryAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryFragment extends Fragment {
    /**
     * Display names; their count drives the item loop in onCreateView.
     */
    List<String> categoryNames;
    /**
     * Ids sent as the "catname" extra when a category is tapped; index i matches categoryNames
     * index i, so tapping "Sad" at index 1 sends "2".
     */
    List<String> categoryIds;
    ArrayList<CategoryAd> categoryAds;
    private RecyclerView recyclerView;
    /**
     * Drawable resource ids, one per name in the same order; it must be at least as long as
     * categoryNames, or the loop throws ArrayIndexOutOfBoundsException.
     */
    int[] categoryImages;
    /**
     * The list the adapter actually shows, rebuilt on each onCreateView.
     */
    ArrayList<CategoryAd> categories;

    /**
     * A non-static inner class, so it reaches the enclosing fragment both through its fragment
     * field and through CategoryFragment.this.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        private List<CategoryAd> items;
        /**
         * Used by CategoryClickListener to read categoryIds and to start the next activity.
         */
        final CategoryFragment fragment;

        public CategoryAdapter(CategoryFragment categoryFragment, List<CategoryAd> list) {
            this.fragment = categoryFragment;
            this.items = list;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new CategoryViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.allcatlistitem, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
            categoryViewHolder.nameText.setText(this.items.get(i).getCategory());
            Log.d("cccc...", "........adap..............getCategory()...." + this.items.get(i).getCategory());
            // A new listener is made on every bind, so it captures the position this row has now.
            categoryViewHolder.itemView.setOnClickListener(new CategoryClickListener(this, i));
            // The count field holds an int drawable resource id set in onCreateView, so Glide
            // loads a bundled image here.
            RequestBuilder<Drawable> request = Glide.with(CategoryFragment.this.getContext()).load(this.items.get(i).getCount());
            // Images are cached on disk, and the splash drawable shows until the image is ready.
            request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).placeholder(R.drawable.splash));
            request.into(categoryViewHolder.imageView);
        }

        @Override
        public int getItemCount() {
            Log.d("cccc...", "........adap..............f13662b...." + this.items.size());
            return this.items.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            final CategoryAdapter adapter;
            public TextView nameText;
            public ImageView imageView;

            public CategoryViewHolder(CategoryAdapter categoryAdapter, View view) {
                super(view);
                this.adapter = categoryAdapter;
                this.nameText = (TextView) view.findViewById(R.id.catname);
                this.imageView = (ImageView) view.findViewById(R.id.img);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
        SplashLaunchActivity.loadAdImage(getActivity(), (ImageView) rootView.findViewById(R.id.ad0));
        RelativeLayout btm = (RelativeLayout) rootView.findViewById(R.id.btm10);
        RelativeLayout ads = (RelativeLayout) rootView.findViewById(R.id.ads2);
        ImageView bannerAdRight = (ImageView) rootView.findViewById(R.id.bannerads);
        // The banner container views from the layout are handed to SplashLaunchActivity, which
        // decides what they show.
        SplashLaunchActivity.showBannerAd(getActivity(), btm, ads, bannerAdRight);
        this.categoryNames = Arrays.asList(new String[]{"Love & Romantic", "Sad", "Dance & Party", "Dialogue", "Funny", "Attitude", "Devotional", "Cover"});
        this.categoryIds = Arrays.asList(new String[]{"1", "2", "5", "6", "7", "8", "9",
                "10"});
        this.categoryImages = new int[]{R.drawable.love_romance, R.drawable.sad, R.drawable.dance_party,
                R.drawable.dialogue, R.drawable.funny, R.drawable.attitude, R.drawable.devotional,
                R.drawable.cover};
        // Fresh lists on each call, so recreating the view does not add the categories twice.
        this.categories = new ArrayList<>();
        this.categoryAds = new ArrayList<>();
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.AlldatarecyclerView);
        Log.d("cccc...", "....................f13674b......" + this.categoryNames.size());
        // Pairs each name with the image at the same index; for example, i = 2 gives "Dance &
        // Party" with R.drawable.dance_party.
        for (int i = 0; i < this.categoryNames.size(); i++) {
            CategoryAd categoryAd = new CategoryAd();
            categoryAd.setCategory(this.categoryNames.get(i));
            categoryAd.setCount(this.categoryImages[i]);
            this.categories.add(categoryAd);
        }
        Log.d("cccc...", "......................f13681i...." + this.categories.size());
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, this.categories);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // With an adType of neither "fb" nor "admob", the plain category adapter is used directly.
        if (SplashLaunchActivity.adType.equals("fb")) {
            FacebookAdAdapter facebookAdapter = FacebookAdAdapter.FacebookAdAdapterBuilder.with(SplashLaunchActivity.fbNativeId, categoryAdapter, 5).build();
            this.recyclerView.setAdapter(facebookAdapter);
        } else if (SplashLaunchActivity.adType.equals("admob")) {
            // The AdMob wrapper gets an ad interval of 5 along with the native ad id from
            // SplashLaunchActivity.
            AdMobAdapter.AdMobAdapterBuilder builder = AdMobAdapter.AdMobAdapterBuilder.with(SplashLaunchActivity.admobNativeId, categoryAdapter, "custom");
            builder.setAdInterval(5);
            this.recyclerView.setAdapter(builder.build());
        } else {
            this.recyclerView.setAdapter(categoryAdapter);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // All setup happens in onCreateView; this only calls the superclass.
        super.onViewCreated(view, bundle);
    }
}
