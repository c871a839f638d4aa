package com.selvotix.tikivideostatus.fragments;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

class PopularScrollListener extends RecyclerView.OnScrollListener {


    final PopularFragment fragment;

    PopularScrollListener(PopularFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every scroll callback whatever dx and dy are. It advances pageNumber before
     * loadPopular, so that call requests the next page.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        fragment.pageNumber++;
        fragment.loadPopular();

        Log.d("ssss.....", "PopularFrg............onScrolled....... ");
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        Log.d("ssss.....", "PopularFrg............onScrollStateChanged....... ");
    }

}
