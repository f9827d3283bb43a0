/*
 * Shows one wallpaper full screen and offers set, share and download actions for it. onCreate
 * reads the image URL from the launching intent and, if it is present, has Picasso load it into a
 * FullResolutionTarget. That target fills the zoomable view, stores the bitmap and reveals the
 * three action rows, which stay hidden behind a progress bar until then. Download and share show a
 * non-cancelable spinner and hand the bitmap to a background runnable. Set applies the bitmap as
 * the wallpaper and finishes with RESULT_OK.
 */
package com.welrovan.win10.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welrovan.win10.R;
import com.welrovan.win10.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ActivityFullScreenView extends Activity implements View.OnClickListener {
    private static final String TAG = "FullScreenViewActivity";
    private static final String TAG_ENTRY = "entry";
    private static final String TAG_IMG_HEIGHT = "height";
    private static final String TAG_IMG_URL = "url";
    private static final String TAG_IMG_WIDTH = "width";
    private static final String TAG_MEDIA_CONTENT = "media$content";
    private static final String TAG_MEDIA_GROUP = "media$group";
    /**
     * Intent extra key for the image URL; PhotoItemClickListener writes it and onCreate reads it.
     */
    public static final String TAG_SEL_IMAGE = "selectedImage";

    /**
     * Stays null until FullResolutionTarget delivers the loaded image; the action rows that read
     * it are hidden until then.
     */
    Bitmap bitmap = null;

    SubsamplingScaleImageView imageViewTouch;
    private ImageView backButton;
    private SharedPreferences.Editor editor;
    LinearLayout llDownloadWallpaper;
    LinearLayout llSetWallpaper;
    LinearLayout llShare;
    ProgressBar pbLoader;
    private String selectedImageUrl;
    /**
     * Kept in a field because Picasso holds targets only weakly, so a local target could be
     * collected before the load finishes.
     */
    private Target target;
    WallpaperUtils utils;

    /**
     * Hides the three actions and shows the loader so that no action can run on a null bitmap.
     * FullResolutionTarget reverses this on success; its failure callback is empty, so after a
     * failed load the loader and hidden actions stay as they are.
     */
    private void fetchFullResolutionImage() {
        String imageurl = this.selectedImageUrl;
        this.pbLoader.setVisibility(View.VISIBLE);
        this.llSetWallpaper.setVisibility(View.GONE);
        this.llShare.setVisibility(View.GONE);
        this.llDownloadWallpaper.setVisibility(View.GONE);
        this.target = new FullResolutionTarget(this);
        Picasso.get()
                .load(imageurl)
                .into(this.target);
    }


    public void onBackPressed() {
        super.onBackPressed();
        // Plays a custom exit animation pair after the default back handling.
        overridePendingTransition(2130771980, 2130771981);
    }

    public void onClick(View v) {

        // Each case matches a view that onCreate registered with this listener.
        switch (v.getId()) {
            case R.id.llDownloadWallpaper /*2131296548*/:
                // The dialog is non-cancelable, so it stays up until WallpaperDownloadedNotifier
                // dismisses it through SaveImageRunnable's progress field.
                ProgressDialog progress = new ProgressDialog(new android.support.v7.view.ContextThemeWrapper(this, 2131689474));
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setTitle("Downloading Wallpaper");
                progress.setMessage("Please Wait...");
                progress.setCancelable(false);
                progress.show();
                // Saving runs off the UI thread, and the bitmap reference is taken at click time.
                new Thread(new SaveImageRunnable(this, this.bitmap, progress)).start();

                break;
            case R.id.llSetWallpaper /*2131296549*/:
                // Applies the bitmap, then reports RESULT_OK to the caller, which
                // PhotoItemClickListener started with request code 10.
                AppUtils.setMobWallpaper(this, this.bitmap);
                setResult(RESULT_OK);
                finish();

                break;
            case R.id.llShare /*2131296550*/:
                ProgressDialog progress2 = new ProgressDialog(new android.support.v7.view.ContextThemeWrapper(this, 2131689474));
                progress2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress2.setTitle("Sharing Wallpaper");
                progress2.setMessage("Please Wait...");
                progress2.setCancelable(false);
                progress2.show();
                // Same pattern as download, but the work goes to SaveTempImageRunnable.
                new Thread(new SaveTempImageRunnable(this, this.bitmap, progress2)).start();

                break;
            case R.id.back_button /*2131296306*/:
                finish();

                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_view);
        this.imageViewTouch = (SubsamplingScaleImageView) findViewById(R.id.imageViewTouch);
        this.llSetWallpaper = (LinearLayout) findViewById(R.id.llSetWallpaper);
        this.llShare = (LinearLayout) findViewById(R.id.llShare);
        this.llDownloadWallpaper = (LinearLayout) findViewById(R.id.llDownloadWallpaper);
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.pbLoader = (ProgressBar) findViewById(R.id.pbLoader);
        this.utils = new WallpaperUtils(this);
        this.llSetWallpaper.setOnClickListener(this);
        this.llShare.setOnClickListener(this);
        this.llDownloadWallpaper.setOnClickListener(this);
        // setAlpha takes 0 to 255, so 70 makes each action background about 27% opaque (70/255).
        this.llSetWallpaper.getBackground()
                .setAlpha(70);
        this.llShare.getBackground()
                .setAlpha(70);
        this.llDownloadWallpaper.getBackground()
                .setAlpha(70);
        this.backButton.setOnClickListener(this);
        Intent i = getIntent();
        // Null when the extra is missing; that takes the toast branch below and leaves the screen
        // with no image and hidden actions.
        this.selectedImageUrl = i.getStringExtra(TAG_SEL_IMAGE);
        this.editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit();
        if (this.selectedImageUrl != null) {
            fetchFullResolutionImage();
        } else {
            Toast.makeText(getApplicationContext(), getString(2131624134), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
