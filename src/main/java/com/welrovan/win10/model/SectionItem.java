/*
 * A header row that holds its letter; isSection always answers true, which tells it apart from
 * AppItem rows.
 */
package com.welrovan.win10.model;

import com.welrovan.win10.list.AppListEntry;

/** The letter header of a group in the app list. */
public class SectionItem implements AppListEntry {

    private final char alphabet;

    public SectionItem(char alphabet) {
        this.alphabet = alphabet;
    }

    public char getAlphabet() {
        return alphabet;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
