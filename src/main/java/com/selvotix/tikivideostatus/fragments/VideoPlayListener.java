/*
 * Opens the video player for a tapped cell in the popular grid. Before starting
 * TikiVideoPlayerActivity with the "Popular" argument, it sets static fields on the main and
 * player activities: showDownloadButton to 1, videoIndex to the captured position, and
 * pendingAction to 0.
 */
package com.selvotix.tikivideostatus.fragments;

import android.view.View;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;

class VideoPlayListener implements View.OnClickListener {
    final PopularFragment.VideoAdapter adapter;
    final int position;

    VideoPlayListener(PopularFragment.VideoAdapter videoadapter, int i) {
        adapter = videoadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        TikiMainActivity_Status.showDownloadButton = 1;
        TikiVideoPlayerActivity.videoIndex = position;
        TikiVideoPlayerActivity.pendingAction = 0;
        AppUtils.openActivity(adapter.fragment.getContext(), TikiVideoPlayerActivity.class,"Popular");
        // The transition override comes right after the activity is started, so both animations
        // apply to this launch.
        adapter.fragment.getActivity()
                .overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
    }
}
