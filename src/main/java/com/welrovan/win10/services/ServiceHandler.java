/*
 * Carries out FTP server start and stop requests on the given looper, choosing the action from
 * each message's arg1. The service is held weakly, so messages that arrive after it has been
 * collected are dropped.
 */
package com.welrovan.win10.services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ServiceHandler extends Handler {

    private static final String APP_NAME = "File Manager";
    private final WeakReference<FtpServerService> serviceRef;
    private final String logName;

    protected ServiceHandler(final Looper looper, final FtpServerService ftpServerService, final String logName) {

        super(looper);
        this.serviceRef = new WeakReference<>(ftpServerService);
        this.logName = logName;
    }

    /**
     * Handler method: arg1 == 1 starts the server, arg1 == 2 stops it
     *
     * @param msg
     * @see Handler#handleMessage(Message)
     */

    @Override
    public void handleMessage(Message msg) {

        final FtpServerService ftpServerService = this.serviceRef.get();
        if (ftpServerService == null) {
            return;
        }

        // Any other arg1 value is ignored.
        if (msg.arg1 == 1) {
            this.handleStart(ftpServerService);
        } else if (msg.arg1 == 2) {
            this.handleStop(ftpServerService);
        }
    }

    protected void handleStart(final FtpServerService ftpServerService) {

        // A non-null server means one is already running, so a repeated start does nothing.
        if (ftpServerService.getServer() == null) {
            // These JVM-wide properties favour IPv4 sockets and addresses, and they are set before
            // the launch creates the server.
            System.setProperty("java.net.preferIPv4Stack", "true");
            System.setProperty("java.net.preferIPv6Addresses", "false");

            // If launching fails or yields no server, the service stops itself and skips the
            // announcement.
            if (!ftpServerService.launchServer() || (ftpServerService.getServer() == null)) {
                ftpServerService.stopSelf();
                return;
            }

            if (ftpServerService.prefsBean.isAnnounce()) {
                ftpServerService.announceService();
            }
        }
    }

    protected void handleStop(final FtpServerService ftpServerService) {

        if (ftpServerService.getServer() != null) {
            ftpServerService.stopServer();

            if (ftpServerService.prefsBean.isAnnounce()) {
                ftpServerService.unannounceService();
            }
        }

        // The service stops itself even when no server was running.
        ftpServerService.stopSelf();
    }
}
