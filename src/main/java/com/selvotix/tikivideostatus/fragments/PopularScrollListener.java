package com.selvotix.tikivideostatus.fragments;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

class PopularScrollListener extends RecyclerView.n {


    final PopularFragment fragment;

    PopularScrollListener(PopularFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every scroll callback whatever dx and dy are. It advances pageNumber before
     * loadPopular, so that call requests the next page.
     */
    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {

        super.a(recyclerView, dx, dy);

        fragment.pageNumber++;
        fragment.loadPopular();

        Log.d("ssss.....", "PopularFrg............onScrolled....... ");
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);

        Log.d("ssss.....", "PopularFrg............onScrollStateChanged....... ");
    }

}
