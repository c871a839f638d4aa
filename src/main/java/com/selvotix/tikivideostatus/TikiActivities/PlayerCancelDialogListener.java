/*
 * Handles Cancel in the player's download dialog: it resets TikiVideoPlayerActivity.pendingAction
 * from 8 to 0, then cancels the dialog.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.content.DialogInterface;

class PlayerCancelDialogListener implements DialogInterface.OnClickListener {
  final TikiVideoPlayerActivity activity;

  PlayerCancelDialogListener(TikiVideoPlayerActivity playerActivity) {
    this.activity = playerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    TikiVideoPlayerActivity.pendingAction = 0;
    dialog.cancel();
  }
}
