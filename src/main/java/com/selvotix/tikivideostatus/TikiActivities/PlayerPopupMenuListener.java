package com.selvotix.tikivideostatus.TikiActivities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.selvotix.tikivideostatus.R;

/**
 * The player's videoview_popup menu: each item runs the player's own button branch.
 */
public class PlayerPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    final TikiVideoPlayerActivity activity;

    public PlayerPopupMenuListener(TikiVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_download) {
            // Only where the screen shows its download button: a My Download item is already on disk.
            if (activity.downloadButton.getVisibility() == View.VISIBLE) activity.onClick(activity.downloadButton);
            return true;
        }
        if (id == R.id.menu_share) {
            activity.onClick(activity.findViewById(R.id.fabShare));
            return true;
        }
        if (id == R.id.menu_whatsapp) {
            activity.onClick(activity.findViewById(R.id.fabWhatsApp));
            return true;
        }
        return false;
    }
}
