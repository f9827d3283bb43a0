/*
 * Inflates the clock layout with the shared tile colour and registers itself on MainActivity,
 * which the context must be.
 */
package weather.widget;

import android.content.Context;
import android.view.View;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

/** Clock tile: the time and date, kept current by the clock views of its layout. */
public class ClockWidget {
    private final View viewContainer;

    public ClockWidget(Context context) {
        viewContainer = WidgetTile.inflate(context, R.layout.widget_clock);
        ((MainActivity) context).clockWidget = this;
    }

    public View getViewContainer() {
        return viewContainer;
    }
}
