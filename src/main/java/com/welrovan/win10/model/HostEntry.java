package com.welrovan.win10.model;

import com.welrovan.win10.core.AppTheme;

/** A LAN host that answered, with the server name it gave. */
public class HostEntry {

    public AppTheme host;
    public String hostName;

    public HostEntry(AppTheme host, String hostName) {
        this.host = host;
        this.hostName = hostName;
    }
}
