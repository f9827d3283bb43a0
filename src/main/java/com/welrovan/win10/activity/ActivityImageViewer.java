/*
 * Opens a swipeable viewer over every picture in the folder of the image path passed in the
 * intent, starting at that image. The folder is listed and filtered with AppUtils.isPicture, and
 * the passed path's index in that list becomes the pager's start page. Without a path, only a
 * toast is shown, but the share and back buttons are wired either way.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.welrovan.win10.adapter.ImagePagerAdapter;
import com.welrovan.win10.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class ActivityImageViewer extends Activity {
    PagerAdapter adapter;
    ArrayList<String> image_paths = null;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492940);
        String stringExtra = getIntent().getStringExtra("image_path");
        int i = 0;
        if (stringExtra != null) {
            File parent = new File(stringExtra).getParentFile();
            // parent is null for a path with no folder part, and listFiles returns null when the
            // folder can't be read; in both cases the fallback below is used.
            File[] listFiles = parent == null ? null : parent.listFiles();
            if (listFiles == null) {
                // The folder can't be listed: the passed image is shown alone.
                listFiles = new File[]{new File(stringExtra)};
            }
            this.image_paths = new ArrayList<>();
            for (File file : listFiles) {
                if (AppUtils.isPicture(file)) {
                    this.image_paths.add(file.getAbsolutePath());
                }
            }
            // Picks the index whose absolute path equals the passed string. If none matches, for
            // example because the extra is a relative path or not a picture, the pager starts at
            // 0.
            for (int i2 = 0; i2 < this.image_paths.size(); i2++) {
                if (this.image_paths.get(i2).equals(stringExtra)) {
                    i = i2;
                }
            }
            this.viewPager = (ViewPager) findViewById(2131296612);
            this.adapter = new ImagePagerAdapter(this, this.image_paths);
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.setCurrentItem(i);
            this.viewPager.setOffscreenPageLimit(1);
        } else {
            Toast.makeText(this, getString(2131624219), Toast.LENGTH_LONG).show();
        }
        findViewById(2131296514).setOnClickListener(new ShareClickListener(this));
        findViewById(2131296484).setOnClickListener(new ImageBackListener(this));
    }
}
