/*
 * Shows memory in use out of the total, as reported by ActivityManager. memoryInfo can be called
 * again to refresh the tile, and the instance is registered on MainActivity.
 */
package weather.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

/** Memory tile: memory in use of the total. */
public class RamWidget {
    private final View viewContainer;

    public RamWidget(Context context) {
        viewContainer = WidgetTile.inflate(context, R.layout.widget_tile);
        memoryInfo(context);
        ((MainActivity) context).ramWidget = this;
    }

    public void memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        long used = info.totalMem - info.availMem;
        // The bar gets a whole percent: 3 GB used of 4 GB gives 300 / 4 = 75, and a zero total
        // gives 0 instead of a division by zero.
        WidgetTile.show(viewContainer, R.string.widget_ram, Formatter.formatFileSize(context, used) + " / "
                + Formatter.formatFileSize(context, info.totalMem), info.totalMem == 0 ? 0 : (int) (used * 100 / info.totalMem));
    }

    public View getViewContainer() {
        return viewContainer;
    }
}
