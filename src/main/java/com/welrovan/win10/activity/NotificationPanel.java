/*
 * Runs once as a Runnable to wire the activity's views, and afterwards acts as the shared click
 * and long-click listener for many of them. run() attaches the notification adapter and its
 * listeners, then builds the sectioned tile adapter on a two-column grid, then sets listeners on
 * the start button, clock and panel and taskbar views. onClick tells views apart by identity with
 * the activity's fields or by resource id, and any view not matched by those checks is taken to be
 * a panel image. The helper listeners built in run() receive this object rather than the activity.
 */
package com.welrovan.win10.activity;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.R;
import com.welrovan.win10.adapter.SectionAdapter;
import com.welrovan.win10.dao.StartMenuDao;
import com.welrovan.win10.util.AppUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * Second stage of the launcher's set-up, a second after onCreate: the action center's
 * notification list, the start menu's tiles and the taskbar's and start menu's buttons. Its two
 * panel images open and close the action center.
 */
class NotificationPanel implements Runnable, View.OnClickListener, View.OnLongClickListener {
    /**
     * Left package-visible; the listeners created in run() are handed this object and reach the
     * activity through this field.
     */
    final MainActivity mainActivity;
    private final SwipeMenuListView lv_notification;
    private final ImageView iv_panel_one, iv_panel_two;

    NotificationPanel(MainActivity mainActivity, SwipeMenuListView lv_notification, ImageView iv_panel_one, ImageView iv_panel_two) {
        this.mainActivity = mainActivity;
        this.lv_notification = lv_notification;
        this.iv_panel_one = iv_panel_one;
        this.iv_panel_two = iv_panel_two;
    }

