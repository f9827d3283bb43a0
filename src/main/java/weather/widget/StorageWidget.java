/*
 * Shows used and total bytes of the shared storage volume, read through StatFs.
 * updateStorageWidget refreshes the tile, and MainActivity keeps the instance.
 */
package weather.widget;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

/** Storage tile: shared storage in use of the total. */
public class StorageWidget {
    private final Context context;
    private final View viewContainer;

    public StorageWidget(Context context) {
        this.context = context;
        viewContainer = WidgetTile.inflate(context, R.layout.widget_tile);
        updateStorageWidget();
        ((MainActivity) context).storageWidget = this;
    }

    public void updateStorageWidget() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // used is the total minus the bytes available to apps.
        long total = stat.getTotalBytes(), used = total - stat.getAvailableBytes();
        // 32 GB used of 64 GB gives a bar at 50; a zero total shows 0 rather than dividing by
        // zero.
        WidgetTile.show(viewContainer, R.string.widget_storage, Formatter.formatFileSize(context, used) + " / "
                + Formatter.formatFileSize(context, total), total == 0 ? 0 : (int) (used * 100 / total));
    }

    public View getViewContainer() {
        return viewContainer;
    }
}
