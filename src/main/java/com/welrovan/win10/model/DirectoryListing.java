/*
 * Wraps the list it is given; getChildren returns that same list, so a change made through either
 * one shows in both.
 */
package com.welrovan.win10.model;

import java.util.List;

/** The entries listed in a directory. */
public class DirectoryListing {

    private final List<FileEntry> children;

    public DirectoryListing(List<FileEntry> children) {
        this.children = children;
    }

    public List<FileEntry> getChildren() {
        return children;
    }
}
