/*
 * Probes every address from start to end inclusive with a TCP connect to ReplyServer.PORT, on a
 * pool of 32 threads. It publishes a LanHost for each address that accepts, and the base class
 * forwards these to the explorer.
 */
package com.welrovan.win10.core;

import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.network.ReplyServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Finds the hosts of the range whose explorer answers on the ReplyServer port. */
public class LanDiscoveryTask extends DiscoveryTask {

    private static final int TIMEOUT = 500;

    public LanDiscoveryTask(FileExplorerFragment fragment) {
        super(fragment);
    }

    @Override
    protected Void doInBackground(Void... params) {
        ExecutorService pool = Executors.newFixedThreadPool(32);
        // Worst case for a /24 range of 254 hosts is about 8 rounds of 32 half-second timeouts,
        // roughly 4 seconds.
        for (long i = start; i <= end; i++) {
            final String address = IpUtils.getIpFromLongUnsigned(i);
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && answers(address)) {
                        publishProgress(new LanHost(address));
                    }
                }
            });
        }
        pool.shutdown();
        try {
            // Waits at most one minute for the probes. An interrupt instead drops the queued
            // probes and interrupts the running ones.
            pool.awaitTermination(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            pool.shutdownNow();
        }
        return null;
    }

    private static boolean answers(String address) {
        // Any accepted connection counts. Refusal, timeout or an unreachable host throws
        // IOException and counts as absent, and the socket is closed either way.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, ReplyServer.PORT), TIMEOUT);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
