package com.selvotix.tikivideostatus.fragments;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class VideoScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment owner;

    VideoScrollListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // At the end of the list, with no page on its way, advances the owner's page by one and
        // asks for more videos.
        GridLayoutManager grid = this.owner.gridLayoutManager;
        if (this.owner.loading || grid.findFirstVisibleItemPosition() + grid.getChildCount() < grid.getItemCount()) {
            return;
        }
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
