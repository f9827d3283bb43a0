/*
 * Builds a checklist of launcher widgets from the names array and ticks those already stored under
 * Widgets. On OK, it adds newly ticked widgets through MainActivity, deletes stored rows whose box
 * was cleared, and refreshes the desktop.
 */
package com.welrovan.win10.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

import data.db.AdsItem;
import data.model.DesktopItem;
import data.util.ItemRepository;

import java.util.List;

/**
 * Chooses the launcher widgets on the desktop. The widget ids are 10001 and up in the order of
 * launcher_widget_names; a new widget is placed lower the later it comes in that list.
 */
public class LauncherWidgetsDialog {
    private final Context context;

    public LauncherWidgetsDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        String[] names = context.getResources().getStringArray(R.array.launcher_widget_names);
        final List<DesktopItem> stored = ItemRepository.getData("Widgets", "ASC");
        final boolean[] shown = new boolean[names.length];
        for (DesktopItem widget : stored) {
            // Ids outside 10001 to 10000 plus names.length belong to other widgets and are
            // ignored. For example, id 10003 marks index 2 as shown.
            if (widget.widgetId > 10000 && widget.widgetId <= 10000 + names.length) shown[widget.widgetId - 10001] = true;
        }
        final boolean[] checked = shown.clone();
        new AlertDialog.Builder(context).setTitle(R.string.launcher_widgets).setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    MainActivity activity = (MainActivity) context;
                    for (int i = 0; i < checked.length; i++) {
                        // The vertical offset grows by 70 per index, so the third widget (i = 2)
                        // gets 160 and id 10003.
                        if (checked[i] && !shown[i]) activity.addWidgetViews(20 + 70 * i, 10001 + i, false);
                    }
                    for (DesktopItem widget : stored) {
                        // Every stored row is checked, so all rows with one id are deleted when it
                        // is unticked. Rows outside the range are kept.
                        int i = widget.widgetId - 10001;
                        if (i >= 0 && i < checked.length && !checked[i]) AdsItem.deleteItem(widget);
                    }
                    activity.desktopView.refreshAppGrid();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
