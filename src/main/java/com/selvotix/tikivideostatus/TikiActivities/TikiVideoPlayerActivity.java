/*
 * Plays the entry at videoIndex of videoList, a static list chosen through the list_video extra,
 * and offers download, share, WhatsApp and menu buttons. On each call, loadVideoSource checks
 * whether a downloaded copy exists and sets downloadedFile and videoUri to match; initializePlayer
 * runs it again before each new player. The player is built in onStart or onResume and released in
 * onStop or onPause, as chosen by K.a. releasePlayer saves the fields the next build reuses. When
 * no local copy exists outside the downloads list, the share buttons record pendingAction and
 * shareTarget and start a VideoDownloadHelper download.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import c.b.b.b.ca;
import c.b.b.b.i.C;
import c.b.b.b.i.F;
import c.b.b.b.i.v;
import c.b.b.b.l.t;
import c.b.b.b.m.K;
import c.b.b.b.z;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.VideoDownloadHelper;
import com.selvotix.tikivideostatus.fragments.DownloadedFragment;
import com.selvotix.tikivideostatus.fragments.HomeFragment;
import com.selvotix.tikivideostatus.fragments.PopularFragment;
import com.selvotix.tikivideostatus.model.VideoItem;

import java.io.File;
import java.util.List;
import java.util.Random;

public class TikiVideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {

  private PlayerView playerView;
  /**
   * Null until initializePlayer runs and again after releasePlayer; onResume relies on that null
   * to know a new player is needed.
   */
  private ca player;

  /**
   * These start at play on, window 0 and position 0; releasePlayer overwrites all three and
   * initializePlayer passes them back.
   */
  private boolean playWhenReady = true;
  private int currentWindow = 0;
  public Uri videoUri;
  private long playbackPosition = 0;
  /**
   * Static; each loadVideoSource call sets it to the computed download File when it exists and to
   * null otherwise.
   */
  public static File downloadedFile;
  public static String videoUrl = "";
  /**
   * Public statics. In the shown code pendingAction takes 0, 1, 2 or 8 and shareTarget 1 or 2.
   */
  public static int shareTarget = 0;
  public static int pendingAction = 0;


  /**
   * CategoryItemClickListener sets videoIndex before launching; PlayerConfirmDownloadListener
   * reads both fields.
   */
  public static int videoIndex = 0;
  public static List<VideoItem> videoList;


  ImageView shareButton, backButton, whatsAppButton, downloadButton, menuButton;


  TextView videoName;
  String listSource;


  @SuppressLint("InlinedApi")
  private void hideSystemUi() {
    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
        // Hide the nav bar and status bar
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        // Keep the layout stable while the system bars hide and show.
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // Keep the bars hidden after the user swipes them in.
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  /**
   * loadVideoSource must run before buildMediaSource, which reads videoUri; running it here also
   * picks up a copy downloaded since onCreate.
   */
  private void initializePlayer() {
    player = z.a(this);
    playerView.setPlayer(player);
    loadVideoSource();
    C mediaSource = buildMediaSource(videoUri);
    player.a(playWhenReady);
    player.a(currentWindow, playbackPosition);
    player.a(mediaSource, false, false);
  }


  /**
   * Does nothing without a player, so repeated calls are harmless. Otherwise it saves state for
   * the next initializePlayer and nulls the field.
   */
  private void releasePlayer() {
    if (player != null) {
      playbackPosition = player.getCurrentPosition();
      currentWindow = player.x();
      playWhenReady = player.G();
      player.b();
      player = null;
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_play);

    SplashLaunchActivity.loadAdImage(this, (ImageView) findViewById(R.id.ad0));
    SplashLaunchActivity.initAds(this);
    SplashLaunchActivity.showBannerAd(this, (RelativeLayout) findViewById(R.id.btm10),
        (RelativeLayout) findViewById(R.id.ads2),(ImageView) findViewById(R.id.bannerads));
    Random objGenerator = new Random();
    Log.d("r----", "randone nimber ads -  " + objGenerator.nextInt(3));

    downloadButton = findViewById(R.id.fabDownload);
    shareButton = findViewById(R.id.fabShare);
    whatsAppButton = findViewById(R.id.fabWhatsApp);
    backButton = findViewById(R.id.iv_back);
    videoName = findViewById(R.id.video_name);
    playerView = findViewById(R.id.video_view);
    menuButton = findViewById(R.id.ic_menu);


    whatsAppButton.setOnClickListener(this);
    shareButton.setOnClickListener(this);
    downloadButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
    menuButton.setOnClickListener(this);

    new VideoDownloadHelper(this);

    // showDownloadButton is 1 after a category item click. Only then is the download button shown.
    if(TikiMainActivity_Status.showDownloadButton == 1){
      shareButton.setVisibility(View.VISIBLE);
      whatsAppButton.setVisibility(View.VISIBLE);
      downloadButton.setVisibility(View.VISIBLE);
    }
    else
    {
      shareButton.setVisibility(View.VISIBLE);
      whatsAppButton.setVisibility(View.VISIBLE);
      downloadButton.setVisibility(View.GONE);
    }


    // A value that matches none of the four strings leaves the static videoList as an earlier
    // screen set it.
    Intent intent = getIntent();
    listSource = intent.getStringExtra("list_video");
    if(listSource.equals("Home"))
    {
      videoList = HomeFragment.videoList;
    }
    else if(listSource.equals("Popular"))
    {
      videoList = PopularFragment.videos;
    }
    else if(listSource.equals("category"))
    {
      videoList = TikiCategory_Status.statusList;
    }else if(listSource.equals("Download_11")){
      videoList = DownloadedFragment.videos;
    }


    Log.d("xxxx.....", ".......intent.........videoIndex :: "+videoIndex);
    videoName.setText(videoList.get(videoIndex).getName());
    // Sets downloadedFile before any button can be tapped.
    loadVideoSource();
  }



  @Override
  public void onStart() {
    super.onStart();
    // Build and release use the same K.a test: above 23 the player lives from onStart to onStop,
    // otherwise from onResume to onPause.
    if (K.a > 23) {
      initializePlayer();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    hideSystemUi();
    // When onStart already built a player, the null check skips a second build.
    if ((K.a <= 23 || player == null)) {
      initializePlayer();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (K.a <= 23) {
      releasePlayer();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (K.a > 23) {
      releasePlayer();
    }
  }

  /**
   * Works out the local file name a download would use. Example: a URL ending in "my clip.mp4"
   * with the name "Song.." gives an extension of ".mp4", taken from the last dot, and a file name
   * of "Song.mp4".
   */
  public void loadVideoSource()
  {
    videoUrl = videoList.get(videoIndex).getVideoUrl();


    // A null or empty URL finishes the activity without touching videoUri or downloadedFile.
    if ((videoUrl!=null) && (!videoUrl.equals("")))
    {

      // The %20 form is used only to take the extension; the remote URI below is parsed from the
      // unchanged URL.
      String temp = videoUrl.replace(" ", "%20");
      String fileName = videoList.get(videoIndex).getName().replace("..","");
      String extension = temp.substring(temp.lastIndexOf("."));
      fileName = fileName.concat(extension);
      // Existence is checked on every call, so the result follows downloads that finish between
      // calls.
      File file = new File(AppUtils.getDownloadFile(fileName).toString());
      if (file.exists())
      {
          downloadedFile = AppUtils.getDownloadFile(fileName);
      }
      else
      {
        downloadedFile = null;
      }

      if(downloadedFile != null)
      {
        videoUri = Uri.fromFile(downloadedFile);
      }
      else
      {
        videoUri = Uri.parse(videoList.get(videoIndex).getVideoUrl());
      }

    }
    else
    {
      finish();
    }
  }


  @Override
  public void onClick(View v) {
    v.setAnimation(AppUtils.getClickAnimation(this));

    // Every button, the back button included, acts only when a network is available.
    if (AppUtils.isNetworkAvailable(this)) {
      Log.d("xxxx......", "onClick.............v...DownloadedFile :: "+downloadedFile);
      Log.d("xxxx......", "onClick.............v...videoIndex :: "+videoIndex);

      if (v.getId() == R.id.fabDownload) {
        if(!AppUtils.isNetworkAvailable(this)){
          AppUtils.showNoInternetMessage(this);
        }
        else {
          VideoDownloadHelper.setSelectedVideo(videoList,videoIndex);
          if (downloadedFile != null) {
            AppUtils.showToast(this, "Your video already downloaded!4");
            return;
          }


          // Stays 8 while the dialog is open: Cancel resets it to 0, and Download keeps it.
          pendingAction = 8;
          AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
          confirmDialog.setMessage("Are you sure you want to download this Video ?");
          confirmDialog.setTitle(videoList.get(videoIndex).getName());
          confirmDialog.setCancelable(true);
          confirmDialog.setPositiveButton("Download", new PlayerConfirmDownloadListener(this));
          confirmDialog.setNegativeButton("Cancel", new PlayerCancelDialogListener(this));

          AlertDialog dialog = confirmDialog.create();
          dialog.show();

          dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
          dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
          return;
        }
      }

      if (v.getId() == R.id.fabShare) {
        shareTarget = 1;
        if (!AppUtils.isNetworkAvailable(this)) {
          AppUtils.showNoInternetMessage(this);
        }
        else{
          // Order of choices: a local copy; then, for the downloads list, the entry's URL used as
          // a file path; then a download with pendingAction 1.
          if (downloadedFile != null){
            shareVideoFile(downloadedFile);
            return;
          }
          else if (listSource.equals("Download_11")){
            shareVideoFile(new File(videoList.get(videoIndex).getVideoUrl()));
            return;
          }
          VideoDownloadHelper.setSelectedVideo(videoList,videoIndex);
          Log.d("xxxx......","onClick.............fabShare...DownloadedFile :: "+downloadedFile);

          if(downloadedFile != null) {

            shareDownloadedVideo(String.valueOf(downloadedFile));
            return;
          }

          pendingAction = 1;
          // This is the same sequence the confirm dialog uses: clear downloadStarted, then
          // startDownload and preloadVideo.
          VideoDownloadHelper.downloadStarted = false;
          VideoDownloadHelper.startDownload(videoList,videoIndex);
          VideoDownloadHelper.preloadVideo(videoList,videoIndex);
          return;
        }
      }
      if (v.getId() == R.id.fabWhatsApp) {
        shareTarget = 2;
        if (!AppUtils.isNetworkAvailable(this)) {
          AppUtils.showNoInternetMessage(this);
        }
        else{
          // The install check comes first, so the downloads-list case never opens an intent when
          // the package is missing.
          if (!AppUtils.isAppInstalled(this, "com.whatsapp")) {
            Toast.makeText(this, "WhatsApp not found", Toast.LENGTH_SHORT).show();
            return;
          }
          else if(listSource.equals("Download_11")){

            shareToWhatsApp(String.valueOf(videoList.get(videoIndex).getVideoUrl()));
            return;
          }

          Log.d("xxxx......","onClick.............fabWhatsApp...DownloadedFile :: "+downloadedFile);
          VideoDownloadHelper.setSelectedVideo(videoList,videoIndex);
          if(downloadedFile!= null)
          {
            shareToWhatsApp(String.valueOf(downloadedFile));
            return;
          }
          pendingAction = 2;
          VideoDownloadHelper.downloadStarted = false;
          VideoDownloadHelper.startDownload(videoList,videoIndex);
          VideoDownloadHelper.preloadVideo(videoList,videoIndex);
          return;
        }
      }

      if (v.getId() == R.id.iv_back) {
        finish();
        return;
      }

      if(v.getId() == R.id.ic_menu){
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.videoview_popup, popup.getMenu());
        popup.setOnMenuItemClickListener(new PlayerPopupMenuListener(this));
        popup.show();
        return;
      }
    }
    // Reached whenever the network check at the top fails.
    AppUtils.showNoInternetMessage(this);
  }
  public void shareDownloadedVideo(String videoPath) {
    File media = new File(String.valueOf(downloadedFile));

    Uri uri = null;

    if (Build.VERSION.SDK_INT > 23) {
      uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", media);
    } else {
      uri = Uri.parse("file://" + media.getAbsolutePath());
    }

    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.putExtra(Intent.EXTRA_TEXT,
      "Download this app touch on below link: \n\n https://play.google.com/store/apps/details?id=" + getPackageName());
    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
    sharingIntent.setType("video/*");
    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivity(Intent.createChooser(sharingIntent, "Share Video File"));
  }
  /**
   * Uses the same URI handling, but setPackage limits the send to the checked package. It repeats
   * the install check, so a direct call shows the toast instead of sending.
   */
  public void shareToWhatsApp(String videoPath) {
    if(AppUtils.isAppInstalled(this,"com.whatsapp")) {
      File media = new File(videoPath);

      Uri uri = null;

      if (Build.VERSION.SDK_INT > 23) {
        uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", media);
      } else {
        uri = Uri.parse("file://" + media.getAbsolutePath());
      }

      Intent sharingIntent = new Intent(Intent.ACTION_SEND);
      sharingIntent.putExtra(Intent.EXTRA_TEXT,
        "Download this app touch on below link: \n\n https://play.google.com/store/apps/details?id=" + getPackageName());
      sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
      sharingIntent.setType("video/*");
      sharingIntent.setPackage("com.whatsapp");
      sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(Intent.createChooser(sharingIntent, "Share Video File"));
    }else {
      Toast.makeText(this, "WhatsApp not found", Toast.LENGTH_SHORT).show();
    }
  }



  /**
   * getUriForFile requires videoFile to lie under a path the provider declares.
   */
  public void shareVideoFile(File videoFile) {
    Uri uri = null;

    if (Build.VERSION.SDK_INT > 23) {
      uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile);
    } else {
      uri = Uri.parse("file://" + videoFile.getAbsolutePath());
    }

    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
    sharingIntent.putExtra(Intent.EXTRA_TEXT,
      "Download this app touch on below link: \n\n https://play.google.com/store/apps/details?id=" + getPackageName());
    sharingIntent.setType("video/*");
    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivity(Intent.createChooser(sharingIntent, "Share Video File"));
  }

  /**
   * Two sources come from one factory, one from uri and one from the videoUri field, and are
   * passed together to new v. initializePlayer passes videoUri, so both sources use the same URI.
   */
  private C buildMediaSource(Uri uri) {

    t dataSourceFactory =
      new t(this, "exoplayer-codelab");
    F.a_2 factory =
      new F.a_2(dataSourceFactory);

    F videoSource1 = factory.a(uri);
    F videoSource2 = factory.a(videoUri);
    v LoopingSource =
      new v(new C[]{videoSource1, videoSource2});
    return LoopingSource;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
