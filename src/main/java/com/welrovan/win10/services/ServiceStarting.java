/*
 * A started service that acts as a one-shot toggle. Each start command stops all servers if any is
 * running, or otherwise starts them with the saved preferences, and then the service stops itself.
 */
package com.welrovan.win10.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.welrovan.win10.prefs.PrefsLoader;
import com.welrovan.win10.util.ServerManager;

public class ServiceStarting extends Service {

    /**
     * Bind Override
     *
     * @return binder
     * @see Service#onBind(Intent)
     */
    @Override
    public IBinder onBind(Intent i) {
        // Returning null means clients cannot bind, so the service is reached only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int onStartCommand(final Intent i, final int flags, final int startid) {

        final Context baseContext = this.getBaseContext();
        // toggles the servers: start them when none is running, otherwise stop them
        if (!ServerManager.checkServicesRunning(baseContext).atLeastOneRunning()) {
            ServerManager.startServers(baseContext, PrefsLoader.loadPrefs(PrefsLoader.getPrefs(baseContext)), null, FtpServerService.port);
        } else {
            ServerManager.stopServers(baseContext);
        }
        this.stopSelf();
        // 0 equals START_STICKY_COMPATIBILITY, returned after stopSelf has already been requested.
        return 0;
    }
}
