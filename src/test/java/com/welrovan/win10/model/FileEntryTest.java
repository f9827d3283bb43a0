/*
 * Checks that FileEntry equality goes by path alone, so a selected entry is still found by a new
 * unselected one with the same path.
 */
package com.welrovan.win10.model;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class FileEntryTest {

    /** The explorer finds the folder it came from by path, whatever its selection. */
    @Test
    public void entriesMatchByPath() {
        FileEntry selected = new FileEntry("/sdcard/Music");
        selected.setIsSelected(true);
        assertEquals(1, Arrays.asList(new FileEntry("/sdcard/DCIM"), selected).indexOf(new FileEntry("/sdcard/Music")));
    }
}
