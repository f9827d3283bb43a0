/*
 * Shows the battery level as text and a bar on the shared tile layout. MainActivity keeps the
 * instance so it can call setLevel later, so the context must be a MainActivity.
 */
package weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

/** Battery tile: the charge level, then each level that MainActivity.batteryInfo receives. */
public class BatteryWidget {
    private final View viewContainer;

    public BatteryWidget(Context context) {
        viewContainer = WidgetTile.inflate(context, R.layout.widget_tile);
        // With a null receiver this only reads the last sticky battery broadcast and registers
        // nothing; if there has been none, the level is 0.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        setLevel(level);
        ((MainActivity) context).batteryWidget = this;
    }

    public void setLevel(int level) {
        // Level 57 shows "57%" and fills the bar to 57.
        WidgetTile.show(viewContainer, R.string.widget_battery, level + "%", level);
    }

    public View getViewContainer() {
        return viewContainer;
    }
}
