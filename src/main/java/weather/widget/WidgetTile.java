/*
 * Shared tile helpers. background picks the tile colour from the default preferences, using
 * MainActivity's palette and createWidgetBg, and inflate applies it to a new layout. show fills
 * the title, value and progress bar that the tile layouts have in common.
 */
package weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

/** What the launcher widgets share: the tile colour, and a title, a value and a bar. */
public class WidgetTile {

    /** The chosen palette colour, else the taskbar colour while no taskbar picture is set, else null. */
    static Drawable background(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        MainActivity activity = (MainActivity) context;
        // color_pos indexes activity.colors, so a stored value must be in range; -1 means no
        // palette colour was chosen.
        if (prefs.getInt("color_pos", -1) != -1) {
            return activity.createWidgetBg(activity.colors[prefs.getInt("color_pos", -1)]);
        } else if (prefs.getString("taskbar_drawable_id", "").isEmpty() || prefs.getString("taskbar_drawable_id", "").equals("0")) {
            // substring(1) drops the leading "#", so "#000206" reaches createWidgetBg as "000206".
            return activity.createWidgetBg(prefs.getString("taskbar_color", "#000206").substring(1));
        }
        return null;
    }

    /** The tile layout with the tile colour on its tiles_rl_background. */
    public static View inflate(Context context, int layout) {
        // With no parent given, the root's layout attributes are not applied; the caller adds the
        // view to its own container.
        View tile = LayoutInflater.from(context).inflate(layout, null, false);
        Drawable background = background(context);
        // When a colour applies, the layout must contain tiles_rl_background, or findViewById
        // returns null and this throws.
        if (background != null) tile.findViewById(R.id.tiles_rl_background).setBackground(background);
        return tile;
    }

    static void show(View tile, int title, String value, int percent) {
        ((TextView) tile.findViewById(R.id.widget_title)).setText(title);
        ((TextView) tile.findViewById(R.id.widget_value)).setText(value);
        ((ProgressBar) tile.findViewById(R.id.widget_progress)).setProgress(percent);
    }
}
