/*
 * Handles a tap on a grid item's download icon. If AppUtils.checkPermission fails, it only calls
 * requestPermission, so the tap has to be repeated after the permission is granted. Otherwise it
 * selects the video and returns with a toast when a downloaded file is already known. In the
 * remaining case it opens a confirmation dialog titled with the video name, whose Download and
 * Cancel buttons go to DownloadConfirmListener and DownloadCancelListener.
 */
package com.selvotix.tikivideostatus.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.VideoDownloadHelper;

class DownloadClickListener implements View.OnClickListener {

    final HomeFragment.VideoAdapter adapter;
    /**
     * Adapter position of the bound row; DownloadConfirmListener reads it back to pick the same
     * item out of HomeFragment.videoList.
     */
    final int position;

    DownloadClickListener(HomeFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.checkPermission(adapter.homeFragment.getContext())) {
            AppUtils.requestPermission(adapter.homeFragment.getActivity());
        } else {
            VideoDownloadHelper.setSelectedVideo(HomeFragment.videoList, position);
            // downloadedFile is read right after selecting this position, and when it is non-null
            // no dialog is built.
            if (VideoDownloadHelper.downloadedFile != null) {
                AppUtils.showToast(adapter.homeFragment.getContext(), "Your video already downloaded!5");
                return;
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.homeFragment.getContext());
            dialog.setMessage("Are you sure you want to download this Video ?");
            dialog.setTitle(HomeFragment.videoList.get(position).getName());
            dialog.setCancelable(true);
            // Both button listeners get this listener, so they reach the same position the dialog
            // was opened for.
            dialog.setPositiveButton("Download", new DownloadConfirmListener(this));
            dialog.setNegativeButton("Cancel", new DownloadCancelListener(this));
            AlertDialog show = dialog.create();
            show.show();
            // Colours are set after show().
            show.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(adapter.homeFragment.getResources().getColor(R.color.colorPrimary));
            show.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(adapter.homeFragment.getResources().getColor(R.color.colorPrimary));
        }
    }
}
