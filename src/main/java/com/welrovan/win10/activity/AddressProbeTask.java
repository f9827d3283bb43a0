/*
 * Builds the FTP link the file explorer shows from one probed address of the device.
 */
package com.welrovan.win10.activity;

import java.net.Inet4Address;
import java.net.InetAddress;

/** An IPv4 address of this device becomes the FTP link the file explorer shows. */
class AddressProbeTask implements Runnable {
    private final MainActivity mainActivity;
    private final InetAddress address;

    AddressProbeTask(MainActivity mainActivity, InetAddress address) {
        this.mainActivity = mainActivity;
        this.address = address;
    }

    @Override
    public void run() {
        if (address instanceof Inet4Address) {
            mainActivity.displayText = "ftp://" + address.getHostAddress() + ":" + MainActivity.FTP_PORT;
        }
    }
}
