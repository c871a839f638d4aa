package com.selvotix.tikivideostatus.fragments;

import android.content.Intent;
import android.view.View;

import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.TikiActivities.TikiCategory_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;

/**
 * Click handler for one category tile. It keeps the adapter and the bound position, so a click
 * sends the category id found at that position in categoryIds.
 */
class CategoryClickListener implements View.OnClickListener {
    final CategoryFragment.CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryFragment.CategoryAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.fragment.getActivity(), TikiCategory_Status.class);
        intent.putExtra("catname", this.adapter.fragment.categoryIds.get(this.position));
        intent.putExtra("is_lang", "yes");
        // Every adInterval-th click is started through the ad launcher
        if (TikiMainActivity_Status.openCount % TikiMainActivity_Status.adInterval == 0) {
            // The shared counter is bumped on both paths. Starting from 0 with an adInterval of 3,
            // clicks 1, 4 and 7 go through the ad launcher. An adInterval of 0 makes the modulo throw
            // ArithmeticException.
            TikiMainActivity_Status.openCount++;
            SplashLaunchActivity.showInterstitialAd(this.adapter.fragment.getActivity(), intent);
            return;
        }
        TikiMainActivity_Status.openCount++;
        this.adapter.fragment.startActivity(intent);
    }
}
