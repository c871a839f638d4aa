/*
 * Opens the player for a tapped category item. It first sets the static state that
 * TikiVideoPlayerActivity reads in onCreate: showDownloadButton, videoIndex and a reset
 * pendingAction. It then starts the player, directly or through
 * SplashLaunchActivity.showInterstitialAd, with list_video set to "category" so the player plays
 * TikiCategory_Status.statusList.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.content.Intent;
import android.view.View;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;

class CategoryItemClickListener implements View.OnClickListener {
  final TikiCategory_Status.VideoAdapter adapter;
  final int position;

  CategoryItemClickListener(TikiCategory_Status.VideoAdapter adapter,int position) {
    this.adapter = adapter;
    this.position = position;
  }


  @Override
  public void onClick(View v) {
    TikiMainActivity_Status.showDownloadButton = 1;

    // This must be set before the intent goes out, because the player's onCreate indexes videoList
    // with it.
    TikiVideoPlayerActivity.videoIndex = position;
    TikiVideoPlayerActivity.pendingAction = 0;


    Intent intent = new Intent(adapter.categoryStatus.context, TikiVideoPlayerActivity.class);
    intent.putExtra("list_video","category");
    // The interstitial shows whenever openCount is a multiple of adInterval. For example, with
    // adInterval 3 it shows at counts 0, 3 and 6. The counter grows in both branches.
    if (TikiMainActivity_Status.openCount % TikiMainActivity_Status.adInterval == 0) {
      TikiMainActivity_Status.openCount++;
      SplashLaunchActivity.showInterstitialAd(adapter.categoryStatus.context, intent);
    } else {
      TikiMainActivity_Status.openCount++;
      adapter.categoryStatus.startActivity(intent);
    }

    adapter.categoryStatus.overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
  }


}
