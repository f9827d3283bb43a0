/*
 * Holds one flag captured at construction, so it does not follow later starts or stops of the
 * service.
 */
package com.welrovan.win10.util;

/** Whether the file servers are running, as ServerManager.checkServicesRunning found it. */
public class ServerState {

    private final boolean ftpRunning;

    ServerState(boolean ftpRunning) {
        this.ftpRunning = ftpRunning;
    }

    public boolean atLeastOneRunning() {
        return ftpRunning;
    }
}
