/*
 * Sets up prefs and a first NetInfo in onCreate. On each onResume it reads the network again
 * before calling the subclass's setInfo, so setInfo always works on the network as it is when the
 * screen comes back.
 */
package com.welrovan.win10.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Base of the launcher activity: the default preferences and the LAN the device is on. On every
 * resume the network is read again and handed to setInfo.
 */
public abstract class BaseActivity extends Activity {
    public SharedPreferences prefs;
    public NetInfo net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        net = new NetInfo();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        net = new NetInfo();
        setInfo();
    }

    /** Called with net freshly read; works out the LAN range from it. */
    protected abstract void setInfo();
}
