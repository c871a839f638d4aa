package com.selvotix.tikivideostatus.fragments;

import androidx.recyclerview.widget.RecyclerView;

class VideoScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment owner;

    VideoScrollListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Every scroll callback, whatever dx and dy are, advances the owner's page by one and asks
        // for more videos.
        int scrollX =
                 this.owner.page + 1;
        this.owner.page = scrollX;
        this.owner.loadMoreVideos();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }
}
