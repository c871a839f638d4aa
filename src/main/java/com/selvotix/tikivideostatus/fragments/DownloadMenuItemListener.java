/*
 * Handles the overflow menu of a download row; the adapter and row position come from the
 * PopupMenuClickListener that built the menu. Play opens the player at that position, Share passes
 * the file path to shareVideo, and Delete opens the confirmation dialog.
 */
package com.selvotix.tikivideostatus.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;

class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final PopupMenuClickListener listener;

    DownloadMenuItemListener(PopupMenuClickListener popupMenuClickListener) {
        this.listener = popupMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.popupPlay) {
            // Play resets the shared download-button flag and sets the player's index before opening
            // it, the same as a direct tap on the card.
            TikiMainActivity_Status.showDownloadButton = 0;
            TikiVideoPlayerActivity.videoIndex = this.listener.position;
            AppUtils.openActivity(this.listener.adapter.context, TikiVideoPlayerActivity.class, "Download_11");
            return true;
        }
        if (itemId == R.id.popupShare) {
            // The position indexes the static DownloadAdapter.downloads, so the menu acts on
            // whatever that list holds now.
            this.listener.adapter.shareVideo(DownloadAdapter.downloads.get(this.listener.position).getVideoUrl());
            return true;
        }
        if (itemId != R.id.popupDelete) {
            return onMenuItemClick(menuItem);
        }
        // Nothing is removed here; DeleteConfirmListener calls deleteVideo only if the user
        // confirms.
        this.listener.adapter.showDeleteDialog(DownloadAdapter.downloads.get(this.listener.position).getName(), this.listener.position);
        return true;
    }
}
