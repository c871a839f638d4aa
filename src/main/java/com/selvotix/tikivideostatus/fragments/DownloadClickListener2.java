package com.selvotix.tikivideostatus.fragments;

import android.view.View;

import androidx.appcompat.app.l;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.VideoDownloadHelper;

/**
 * Download icon of one cell; position is fixed when the cell is bound.
 */
class DownloadClickListener2 implements View.OnClickListener {
    final PopularFragment.VideoAdapter adapter;
    final int position;

    DownloadClickListener2(PopularFragment.VideoAdapter videoadapter, int i) {
        adapter = videoadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // Without permission it only requests it, so the user must tap again afterwards.
        if (!AppUtils.checkPermission(adapter.fragment.m())) {
            AppUtils.requestPermission(adapter.fragment.f());
        } else {
            // Selects the video before downloadedFile is checked, which is read right after.
            VideoDownloadHelper.setSelectedVideo(PopularFragment.videos, position);
            if (VideoDownloadHelper.downloadedFile != null) {
                AppUtils.showMessage(adapter.fragment.m(), "Your video already downloaded!1");
                return;
            }

            final l.a_2 builder = new l.a_2(adapter.fragment.m());
            builder.b("Are you sure you want to download this Video ?");
            builder.a(PopularFragment.videos.get(position).getName());
            builder.a(true);
            builder.b("Download", new DownloadConfirmListener2(this));
            builder.a("Cancel", new DownloadCancelListener2(this));
            final l alertDialog = builder.a();
            // Colouring follows show(); -1 and -2 are DialogInterface's positive and negative
            // button ids.
            alertDialog.show();
            alertDialog.b(-1).setTextColor(adapter.fragment.D().getColor(R.color.colorPrimary));
            alertDialog.b(-2).setTextColor(adapter.fragment.D().getColor(R.color.colorPrimary));
        }
    }
}
