/*
 * Lists downloaded videos and handles what a user can do with each: play, share and delete. Each
 * row shows the file name and a thumbnail read from a .jpg in TikiMainActivity_Status.imageDir.
 * The overflow button opens PopupMenuClickListener, whose menu calls shareVideo or
 * showDeleteDialog, and the dialog's confirm button calls deleteVideo. The list sits in a static
 * field, and DownloadedFragment passes in its own static videos list. As a result, deleteVideo
 * edits DownloadedFragment.videos, and the adapter picks up the change through
 * notifyDataSetChanged.
 */
package com.selvotix.tikivideostatus.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.model.VideoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
    /**
     * Static, so each new adapter replaces it, and DownloadMenuItemListener reads it by position
     * without an adapter instance.
     */
    public static List<VideoItem> downloads;
    /**
     * Used for the dialog, toasts, content resolver, broadcasts and share chooser;
     * DownloadedFragment passes its activity.
     */
    Context context;
    /**
     * Scratch value reused across binds; it holds the base name of the row bound last.
     */
    String currentName;

    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView thumbnail;
        public ImageView moreButton;
        public TextView titleText;
        public TextView viewsText;

        public DownloadViewHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.divHome1);
            this.thumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
            this.moreButton = (ImageView) view.findViewById(R.id.imgMore);
            this.titleText = (TextView) view.findViewById(R.id.lblTitle);
            this.viewsText = (TextView) view.findViewById(R.id.lblViews);
        }
    }

    /**
     * Assigning the static list means the most recently built adapter decides what every instance
     * shows.
     */
    public DownloadAdapter(Context context, List<VideoItem> list) {
        this.context = context;
        downloads = list;
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder downloadViewHolder, int i) {
        downloadViewHolder.titleText.setText(downloads.get(i).getName());
        Log.d("dddd......", ".........................................name.......f13693a.size() :: " + downloads.get(i).getVideoUrl());
        this.currentName = downloads.get(i).getName();
        try {
            // The thumbnail is stored as <video name without extension>.jpg
            this.currentName = this.currentName.substring(0, this.currentName.lastIndexOf("."));
            // For clip.mp4 this reads clip.jpg in imageDir and closes it. A missing file shows the
            // splash drawable.
            try (FileInputStream thumb = new FileInputStream(new File(TikiMainActivity_Status.imageDir, this.currentName + ".jpg"))) {
                downloadViewHolder.thumbnail.setImageBitmap(BitmapFactory.decodeStream(thumb));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Only a missing thumbnail falls back to the splash image; other read errors leave the
            // image view unchanged, which may still show a recycled row's bitmap.
            downloadViewHolder.thumbnail.setImageResource(R.drawable.splash);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both listeners capture position i at bind time.
        downloadViewHolder.moreButton.setOnClickListener(new PopupMenuClickListener(this, i));
        downloadViewHolder.itemView.setOnClickListener(new PlayClickListener(this, i));
    }

    /**
     * Deletes by position in DownloadedFragment.videos. It removes the entry, deletes the matching
     * media row, requests media scans, deletes the file, then refreshes. On an exception the entry
     * goes back while its file remains, and a toast tells of the failure.
     */
    public void deleteVideo(int i) {
        // Declared before the try, so the catch can put the entry back.
        VideoItem videoItem = null;
        try {
            // A stale position makes get throw IndexOutOfBoundsException, which reaches the catch
            // with videoItem still null, so only the failure toast and the refresh run.
            videoItem = DownloadedFragment.videos.get(i);
            if (videoItem == null || videoItem.getVideoUrl() == null) {
                // Removal goes through indexOf, which finds the first entry equal to this item.
                if (videoItem != null && DownloadedFragment.videos.indexOf(videoItem) >= 0) {
                    DownloadedFragment.videos.remove(DownloadedFragment.videos.indexOf(videoItem));
                }
                notifyDataSetChanged();
            }
            String path = videoItem.getVideoUrl();
            if (DownloadedFragment.videos.indexOf(videoItem) >= 0) {
                DownloadedFragment.videos.remove(DownloadedFragment.videos.indexOf(videoItem));
            }
            // Removes the media store row whose _data column equals the file path, so the next
            // loadVideos no longer returns it.
            this.context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
            // editMetadata only sends a scan for the same file, so two scan requests go out before
            // the file is deleted.
            editMetadata(videoItem);
            scanMedia(this.context, new File(videoItem.getVideoUrl()));
            new File(videoItem.getVideoUrl()).delete();
            Toast.makeText(this.context, " Deleted Successful !! \n" + videoItem.getName(), Toast.LENGTH_LONG).show();
            notifyDataSetChanged();
        } catch (Exception e) {
            // The entry returns to its old index only if its file is still on disk and the list
            // does not already hold it.
            if (videoItem != null && videoItem.getVideoUrl() != null && new File(videoItem.getVideoUrl()).exists() && !DownloadedFragment.videos.contains(videoItem)) {
                DownloadedFragment.videos.add(i, videoItem);
            }
            Toast.makeText(this.context, " Delete Failed !! \n" + e.getMessage(), Toast.LENGTH_LONG).show();
            notifyDataSetChanged();
        }
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DownloadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_download, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    public void shareVideo(String videoPath) {
        Log.d("ssss....", "shareVideo................str ::: " + videoPath);
        Uri fromFile;
        File file = new File(videoPath);
        if (Build.VERSION.SDK_INT > 23) {
            fromFile = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", file);
            Log.d("ssss....", "shareVideo................f ::: " + file);
        } else {
            fromFile = Uri.parse("file://" + file.getAbsolutePath());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The share carries both a text message and the video stream.
        intent.putExtra(Intent.EXTRA_TEXT, "Download this app touch on below link: \n\n https://play.google.com/store/apps/details?id=" + this.context.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, fromFile);
        intent.setType("video/*");
        // Lets the receiving app read the shared content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.context.startActivity(Intent.createChooser(intent, "Share Video File"));
    }

    /**
     * The title is the video name, and position i goes to DeleteConfirmListener for the actual
     * delete.
     */
    public void showDeleteDialog(String title, int i) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        builder.setMessage("Are you sure you want to delete ?");
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setPositiveButton("Delete", new DeleteConfirmListener(this, i));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog buttons exist only after show, so the colors are set afterwards.
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Asks the media scanner to re-read one file through a broadcast; any exception is printed and
     * swallowed.
     */
    public void scanMedia(Context context, File file) {
        Log.d("nnnnn.....", ".......scanMedia....................");
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs and sends a media scan for the item's file.
     */
    private void editMetadata(VideoItem videoItem) {
        Log.d("nnnnn.....", ".......editMetadata....................");
        File file = new File(videoItem.getVideoUrl());
        Log.d("nnnnn.....", ".......scanMedia.......editMetadata............." + file);
        scanMedia(this.context, file);
    }
}
