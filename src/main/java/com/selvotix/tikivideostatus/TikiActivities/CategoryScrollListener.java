package com.selvotix.tikivideostatus.TikiActivities;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Requests the next category page whenever the list scrolls.
 */
class CategoryScrollListener extends RecyclerView.OnScrollListener {
  final TikiCategory_Status category;

  CategoryScrollListener(TikiCategory_Status category) {
    this.category = category;
  }


  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);


    // Every onScrolled call advances page and loads, whatever the direction or distance.
    category.page += 1;
    category.loadStatuses();


  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }
}
