package com.selvotix.tikivideostatus.TikiActivities;

import android.content.Intent;
import android.view.View;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;

class CategoryItemClickListener implements View.OnClickListener {
  final TikiCategory_Status.VideoAdapter holder;
  final int position;

  CategoryItemClickListener(TikiCategory_Status.VideoAdapter holder,int position) {
    this.holder = holder;
    this.position = position;
  }


  @Override
  public void onClick(View v) {
    // Setting 1 makes the player show its download button. The index and a cleared pendingAction
    // are set statically before the intent starts.
    TikiMainActivity_Status.savedImageCount = 1;

    TikiVideoPlayerActivity.videoIndex = position;
    TikiVideoPlayerActivity.pendingAction = 0;


    Intent intent = new Intent(holder.categoryStatus.context, TikiVideoPlayerActivity.class);
    intent.putExtra("list_video","category");
    // The interstitial shows whenever unusedCounter is a multiple of tabCount. For example, with
    // tabCount 3 it shows at counts 0, 3 and 6. The counter grows in both branches.
    if (TikiMainActivity_Status.unusedCounter % TikiMainActivity_Status.tabCount == 0) {
      TikiMainActivity_Status.unusedCounter++;
      SplashLaunchActivity.showInterstitialAd(holder.categoryStatus.context, intent);
    } else {
      TikiMainActivity_Status.unusedCounter++;
      holder.categoryStatus.startActivity(intent);
    }

    holder.categoryStatus.overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
  }


}
