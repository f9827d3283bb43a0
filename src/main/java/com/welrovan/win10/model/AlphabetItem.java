/*
 * Pairs a letter of the grid with the app-list index of that letter's header.
 */
package com.welrovan.win10.model;

/** A letter of the start menu's letter grid and the app-list position of its header. */
public class AlphabetItem {

    private final String alphabet;
    /**
     * An index into the app list, not into the grid.
     */
    private final int position;

    public AlphabetItem(String alphabet, int position) {
        this.alphabet = alphabet;
        this.position = position;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public int getPosition() {
        return position;
    }
}
