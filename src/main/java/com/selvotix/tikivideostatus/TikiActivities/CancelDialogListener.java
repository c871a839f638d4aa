/*
 * Handles the Cancel button of the category download confirm dialog by cancelling the dialog, with
 * no other effect.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final CategoryDownloadClickListener categoryDownloadClickListener;

  CancelDialogListener(CategoryDownloadClickListener categoryDownloadClickListener) {
    this.categoryDownloadClickListener = categoryDownloadClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
