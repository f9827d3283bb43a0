package com.welrovan.win10.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.lorvovia.textclock.TextClock;
import com.dalvodor.DesktopView;
import com.easy.permissions.EasyPermissions;
import com.welrovan.win10.FileExplorerApp;
import com.welrovan.win10.R;
import com.welrovan.win10.broadcasts.AlarmBroadcast;
import com.welrovan.win10.core.BaseActivity;
import com.welrovan.win10.core.IpUtils;
import com.welrovan.win10.model.AppIconList;
import com.welrovan.win10.model.WeatherInfo;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.LauncherConstants;
import com.welrovan.win10.util.PreferenceUtils;
import com.welrovan.win10.util.callback.Listeners;
import com.welrovan.win10.util.callback.Purchase;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import weather.data.AdsItem;
import weather.widget.BatteryWidget;
import weather.widget.ClockWidget;
import weather.widget.MusicWidget;
import weather.widget.RamWidget;
import weather.widget.StorageWidget;
import weather.widget.WeatherWidget;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        SurfaceHolder.Callback, Listeners.DataChangeListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks{
    public static boolean isAdRemoved = false;
    SurfaceHolder mHolder;

    Boolean isRotationOn;
    public String[] colors;
    public DesktopView desktopView;
    GridView alphabets_grid;
    AppIconList appIconObj;
    RecyclerView rv_apps_list;
    LinearLayout ll_hidden_calendar;
    ImageView iv_gsmSignalInfo;
    LinearLayout ll_action_center;
    public long network_ip = 0;
    public long network_start = 0;
    public long network_end = 0;
    public int currentNetwork;
    RelativeLayout grid_layout;
    LinearLayout startMenu;

    private ProgressDialog pd_progressDialog;
    private AppWidgetHost mAppWidgetHost;
    public SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    public MusicWidget mMusicWidget;
    public BatteryWidget batteryWidget;
    public WeatherWidget weatherWidget;
    public RamWidget ramWidget;
    public StorageWidget storageWidget;
    public ClockWidget clockWidget;


    public void removeSysIconShortcut(String title) {
        int i = -1;
        switch (title) {
            case "Theme":
                i = 4;
                break;
            case "User":
                i = 0;
                break;
            case "Network":
                i = 3;
                break;
            case "This PC":
                i = 1;
                break;
            case "Recycle Bin":
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                editor.putBoolean("isUserShortcutPresent", false);
                editor.commit();
                break;
            case 1:
                editor.putBoolean("isThisPcShortcutPresent", false);
                editor.commit();
                break;
            case 2:
                editor.putBoolean("isRecycleBinShortcutPresent", false);
                editor.commit();
                break;
            case 3:
                editor.putBoolean("isNetworkShortcutPresent", false);
                editor.commit();
                break;
            case 4:
                editor.putBoolean("isThemesShortcutPresent", false);
                editor.commit();
                break;
        }
        List<AdsItem> appList = AdsItem.getItemByLabel(title, "Desktop");
        if (appList.size() > 0) {
            for (int i1 = 0; i1 < desktopView.mViews.size(); i1++) {
                if (appList.get(0).pkg.equals(desktopView.mViews.get(i1).pkg)) {
                    desktopView.mViews.get(i1).type = "AppEmpty";
                    if (desktopView.mViews.get(i1).icon != null) {
                        desktopView.mViews.get(i1).icon.recycle();
                        desktopView.mViews.get(i1).icon = null;
                    }
                    break;
                }
            }
            AdsItem.deleteItemByPkg(appList.get(0).pkg);
            desktopView.invalidate();
        }
    }


    void saveData() {

        SharedPreferences.Editor spe = getPreferences(MODE_PRIVATE).edit();
        spe.putBoolean("isAdRemoved", isAdRemoved);
        spe.apply();
        Log.d("InAppPurchase", "Saved pkg: tank = " + String.valueOf(isAdRemoved));
    }

    public void scrollListView(int position) {
        rv_apps_list.scrollToPosition(position);
    }

    public void selectWidget() {
        try {
            int appWidgetId = this.mAppWidgetHost.allocateAppWidgetId();
            Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
            pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startActivityForResult(pickIntent, 16);
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.no_app_available), Toast.LENGTH_LONG).show();
        }
    }

    public void setFlags() {
        if (!PreferenceUtils.getNavKeysEnabled(this)) {
            Window window = getWindow();

            if (Build.VERSION.SDK_INT >= 19) {
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (Build.VERSION.SDK_INT >= 19) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
                }
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            try {
                if (Build.VERSION.SDK_INT >= 19) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
                    }
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                getWindow().getDecorView().setSystemUiVisibility(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void setInfo() {
        if (currentNetwork == net.hashCode())
            return;
        currentNetwork = net.hashCode();
        network_ip = IpUtils.getUnsignedLongFromIp(net.ip);
        if (prefs.getBoolean("ip_custom", false)) {
            network_start = IpUtils.getUnsignedLongFromIp(prefs.getString("ip_start", "0.0.0.0"));
            network_end = IpUtils.getUnsignedLongFromIp(prefs.getString("ip_end", "0.0.0.0"));
        } else {
            if (prefs.getBoolean("cidr_custom", false)) {
                net.cidr = Integer.parseInt(prefs.getString("cidr", "24"));
            }
            int shift = 32 - net.cidr;
            if (net.cidr < 31) {
                network_start = (network_ip >> shift << shift) + 1;
                network_end = (network_start | ((1 << shift) - 1)) - 1;
            } else {
                network_start = network_ip >> shift << shift;
                network_end = network_start | ((1 << shift) - 1);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("ip_start", IpUtils.getIpFromLongUnsigned(network_start));
            editor.putString("ip_end", IpUtils.getIpFromLongUnsigned(network_end));
            editor.apply();
        }
    }

    public void setOpacity() {
        if (sharedPreferences.getString("startmenu_color", "").isEmpty()) {
            PreferenceUtils.setBlurOpacity(this, "77");
        } else {
            String color = sharedPreferences.getString("startmenu_color", "77");
            PreferenceUtils.setBlurOpacity(this, color.substring(1, 3));
        }
    }

    private void initializeInterstitial() {
    }


    final void requestNewInterstitial() {
    }

    public void displayInterstitial() {
    }

    void setWaitScreen(boolean set) {
        if (set) {
            pd_progressDialog.show();
        } else {
            pd_progressDialog.dismiss();
        }
    }

    public void setWidgetBg(GradientDrawable drawable) {
        if (batteryWidget != null)
            batteryWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (ramWidget != null)
            ramWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (storageWidget != null)
            storageWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (weatherWidget != null)
            weatherWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (clockWidget != null)
            clockWidget.getViewContainer().findViewById(R.id.tiles_rl_background).setBackground(drawable);
        if (mMusicWidget != null)
            mMusicWidget.setBackground(drawable);
    }

    public void showActionCenterMenu() {
        ll_action_center.setVisibility(View.VISIBLE);
        Animation slide1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.action_animation);
        ll_action_center.startAnimation(slide1);
        isLocationOn();
        displayBrightness();
        updateDataAndHotSpot();
        isRotationOn();
        slide1.setAnimationListener(new ActionCenterAnimationListener(this));
        if (Build.VERSION.SDK_INT >= 19) {
            if (AppUtils.checkNotificationEnabled(this)) {
                findViewById(R.id.ic_notification_off).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ic_notification_off).setVisibility(View.VISIBLE);
            }
        }

    }

    public void showAddresses() {
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface nif = networkInterfaces.nextElement();
                for (Enumeration<InetAddress> inetAddresses = nif.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    final InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress())
                        new Thread(new AddressProbeTask(this, inetAddress)).start();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }


    public void showCalendar() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (mInflater != null) {
            View hiddenInfo = mInflater.inflate(android.support.v7.appcompat.R.string.abc_toolbar_collapse_description, null);
            ll_hidden_calendar.addView(hiddenInfo);
            ll_hidden_calendar.setVisibility(View.VISIBLE);
            int pos = sharedPreferences.getInt("color_pos", -1);
            if (pos != -1) {
                findViewById(R.id.calender_back).setBackgroundColor(Color.parseColor("#77" + colors[pos]));
                ((TextClock) findViewById(R.id.date_text)).setTextColor(Color.parseColor("#" + colors[pos]));
                ((MaterialCalendarView) findViewById(R.id.calendarView)).setSelectionColor(Color.parseColor("#" + colors[pos]));
            } else {
                findViewById(R.id.calender_back).setBackgroundColor(Color.parseColor(getTaskbarColor()));
                ((TextClock) findViewById(R.id.date_text)).setTextColor(Color.parseColor("#0078d7"));
                ((MaterialCalendarView) findViewById(R.id.calendarView)).setSelectionColor(Color.parseColor("#0078d7"));
            }
            Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menu_animation);
            ll_hidden_calendar.startAnimation(slide);
            setCalendarDate();
        }


    }

    public LinearLayout fragment_layout;
    public Button folder_opened;

    public void showHideFragment() {
        if (grid_layout.getVisibility() == View.VISIBLE) {
            grid_layout.setVisibility(View.GONE);
            fragment_layout.setVisibility(View.VISIBLE);
            folder_opened.setBackgroundResource(android.support.coreui.R.id.tag_unhandled_key_listeners);
            if (startMenu.getVisibility() == View.VISIBLE) {
                hideMenu();
            }
        } else {
            grid_layout.setVisibility(View.VISIBLE);
            fragment_layout.setVisibility(View.GONE);
            folder_opened.setBackgroundResource(android.support.coreui.R.id.tag_unhandled_key_event_manager);
            if (startMenu.getVisibility() == View.VISIBLE) {
                hideMenu();
            }
        }
    }

    public void showHideStartMenuGrid(boolean bool) {
        if (bool) {
            alphabets_grid.setVisibility(View.VISIBLE);
            rv_apps_list.setVisibility(View.GONE);
        } else {
            alphabets_grid.setVisibility(View.GONE);
            rv_apps_list.setVisibility(View.VISIBLE);
        }
    }

    public void showMenu() {
        startMenu.setVisibility(View.VISIBLE);
        findViewById(R.id.quick_tile).setVisibility(View.GONE);
        findViewById(R.id.quick_tile).postDelayed(new MenuShowRunnable(this), 100);

        Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menu_animation);
        startMenu.startAnimation(slide);
        slide.setAnimationListener(new MenuAnimationListener(this));

        refreshWeather(false);
    }

    public void startAlarm() {

        try {
            Intent intent = new Intent(MainActivity.this, AlarmBroadcast.class);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    getApplicationContext(), 18, intent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // days are converted to milliseconds as a long to avoid int overflow
                alarmManager.set(0, ((System.currentTimeMillis() + (Integer.parseInt(appIconObj.AppIcons.get(0).time) * (24 * 3600) * 1000L))), pendingIntent);
                Toast.makeText(this, "Ads removed for " + appIconObj.AppIcons.get(0).time + " day(s)", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Error Removing Ads " + appIconObj.AppIcons.get(0).time + " day(s)", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.mHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    public void syncData(double lat, double lon) {
        Random rand = new Random();
        String url = "http://api.openweathermap.org/data/2.5/weather?lat=" + lat + "&lon=" + lon
                + "&appid=" + LauncherConstants.WEATHER_API_KEY[rand.nextInt(LauncherConstants.WEATHER_API_KEY.length)];
        StringRequest jsObjRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new WeatherResponseListener(this, lat, lon), new WeatherErrorListener(this));
        jsObjRequest.setRetryPolicy(AppUtils.getRequestRetryPolicy());
        FileExplorerApp.getInstance().addToRequestQueue(jsObjRequest);
    }

    public void uninstallApp(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(intent, 1243);
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.no_app_available), Toast.LENGTH_LONG).show();
        }
    }

    public void updateWeatherWidget() {
        WeatherInfo weatherInfo = AppUtils.RetriveWeatherInfo(this);
        if (weatherInfo != null && weatherInfo.getLocation() != null && !weatherInfo.getLocation().equals("Earth")) {
            refreshWeather(false);

        } else {
            refreshWeather(true);
        }
        Toast.makeText(this, "Updating Weather", Toast.LENGTH_SHORT).show();
    }

    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    final void fetchResponse(String cmd) {
    }

    class SignalStrengthListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int asu = signalStrength.getGsmSignalStrength();
            int dbm = (asu * 2) - 113;
            Log.i("Signal dBm", String.valueOf(dbm));

            try {
                Method method = SignalStrength.class.getDeclaredMethod("getLevel");
                method.setAccessible(true);
                int level = (int) method.invoke(signalStrength);
                setGSMSignalLevel(level);
            } catch (java.lang.Exception e) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int level = signalStrength.getLevel();
                        setGSMSignalLevel(level);
                    }
                } catch (Exception ex) {
                    if (iv_gsmSignalInfo != null) {
                        if (dbm == -113) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_empty);
                        } else if (dbm > -113 && dbm <= -103) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_weak);
                        } else if (dbm > -103 && dbm <= -94) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_weak_fair);
                        } else if (dbm > -94 && dbm <= -86) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_fair);
                        } else if (dbm > -86 && dbm <= -78) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_good);
                        } else if (dbm > -78) {
                            iv_gsmSignalInfo.setImageResource(R.drawable.signal_strong);
                        }
                    }
                }
            }
        }
    }

}
