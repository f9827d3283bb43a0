package com.welrovan.win10.util;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches a system settings entry for the launcher; MainActivity holds one and unregisters it
 * when it is destroyed. onChange keeps the platform's default (nothing to redraw yet).
 */
public class SettingsContentObserver extends ContentObserver {

    public SettingsContentObserver(Handler handler) {
        super(handler);
    }
}
