/*
 * Returns the app tapped in ActivityAppsList as the activity's result and closes it. The slot
 * fields the list was opened with go back unchanged with the app's package and activity class.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.win10.model.AppItem;

/**
 * Returns the picked app to the caller with the slot it came for (name, section, position,
 * isTaskBar), as the launcher's tile picker result reads them.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityAppsList activity;

    AppItemClickListener(ActivityAppsList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes applications directly, so that list must be in the same order as the
        // adapter shows.
        AppItem item = this.activity.applications.get(position);
        Intent data = new Intent();
        data.putExtra("name", this.activity.name);
        data.putExtra("section", this.activity.section);
        data.putExtra("position", this.activity.position);
        data.putExtra("isTaskBar", this.activity.isTaskBar);
        // Package plus activity class name together identify the component to launch.
        data.putExtra("pkg", item.pkg);
        data.putExtra("activity_info", item.info.name);
        // RESULT_OK is set before finish, so the caller receives the data.
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }
}
