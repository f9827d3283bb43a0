/*
 * A file row whose identity is its path alone.
 */
package com.welrovan.win10.model;

import java.io.File;

/** A row of the file list: a file and whether it is selected. Entries are equal by path. */
public class FileEntry {

    private final File path;
    /**
     * Starts false; only setIsSelected changes it.
     */
    private boolean selected;

    public FileEntry(String absPath) {
        this.path = new File(absPath);
    }

    public File getPath() {
        return path;
    }

    public String getName() {
        return path.getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Selection is ignored, so a selected and an unselected entry for the same path are equal,
        // and contains or remove will find either one.
        return o instanceof FileEntry && path.equals(((FileEntry) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
