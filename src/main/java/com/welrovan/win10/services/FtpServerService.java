/*
 * Runs an FTP server as a started Android service. onCreate starts a private HandlerThread with a
 * ServiceHandler on it. onStartCommand reloads the preferences into prefsBean and posts message 1;
 * onDestroy posts message 2 and then ends the thread. ServiceHandler is handed the service itself,
 * and the package-private launchServer, stopServer, announceService and unannounceService are the
 * steps available to it. Each successful start or stop changes the static running count and posts
 * a sticky ServersStateEvent, so subscribers that register later still get the current state.
 */
package com.welrovan.win10.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.welrovan.win10.PrefsBean;
import com.welrovan.win10.ServersStateEvent;
import com.welrovan.win10.prefs.PrefsLoader;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The FTP server of the file explorer, on Apache FtpServer: anonymous login, the start directory
 * of the preferences as root, on the port ServerManager last asked for. Start and stop run on the
 * service's own thread through ServiceHandler.
 */
public class FtpServerService extends Service {

    private static final String TAG = "FtpServerService";
    /** The port the next start listens on. */
    public static int port = 12345;
    /** How many servers of this service are listening. */
    public static final AtomicInteger running = new AtomicInteger();

    /**
     * Read by launchServer for the home directory, so it must be loaded before message 1 is
     * handled; onStartCommand does this first.
     */
    PrefsBean prefsBean;
    /**
     * Null until a start succeeds, and reset to null after a failed start or a stop.
     */
    private FtpServer server;
    private HandlerThread thread;
    private ServiceHandler handler;
    private ServiceRegistrationListener registrationListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new ServiceHandler(thread.getLooper(), this, TAG);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The preferences are read again on every start command, so a changed start directory
        // takes effect on the next launch.
        prefsBean = PrefsLoader.loadPrefs(PrefsLoader.getPrefs(this));
        send(1);
        // START_STICKY asks the system to recreate the service after it kills it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        send(2);
        // quitSafely still delivers messages already queued, so the stop message posted just
        // before is handled before the thread ends.
        thread.quitSafely();
    }

    /**
     * Only arg1 carries the request; the handler decides what each value means.
     */
    private void send(int what) {
        Message msg = handler.obtainMessage();
        msg.arg1 = what;
        handler.sendMessage(msg);
    }

    FtpServer getServer() {
        return server;
    }

    boolean launchServer() {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        factory.setFileSystem(new FtpFileSystemFactory(this));
        BaseUser user = new BaseUser();
        user.setName("anonymous");
        user.setHomeDirectory(prefsBean.getStartDir().getAbsolutePath());
        // WritePermission lets the anonymous user upload, rename and delete under the home
        // directory.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        try {
            factory.getUserManager().save(user);
            server = factory.createServer();
            server.start();
        } catch (FtpException | RuntimeException e) {
            Log.e(TAG, "FTP server not started on port " + port, e);
            server = null;
            return false;
        }
        // Counted only after server.start() returns, so the count reflects listening servers only.
        running.incrementAndGet();
        EventBus.getDefault().postSticky(new ServersStateEvent());
        return true;
    }

    void stopServer() {
        server.stop();
        server = null;
        running.decrementAndGet();
        EventBus.getDefault().postSticky(new ServersStateEvent());
    }

    void announceService() {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(Build.MODEL);
        info.setServiceType("_ftp._tcp.");
        info.setPort(port);
        registrationListener = new ServiceRegistrationListener(this);
        // The listener is kept because the same instance is needed to unregister later.
        nsd().registerService(info, NsdManager.PROTOCOL_DNS_SD, registrationListener);
    }

    void unannounceService() {
        // Does nothing when nothing was announced, so it can be called on every stop.
        if (registrationListener != null) {
            nsd().unregisterService(registrationListener);
            registrationListener = null;
        }
    }

    private NsdManager nsd() {
        return (NsdManager) getSystemService(Context.NSD_SERVICE);
    }
}
