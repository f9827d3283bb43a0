/*
 * Controls FtpServerService through Intents and reads its static state. The port goes into a
 * static field before startService, so the service sees it when it starts, and the status comes
 * from the service's running counter.
 */
package com.welrovan.win10.util;

import android.content.Context;
import android.content.Intent;

import com.welrovan.win10.PrefsBean;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.services.FtpServerService;

/** Starts, stops and checks the FTP server service. */
public class ServerManager {

    /**
     * Starts the server on the given port (the service reads its settings itself). With the
     * launcher's activity, its FTP link text is worked out again.
     */
    public static void startServers(Context context, PrefsBean prefsBean, MainActivity activity, int port) {
        FtpServerService.port = port;
        context.startService(new Intent(context, FtpServerService.class));
        // activity may be null; then only the service starts and nothing on screen is updated.
        if (activity != null) {
            activity.showAddresses();
        }
    }

    public static void stopServers(Context context) {
        context.stopService(new Intent(context, FtpServerService.class));
    }

    public static ServerState checkServicesRunning(Context context) {
        return new ServerState(FtpServerService.running.get() > 0);
    }
}
