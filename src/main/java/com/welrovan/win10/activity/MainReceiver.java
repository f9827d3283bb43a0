/*
 * Dispatches on the intent action to MainActivity's matching update. Any action not matched by the
 * three checks is treated as a Wi-Fi change and repaints the Wi-Fi button from the Wi-Fi manager's
 * current state.
 */
package com.welrovan.win10.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;

import com.welrovan.win10.R;
import com.welrovan.win10.util.PreferenceUtils;

/** Battery, airplane mode, Wi-Fi and Bluetooth changes, as registered in appInstallReceiver(). */
class MainReceiver extends BroadcastReceiver {
    private final MainActivity mainActivity;

    MainReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Putting the constant first keeps a null action from throwing; a null action falls
        // through to the Wi-Fi branch.
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // The sticky battery intent carries level and status extras, so it is passed on whole.
            mainActivity.batteryInfo(intent);
        } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
            mainActivity.showAirplaneModeState();
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            mainActivity.showBluetoothState();
        } else {
            // Wi-Fi RSSI or network state: the action-center Wi-Fi button shows whether Wi-Fi is on.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // If getSystemService returns null, the button gets the transparency color, the same
            // as when Wi-Fi is off.
            if (wifi != null && wifi.isWifiEnabled()) {
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, so the
                // stored button color must be a valid color string such as #FF3366.
                mainActivity.tv_wifi.setBackgroundColor(Color.parseColor(PreferenceUtils.getActionCenterButtonColor(mainActivity)));
            } else {
                mainActivity.tv_wifi.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.transparency));
            }
        }
    }
}
