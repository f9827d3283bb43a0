/*
 * One catalogue entry; only name is set at construction.
 */
package com.welrovan.win10.model;

/** A theme or app of the served catalogue: image is a URL or an image name. */
public class AppTheme {

    public String name;
    public String image;
    public String pkg;

    public AppTheme(String name) {
        // image and pkg stay null until they are assigned.
        this.name = name;
    }
}
