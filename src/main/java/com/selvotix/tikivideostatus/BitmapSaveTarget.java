/*
 * Image-load target that writes the loaded bitmap as a JPEG into TikiMainActivity_Status.imageDir.
 * The file is named after the list item at the stored position. onBitmapLoaded does all the work,
 * and the failure and prepare callbacks only log. Any exception while saving is caught and logged,
 * so a failed save sends no signal back to the caller.
 */
package com.selvotix.tikivideostatus;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.model.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

final class BitmapSaveTarget implements com.squareup.picasso.Target {
    final List items;
    final int position;

    BitmapSaveTarget(List list, int i) {
        this.items = list;
        this.position = i;
    }

    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        Log.e("dddd....hh.......", "bitmap :::: " + bitmap);
        try {
            // Creates the directory tree on the first save. The result of mkdirs is ignored, so a
            // failure shows up as an exception when the stream is opened.
            if (!TikiMainActivity_Status.imageDir.exists()) {
                TikiMainActivity_Status.imageDir.mkdirs();
            }
            // An item named clip1 becomes clip1.jpg, and a later item with the same name replaces
            // that file.
            File file = new File(TikiMainActivity_Status.imageDir, ((VideoItem) this.items.get(this.position)).getName() + ".jpg");
            Log.e("dddd....hh.......", "my :::: " + file);
            // Closed by the try even when compress or flush throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // Quality is on a 0 to 100 scale, so 90 keeps most detail while still compressing.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
            }
            Log.e("dddd....hh.......", ":::::: DONE :::: ");
        } catch (Exception e) {
            Log.e("kkkk....hh.......", "e :::: " + e);
        }
    }

    public void onBitmapFailed(Drawable drawable) {
        Log.e("kkkk....hh.......", "onBitmapFailed .............................");
    }

    public void onPrepareLoad(Drawable drawable) {
        Log.e("kkkk....hh.......", "onPrepareLoad .............................");
    }
}
