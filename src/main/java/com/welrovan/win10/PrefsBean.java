/*
 * Holds the two file-server settings, both fixed at construction.
 */
package com.welrovan.win10;

import java.io.File;

/** The file-server settings read by PrefsLoader. */
public class PrefsBean {

    /**
     * Both fields are final, so a new bean is needed for a changed setting.
     */
    private final File startDir;
    private final boolean announce;

    public PrefsBean(File startDir, boolean announce) {
        this.startDir = startDir;
        this.announce = announce;
    }

    /** The folder the server shows as its root. */
    public File getStartDir() {
        return startDir;
    }

    /** Whether the server announces itself on the network. */
    public boolean isAnnounce() {
        return announce;
    }
}
