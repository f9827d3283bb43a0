/*
 * Shows the five system desktop icons as a checklist and, on OK, applies only what changed: newly
 * ticked icons are added and unticked ones are removed through MainActivity. The starting state is
 * read from boolean preference keys, and this class only reads them.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

import data.model.DesktopItem;

/** Chooses which system icons (User, This PC, Recycle Bin, Network, Theme) the desktop shows. */
public class DesktopIconsDialog {
    /**
     * LABELS, KEYS, ICONS and PKGS are parallel arrays, so index i describes the same icon in all
     * four. They must keep the same length and order, and Network must stay at index 3 for the
     * default below.
     */
    private static final String[] LABELS = {"User", "This PC", "Recycle Bin", "Network", "Theme"};
    private static final String[] KEYS = {"isUserShortcutPresent", "isThisPcShortcutPresent",
            "isRecycleBinShortcutPresent", "isNetworkShortcutPresent", "isThemesShortcutPresent"};
    private static final String[] ICONS = {"user", "this_pc", "recycle_bin", "network_icon", "themes_desktop_icon"};
    private static final String[] PKGS = {"computer.user", "computer.this.pc", "computer.recycle.bin", "computer.network", "computer.theme"};

    private final Context context;
    private final SharedPreferences preferences;

    public DesktopIconsDialog(Context context, SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.context = context;
        this.preferences = preferences;
    }

    public void showDialog() {
        final boolean[] shown = new boolean[LABELS.length];
        // as on the first start, every icon but Network counts as shown until its key says otherwise
        for (int i = 0; i < LABELS.length; i++) shown[i] = preferences.getBoolean(KEYS[i], i != 3);
        // The checklist edits checked, while shown keeps the state at opening, and comparing the
        // two finds the changes. For example, if Network's key is unset and the user ticks it,
        // checked[3] is true and shown[3] is false, so Network is added.
        final boolean[] checked = shown.clone();
        new AlertDialog.Builder(context).setTitle(R.string.desktop_icons).setMultiChoiceItems(LABELS, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    MainActivity activity = (MainActivity) context;
                    for (int i = 0; i < LABELS.length; i++) {
                        // An icon whose box did not change is skipped, so nothing is added twice
                        // or removed twice.
                        if (checked[i] && !shown[i]) activity.addShortcut(new DesktopItem(LABELS[i], "SystemIcon", ICONS[i], PKGS[i]));
                        else if (!checked[i] && shown[i]) activity.removeSysIconShortcut(LABELS[i]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
