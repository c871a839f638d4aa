/*
 * Handles the Cancel button of the download confirmation dialog built by DownloadClickListener2 by
 * cancelling that dialog.
 */
package com.selvotix.tikivideostatus.fragments;

import android.content.DialogInterface;

class DownloadCancelListener2 implements DialogInterface.OnClickListener {
    final DownloadClickListener2 parent;

    DownloadCancelListener2(DownloadClickListener2 downloadclicklistener) {
        parent = downloadclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
