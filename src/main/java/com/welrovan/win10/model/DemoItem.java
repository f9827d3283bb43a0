/*
 * Plain holder with no constructor; both fields start null.
 */
package com.welrovan.win10.model;

/** A page of the tutorial pager: its title and the picture shown. */
public class DemoItem {

    public String title;
    public String image;
}
