package com.selvotix.tikivideostatus.fragments;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class PopularScrollListener extends RecyclerView.OnScrollListener {


    final PopularFragment fragment;

    PopularScrollListener(PopularFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * At the end of the list, with no page on its way, it advances pageNumber before loadPopular,
     * so that call requests the next page.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        GridLayoutManager grid = fragment.gridLayoutManager;
        if (!fragment.loading && grid.findFirstVisibleItemPosition() + grid.getChildCount() >= grid.getItemCount()) {
            fragment.pageNumber++;
            fragment.loadPopular();
        }

        Log.d("ssss.....", "PopularFrg............onScrolled....... ");
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        Log.d("ssss.....", "PopularFrg............onScrollStateChanged....... ");
    }

}
