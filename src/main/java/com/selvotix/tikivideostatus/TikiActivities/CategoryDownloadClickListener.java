/*
 * Handles a tap on a category item's download control. With no network it only shows a message.
 * Otherwise it selects the item in VideoDownloadHelper and stops with a toast when
 * VideoDownloadHelper.downloadedFile is set. If that field is not set, it shows a confirm dialog.
 * The dialog's Download button goes to ConfirmDownloadListener and its Cancel button goes to
 * CancelDialogListener, and both hold this listener so they can read position.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.VideoDownloadHelper;

class CategoryDownloadClickListener implements View.OnClickListener {
  final TikiCategory_Status.VideoAdapter adapter;
  /**
   * Fixed when the listener is built; the dialog listeners read it later through this object, so
   * it must index TikiCategory_Status.statusList.
   */
  final int position;

  CategoryDownloadClickListener(TikiCategory_Status.VideoAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {

    if (!AppUtils.isNetworkAvailable(adapter.categoryStatus)) {
      AppUtils.showNoInternetMessage(adapter.categoryStatus);
    }
    else{
      VideoDownloadHelper.setSelectedVideo(TikiCategory_Status.statusList,position);
      if (VideoDownloadHelper.downloadedFile != null) {
        AppUtils.showToast(adapter.categoryStatus, "Your video already downloaded!3");
        return;
      }

      AlertDialog.Builder confirmDialog = new AlertDialog.Builder(adapter.categoryStatus);
      confirmDialog.setMessage("Are you sure you want to download this Video ?");
      // The title comes from the same static list and position that setSelectedVideo received.
      confirmDialog.setTitle(TikiCategory_Status.statusList.get(position).getName());
      confirmDialog.setCancelable(true);
      confirmDialog.setPositiveButton("Download", new ConfirmDownloadListener(this));
      confirmDialog.setNegativeButton("Cancel", new CancelDialogListener(this));

      AlertDialog dialog = confirmDialog.create();
      dialog.show();

      // getButton returns the buttons only once the dialog has been shown, so the colouring has to
      // follow dialog.show().
      Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
      positiveButton.setTextColor(adapter.categoryStatus.getResources().getColor(R.color.colorPrimary));
      Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
      negativeButton.setTextColor(adapter.categoryStatus.getResources().getColor(R.color.colorPrimary));
    }
  }
}
