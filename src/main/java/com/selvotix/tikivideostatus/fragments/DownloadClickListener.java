package com.selvotix.tikivideostatus.fragments;

import android.view.View;

import androidx.appcompat.app.l;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.VideoDownloadHelper;

class DownloadClickListener implements View.OnClickListener {

    final HomeFragment.VideoAdapter adapter;
    final int position;

    DownloadClickListener(HomeFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Without the permission AppUtils checks, it only requests it, so the user must tap again.
     * Otherwise the selected video is set before downloadedFile is checked, and a non-null file
     * skips the dialog.
     */
    @Override
    public void onClick(View view) {
        if (!AppUtils.isPermissionGranted(adapter.homeFragment.m())) {
            AppUtils.requestPermission(adapter.homeFragment.f());
        } else {
            VideoDownloadHelper.setSelectedVideo(HomeFragment.videoList, position);
            if (VideoDownloadHelper.downloadedFile != null) {
                AppUtils.showToast(adapter.homeFragment.m(), "Your video already downloaded!5");
                return;
            }

            l.a_2 dialog = new l.a_2(adapter.homeFragment.m());
            dialog.b("Are you sure you want to download this Video ?");
            dialog.a(HomeFragment.videoList.get(position).getTitle());
            dialog.a(true);
            dialog.b("Download", new DownloadConfirmListener(this));
            dialog.a("Cancel", new DownloadCancelListener(this));
            l show = dialog.a();
            show.show();
            // Colours are set after show(). -2 equals DialogInterface.BUTTON_NEGATIVE.
            show.b(l.BUTTON_POSITIVE).setTextColor(adapter.homeFragment.D().getColor(R.color.colorPrimary));
            show.b(-2).setTextColor(adapter.homeFragment.D().getColor(R.color.colorPrimary));
        }
    }
}