    @Override
    public void run() {
        // The adapter is the activity's own instance, the same one NoticeReceiver notifies, so
        // rows added there appear in this list.
        lv_notification.setAdapter(mainActivity.notificationAdapter);
        lv_notification.setOnItemClickListener(new NotificationItemClickListener(this));
        lv_notification.setOnSwipeListener(new NotificationSwipeListener(this));

        // Stored on the activity's fields, so other code reaches the DAO and section adapter
        // through them from now on; a second run() would replace both.
        mainActivity.startMenuDAO = new StartMenuDao();
        mainActivity.sectionAdapter = new SectionedRecyclerViewAdapter();
        // Each section gets a tag, its localized title and its item list from the activity.
        mainActivity.sectionAdapter.addSection("life_at_a_glance", new SectionAdapter(mainActivity, mainActivity.getString(R.string.life_at_a_glance), mainActivity.getLifeAtGlanceList()));
        mainActivity.sectionAdapter.addSection("play_and_explore", new SectionAdapter(mainActivity, mainActivity.getString(R.string.play_and_explore), mainActivity.getPlaySectionList()));
        mainActivity.sectionAdapter.addSection("apps", new SectionAdapter(mainActivity, mainActivity.getString(R.string.apps), mainActivity.getAppsSectionList()));
        // Two columns; SectionSpanSizeLookup decides per position whether an item takes one span
        // or both.
        GridLayoutManager grid = new GridLayoutManager(mainActivity, 2);
        grid.setSpanSizeLookup(new SectionSpanSizeLookup(this));
        RecyclerView tiles = mainActivity.findViewById(R.id.quick_tile);
        tiles.setLayoutManager(grid);
        tiles.setAdapter(mainActivity.sectionAdapter);

        // The start button, the hidden start menu text, the transparent overlay and the clock get
        // their own listener classes; the rest share this object's onClick.
        mainActivity.start.setOnClickListener(new StartMenuToggleClickListener(this));
        mainActivity.findViewById(R.id.hidden_start_menu).setOnClickListener(new StartMenuTextClickListener(this));
        mainActivity.findViewById(R.id.transparent_view).setOnClickListener(new HideStartMenuClickListener(this));
        View clock = mainActivity.findViewById(R.id.tv_taskbar_time);
        clock.setOnClickListener(new CalendarToggleClickListener(this));
        // A long press on the clock goes to a separate listener from the short tap.
        clock.setOnLongClickListener(new DateSettingsLongClickListener(this));
        // Every id here must exist in the activity's layout: findViewById returns null for a
        // missing one and setOnClickListener then throws, leaving the later views without
        // listeners.
        for (View v : new View[]{iv_panel_one, iv_panel_two, mainActivity.chrome, mainActivity.call, mainActivity.msgs,
                mainActivity.folder_opened, mainActivity.findViewById(R.id.voiceBtn), mainActivity.findViewById(R.id.btn_cortana_settings),
                mainActivity.findViewById(R.id.iv_edit_tile), mainActivity.findViewById(R.id.user_image), mainActivity.findViewById(R.id.file_explorer), mainActivity.iv_file_explorer}) {
            v.setOnClickListener(this);
        }
        // Only the three taskbar app buttons and the recent-apps strip get long clicks, and
        // onLongClick relies on exactly this set.
        mainActivity.chrome.setOnLongClickListener(this);
        mainActivity.call.setOnLongClickListener(this);
        mainActivity.msgs.setOnLongClickListener(this);
        mainActivity.rl_recent_thumbs.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Order matters: identity checks against the activity's fields come first, then id checks,
        // and whatever is left toggles the action center.
        int id = v.getId();
        if (v == mainActivity.chrome) {
            mainActivity.openChromeApp();
        } else if (v == mainActivity.call) {
            mainActivity.openCallApp();
        } else if (v == mainActivity.msgs) {
            mainActivity.openMessageApp();
        } else if (v == mainActivity.folder_opened) {
            mainActivity.showHideFragment();
        } else if (id == R.id.voiceBtn) {
            // Asks for free-form speech recognition; the result returns to the activity's
            // onActivityResult under request code 1234.
            mainActivity.startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), 1234);
        } else if (id == R.id.btn_cortana_settings || id == R.id.iv_edit_tile) {
            // Both settings buttons on the start menu open the same launcher settings.
            mainActivity.openLauncherSettings();
        } else if (id == R.id.user_image) {
            // The user image only requests storage permission, under request code 42; nothing else
            // happens here once it is granted.
            EasyPermissions.requestPermissions(mainActivity, mainActivity.getString(R.string.permission_storage), 42, MainActivity.STORAGE_PERMISSION);
        } else if (id == R.id.file_explorer || v == mainActivity.iv_file_explorer) {
            // With the permission already held, the explorer opens at once; otherwise it is
            // requested under code 39, which differs from the user image's code.
            if (AppUtils.hasPermissions(mainActivity, MainActivity.STORAGE_PERMISSION)) {
                mainActivity.fileExplorerClick();
            } else {
                EasyPermissions.requestPermissions(mainActivity, mainActivity.getString(R.string.permission_storage), 39, MainActivity.STORAGE_PERMISSION);
            }
        } else if (mainActivity.ll_action_center.getVisibility() == View.VISIBLE) {
            // A panel image tapped while the action center is showing closes it.
            mainActivity.hideActionCenterMenu();
        } else {
            // The start menu is hidden first, so this path never leaves both panels open together.
            if (mainActivity.startMenu.getVisibility() == View.VISIBLE) {
                mainActivity.hideMenu();
            }
            mainActivity.showActionCenterMenu();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the recent-apps strip offers removal of all recent apps; any other
        // long-clicked view is a taskbar app button.
        if (v == mainActivity.rl_recent_thumbs) {
            mainActivity.removeAllRecentAppPopup(v);
        } else {
            // The nested ternary names the button: chrome, call, otherwise message, which holds
            // because msgs is the only other view given this long-click listener.
            mainActivity.changeAppPopup(v, v == mainActivity.chrome ? "chrome" : v == mainActivity.call ? "call" : "message", "", "taskbar", true, -1);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
