/*
 * Handles a tap on a cell's download icon in the popular grid. If AppUtils reports that the needed
 * permission is missing, it only requests it and does nothing else on this tap. Otherwise it
 * records the tapped video with VideoDownloadHelper and, unless a downloaded file is already
 * known, asks for confirmation in a dialog whose buttons pass to DownloadConfirmListener2 and
 * DownloadCancelListener2.
 */
package com.selvotix.tikivideostatus.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.VideoDownloadHelper;

class DownloadClickListener2 implements View.OnClickListener {
    final PopularFragment.VideoAdapter adapter;
    final int position;

    DownloadClickListener2(PopularFragment.VideoAdapter videoadapter, int i) {
        adapter = videoadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.checkPermission(adapter.fragment.getContext())) {
            AppUtils.requestPermission(adapter.fragment.getActivity());
        } else {
            // The selection is recorded before downloadedFile is read, and a non-null
            // downloadedFile ends the tap with a toast and no dialog.
            VideoDownloadHelper.setSelectedVideo(PopularFragment.videos, position);
            if (VideoDownloadHelper.downloadedFile != null) {
                AppUtils.showToast(adapter.fragment.getContext(), "Your video already downloaded!1");
                return;
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getContext());
            builder.setMessage("Are you sure you want to download this Video ?");
            // The title is the video name from the shared static list at the position captured
            // when the cell was bound.
            builder.setTitle(PopularFragment.videos.get(position).getName());
            builder.setCancelable(true);
            // Both button listeners get this object, so the confirm listener can read position
            // from it later.
            builder.setPositiveButton("Download", new DownloadConfirmListener2(this));
            builder.setNegativeButton("Cancel", new DownloadCancelListener2(this));
            final AlertDialog alertDialog = builder.create();
            // Colouring follows show().
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(adapter.fragment.getResources().getColor(R.color.colorPrimary));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(adapter.fragment.getResources().getColor(R.color.colorPrimary));
        }
    }
}
