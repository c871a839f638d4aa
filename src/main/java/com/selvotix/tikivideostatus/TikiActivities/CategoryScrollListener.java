package com.selvotix.tikivideostatus.TikiActivities;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Requests the next category page when the list is scrolled to its end.
 */
class CategoryScrollListener extends RecyclerView.OnScrollListener {
  final TikiCategory_Status category;

  CategoryScrollListener(TikiCategory_Status category) {
    this.category = category;
  }


  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);


    // Only at the end of the list, and not while a page is on its way.
    GridLayoutManager grid = category.gridLayoutManager;
    if (category.loading || grid.findFirstVisibleItemPosition() + grid.getChildCount() < grid.getItemCount()) {
      return;
    }
    category.page += 1;
    category.loadStatuses();


  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }
}
