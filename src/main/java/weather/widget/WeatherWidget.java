/*
 * Builds the weather panel from layout_weather and fills it from saved weather data. The
 * constructor requires the context to be MainActivity. It tints the panel with that activity's
 * createWidgetBg, stores itself in the activity's weatherWidget field, and loads the stored
 * WeatherInfo through AppUtils. updateWeather converts the Kelvin temperature to the chosen unit
 * and maps the icon code to a drawable in two steps.
 */
package weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;

import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.WeatherInfo;
import com.welrovan.win10.util.AppUtils;

public class WeatherWidget {
	private View viewContainer;
	private TextView tv_temp, tv_weather_cond, tv_weather_loc;
	private ImageView iv_weather_cond;

	public WeatherWidget(Context context) {
		viewContainer = LayoutInflater.from(context).inflate(R.layout.layout_weather, null, false);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A saved color_pos selects an entry of the activity's colors array and takes priority.
		// Otherwise taskbar_color is used only when taskbar_drawable_id is empty or 0, and in any
		// other case the layout's own background stays.
		if(sharedPreferences.getInt("color_pos", -1) != -1) {
			viewContainer.findViewById(R.id.btm_sheet_tv).setBackground(((MainActivity)context).createWidgetBg(((MainActivity)context).colors[sharedPreferences.getInt("color_pos", -1)]));
		} else if(sharedPreferences.getString("taskbar_drawable_id", "").isEmpty() || sharedPreferences.getString("taskbar_drawable_id", "").equals("0")) {
			// substring(1) drops the leading '#', so the default #000206 reaches createWidgetBg as
			// 000206.
			viewContainer.findViewById(R.id.btm_sheet_tv).setBackground(((MainActivity)context).createWidgetBg(sharedPreferences.getString("taskbar_color", "#000206").substring(1)));
		}
		tv_weather_cond = viewContainer.findViewById(R.id.weather_condition);
		tv_temp = viewContainer.findViewById(R.id.temperature);
		tv_weather_loc = viewContainer.findViewById(R.id.weather_location);
		iv_weather_cond = viewContainer.findViewById(R.id.weather_image);
		ImageView iv_back_btn = viewContainer.findViewById(R.id.back_image);
		((MainActivity)context).weatherWidget = this;
		
		// The widget has just stored itself in the activity's weatherWidget field, replacing any
		// earlier one; the back image's listener receives this widget and the context.
		iv_back_btn.setOnClickListener(new WeatherBackClickListener(this, context));

		// A null result leaves the panel with its layout contents until updateWeather is called
		// with data.
		WeatherInfo winfo = AppUtils.RetriveWeatherInfo(context);
		if (winfo != null)
			updateWeather(winfo, context);
		
	}
	
	public View getViewContainer() {
		return viewContainer;
	}
	
	public void updateWeather(WeatherInfo winfo, Context context) {
		if (winfo == null)
			return;

		int index = -1;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The unit preference is read on every call, so a change of unit appears on the next
		// update.
		boolean isFahrenheitUnit = sharedPrefs.getBoolean("isFahrenheitUnit", false);
		// Temperature is delivered in Kelvin
		if (!isFahrenheitUnit) {
			// Subtracts 273 and truncates toward zero: 293.7 gives 20.7 and shows 20°C, and 270.5
			// gives -2.5 and shows -2°C. A null or unparsable value leaves the previous text.
			if (winfo.getTemprature() != null)

				try {
					tv_temp.setText((String.valueOf((int) (Float.parseFloat(winfo.getTemprature()) - 273.00f)) + "\u00B0C"));
				} catch (Exception e) {
					e.printStackTrace();
				}
		} else {
			// Rounds up instead of truncating: 293.7 gives 20.7 * 1.8 + 32 = 69.26, shown as 70°F.
			if (winfo.getTemprature() != null)
				try {
					tv_temp.setText(String.valueOf((int) Math.ceil((((Float.parseFloat(winfo.getTemprature()) - 273.00f) * 1.8f) + 32))) + "\u00B0F");
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		tv_weather_loc.setText(winfo.getLocation());
		tv_weather_cond.setText(winfo.getWeatherConditiongString());
		// Map the weather icon code to an image index
		switch (winfo.getWeatherIcon()) {
		// Day and night variants of a code get separate indices, for example 03d maps to 2 and 03n
		// to 3. A null code throws from the string switch, and an unknown code leaves index at -1.
		case "01d":
			index = 0;
			break;

		case "02d":
			index = 1;
			break;

		case "03d":
			index = 2;
			break;

		case "04d":
			index = 4;
			break;

		case "09d":
			index = 6;
			break;

		case "10d":
			index = 8;
			break;

		case "11d":
			index = 9;
			break;

		case "50d":
			index = 12;
			break;

		case "01n":
			index = 14;
			break;

		case "02n":
			index = 15;
			break;

		case "03n":
			index = 3;
			break;

		case "04n":
			index = 5;
			break;

		case "09n":
			index = 7;
			break;

		case "10n":
			index = 16;
			break;

		case "11n":
			index = 10;
			break;

		case "13d":
		case "13n":
			index = 11;
			break;

		case "50n":
			index = 13;
			break;

		}
		// Several indices share one drawable, such as 2 and 3 for cloudy or 12 and 13 for windy;
		// index -1 falls to default and keeps the previous image.
		switch (index) {
		case 0:
			iv_weather_cond.setImageResource(R.drawable.weather_sunny);
			break;

		case 1:
			iv_weather_cond.setImageResource(R.drawable.weather_partly_cloudy);
			break;

		case 2:
			iv_weather_cond.setImageResource(R.drawable.weather_cloudy);
			break;

		case 3:
			iv_weather_cond.setImageResource(R.drawable.weather_cloudy);
			break;

		case 4:
			iv_weather_cond.setImageResource(R.drawable.weather_overcast);
			break;

		case 5:
			iv_weather_cond.setImageResource(R.drawable.weather_overcast);
			break;

		case 6:
			iv_weather_cond.setImageResource(R.drawable.weather_pouring);
			break;

		case 7:
			iv_weather_cond.setImageResource(R.drawable.weather_pouring);
			break;

		case 8:
			iv_weather_cond.setImageResource(R.drawable.weather_rainy);
			break;

		case 9:
			iv_weather_cond.setImageResource(R.drawable.weather_thunderstorm);
			break;

		case 10:
			iv_weather_cond.setImageResource(R.drawable.weather_thunderstorm);
			break;

		case 11:
			iv_weather_cond.setImageResource(R.drawable.weather_snowy);
			break;

		case 12:
			iv_weather_cond.setImageResource(R.drawable.weather_windy);
			break;

		case 13:
			iv_weather_cond.setImageResource(R.drawable.weather_windy);
			break;

		case 14:
			iv_weather_cond.setImageResource(R.drawable.weather_sunny_night);
			break;

		case 15:
			iv_weather_cond.setImageResource(R.drawable.weather_partly_cloudy_night);
			break;

		case 16:
			iv_weather_cond.setImageResource(R.drawable.weather_night_alt_rain_mix);
			break;

		default:
			break;
		}
	}

}
