/*
 * Adds nothing to ContentObserver: the handler goes straight to the base class and onChange is
 * left as ContentObserver defines it.
 */
package com.welrovan.win10.util;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * The type of MainActivity's mSettingsContentObserver field. Nothing creates or registers one
 * yet; onDestroy's unregister call is inside a try/catch.
 */
public class SettingsContentObserver extends ContentObserver {

    public SettingsContentObserver(Handler handler) {
        super(handler);
    }
}
