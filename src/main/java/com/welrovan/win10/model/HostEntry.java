/*
 * Pairs an answering LanHost with the name it reported.
 */
package com.welrovan.win10.model;

import com.welrovan.win10.core.LanHost;

/** A LAN host that answered, with the server name it gave. */
public class HostEntry {

    public LanHost host;
    public String hostName;

    public HostEntry(LanHost host, String hostName) {
        this.host = host;
        this.hostName = hostName;
    }
}
