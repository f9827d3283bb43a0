/*
 * Dialog showing one suggested app whose details GetAppDataConfig stored in shared preferences
 * under fixed keys. The static show methods build the dialog and show it only when the stored
 * package is not installed; any exception is printed and swallowed, so the dialog simply does not
 * appear. Showing triggers onCreate, which binds views by resource name and calls setupMoreApps to
 * fill them and wire the click handlers. Every close path also finishes the host activity when
 * exit is true.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.moreapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.util.Constant;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.MySharedPreferences;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

public class MyStore extends Dialog {
    private Activity mActivity;
    private TextView txt_app_name, txt_shortdes, txt_rating,
            txt_download, txt_size;
    private ImageView img_cover, img_icon, img_close_ads;
    private ShimmerFrameLayout btn_download;
    /**
     * Static, so it counts showMoreAppLate calls across all activities and dialogs for the life of
     * the process.
     */
    private static int count;
    /**
     * When true, closing the dialog or tapping install also finishes the host activity.
     */
    private Boolean exit = false;

    public MyStore(Activity activity, Boolean exit) {
        super(activity);
        this.mActivity = activity;
        this.exit = exit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout and view IDs are resolved by resource name through Utility rather than by R
        // constants.
        setContentView(Utility.getIdLayout(mActivity, "moreapp_dialog_layout"));

        // Full width with a transparent window background, so only the layout's own drawing shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        txt_app_name = findViewById(Utility.getIdView(mActivity, "txt_app_name"));
        txt_shortdes = findViewById(Utility.getIdView(mActivity, "txt_shortdes"));
        txt_rating = findViewById(Utility.getIdView(mActivity, "txt_rating"));
        txt_download = findViewById(Utility.getIdView(mActivity, "txt_download"));
        txt_size = findViewById(Utility.getIdView(mActivity, "txt_size"));
        img_icon = findViewById(Utility.getIdView(mActivity, "img_icon"));
        img_cover = findViewById(Utility.getIdView(mActivity, "img_cover"));
        img_close_ads = findViewById(Utility.getIdView(mActivity, "img_close_ads"));
        btn_download = findViewById(Utility.getIdView(mActivity, "btn_download"));

        // Over a fully opaque base, the moving highlight drops opacity to 0.1, making a fading
        // band sweep across the download button.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setBaseAlpha(1)
                .setDropoff(0.3f)
                .setHighlightAlpha(0.1f)
                .build();

        btn_download.setShimmer(shimmer);

        setupMoreApps();
    }

    public static void showMoreApp(Activity activity, Boolean exit) {
        try {
            final MyStore myStore = new MyStore(activity, exit);
            String PKG_NAME = MySharedPreferences.getString(activity, "PKG_NAME", "");
            if (!Utility.isInstalled(PKG_NAME, activity)) {
                myStore.show();
                FlurryAgent.logEvent("Show More App");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * count rises only on calls where the stored package is not installed. Take first=3 and
     * next=6: calls 1 and 2 do nothing, call 3 shows the dialog, calls 4 and 5 do nothing, call 6
     * shows it and resets count to 3. After that, the dialog shows on every third counted call.
     */
    public static void showMoreAppLate(Activity activity, int first, int next, Boolean exit) {
        try {
            final MyStore myStore = new MyStore(activity, exit);
            String PKG_NAME = MySharedPreferences.getString(activity, "PKG_NAME", "");
            if (!Utility.isInstalled(PKG_NAME, activity)) {
                Log.d(Constant.TAG, "First & Show MoreApp: " + first + "  " + next);
                count++;
                Log.d(Constant.TAG, "Count Show More: " + count);
                if (count == first) {
                    myStore.show();
                    FlurryAgent.logEvent("Show More App");
                }
                if (count == next) {
                    myStore.show();
                    count = first;
                    FlurryAgent.logEvent("Show Rate App");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without dismissing once the activity is gone. isDestroyed exists only from API 17,
     * so older versions check isFinishing instead. Called from onCreate, while show() has not yet
     * put the dialog on screen, it dismisses once show() is done.
     */
    public void dismissDialog(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }

        if (isShowing()) {
            dismiss();
        } else {
            new Handler().post(this::dismiss);
        }
    }

    public void setupMoreApps() {
        // Each key defaults to an empty string when the config loader has never stored a
        // suggestion.
        String PKG_NAME = MySharedPreferences.getString(mActivity, "PKG_NAME", "");
        String APPMORE_NAME = MySharedPreferences.getString(mActivity, "APPMORE_NAME", "");
        String URL_ICON = MySharedPreferences.getString(mActivity, "URL_ICON", "");
        String URL_COVER = MySharedPreferences.getString(mActivity, "URL_COVER", "");
        String SHORT_DES = MySharedPreferences.getString(mActivity, "SHORT_DES", "");
        String DOWNLOAD = MySharedPreferences.getString(mActivity, "DOWNLOAD", "");
        String RATING = MySharedPreferences.getString(mActivity, "RATING", "");
        String SIZE = MySharedPreferences.getString(mActivity, "SIZE", "");

        try {
            // With no stored package, the views keep their layout defaults and no click handlers
            // are set; only back can close the dialog.
            if (!PKG_NAME.equals("")) {
                if (!Utility.isInstalled(PKG_NAME, mActivity)) {
                    txt_app_name.setText(APPMORE_NAME);
                    txt_shortdes.setText(SHORT_DES);
                    txt_rating.setText(RATING);
                    txt_download.setText(DOWNLOAD);
                    txt_size.setText(SIZE);
                    // Picasso loads both images asynchronously, so the text appears before the
                    // icon and cover do.
                    Picasso.get().load(URL_ICON).into(img_icon);
                    Picasso.get().load(URL_COVER).into(img_cover);

                    // The download button, cover and icon all do the same thing: log the click,
                    // open the market page for the stored package, then close.
                    btn_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FlurryAgent.logEvent("Click Install");
                            Utility.gotoMarket(mActivity, PKG_NAME);
                            dismiss();
                            if (exit) mActivity.finish();
                        }
                    });

                    img_cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FlurryAgent.logEvent("Click Install");
                            Utility.gotoMarket(mActivity, PKG_NAME);
                            dismiss();
                            if (exit) mActivity.finish();
                        }
                    });

                    img_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FlurryAgent.logEvent("Click Install");
                            Utility.gotoMarket(mActivity, PKG_NAME);
                            dismiss();
                            if (exit) mActivity.finish();
                        }
                    });

                    // The close button goes through dismissDialog, so it does nothing to a
                    // destroyed host activity.
                    img_close_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog(mActivity);
                            if (exit) mActivity.finish();
                        }
                    });
                } else {
                    // The package was installed after the show check, so the dialog closes without
                    // showing the suggestion.
                    dismissDialog(mActivity);
                    if (exit) mActivity.finish();
                }
            }
        } catch (Exception e) {
            // Any failure while filling the views closes the dialog rather than leaving it half
            // populated.
            e.printStackTrace();
            dismissDialog(mActivity);
            if (exit) mActivity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through dismissDialog so a destroyed host is left alone, then honours exit.
        dismissDialog(mActivity);
        if (exit) mActivity.finish();
    }
}
