/*
 * Opens the video player for a tapped home-grid item. onClick sets the download-button flag,
 * records the tapped position in a static player field and builds an intent with list_video
 * "Home". The player is then started either directly or through an interstitial ad, followed by a
 * custom transition.
 */
package com.selvotix.tikivideostatus.fragments;

import android.content.Intent;
import android.view.View;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;

class PlayClickListener2 implements View.OnClickListener {

        final HomeFragment.VideoAdapter adapter;

        final int position;

        PlayClickListener2(HomeFragment.VideoAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

        TikiMainActivity_Status.showDownloadButton=1;

        // The position indexes HomeFragment.videoList and travels through a static field; the
        // intent carries only the list name.
        TikiVideoPlayerActivity.videoIndex = this.position;
        TikiVideoPlayerActivity.pendingAction = 0;

        Intent intent = new Intent(adapter.homeFragment.getActivity(), TikiVideoPlayerActivity.class);
        intent.putExtra("list_video", "Home");


        // Every adInterval-th tap goes through the interstitial. With adInterval 3, counts 0 and 3
        // show it, while 1 and 2 open directly. The counter is shared with LanguageFragment and
        // advances in both branches.
        if (TikiMainActivity_Status.openCount % TikiMainActivity_Status.adInterval == 0) {

            TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
            // The intent is passed to showInterstitialAd, which is given the fragment's activity.
            SplashLaunchActivity.showInterstitialAd(adapter.homeFragment.getActivity(), intent);
        }
        else {
            TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
            adapter.homeFragment.startActivity(intent);
        }

        // Runs after both branches, on the activity of the fragment that owns the adapter.
        adapter.homeFragment.getActivity().overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
    }
    }
