/*
 * Opens R.menu.popup anchored to the tapped overflow button and passes itself to
 * DownloadMenuItemListener, so each menu choice acts on the captured adapter and row position.
 */
package com.selvotix.tikivideostatus.fragments;

import android.view.View;
import android.widget.PopupMenu;

import com.selvotix.tikivideostatus.R;

class PopupMenuClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;

    PopupMenuClickListener(DownloadAdapter downloadAdapter, int i) {
        this.adapter = downloadAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new DownloadMenuItemListener(this));
        popupMenu.show();
    }
}
