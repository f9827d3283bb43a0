/*
 * Routes the click to MainActivity.getLocationPermission(true), so the context must be a
 * MainActivity; asking for the permission and fetching the weather happen there.
 */
package weather.widget;

import android.content.Context;
import android.view.View;

import com.welrovan.win10.activity.MainActivity;

/** The weather tile's button: asks for the location and then fetches the weather again. */
class WeatherBackClickListener implements View.OnClickListener {
    private final WeatherWidget weatherWidget;
    private final Context context;

    WeatherBackClickListener(WeatherWidget weatherWidget, Context context) {
        this.weatherWidget = weatherWidget;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) context).getLocationPermission(true);
    }
}
