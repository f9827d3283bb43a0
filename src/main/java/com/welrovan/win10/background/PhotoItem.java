/*
 * Being Serializable, an item can be put in an Intent extra or a Bundle. Both fields can be read
 * from outside the package only through the getters.
 */
package com.welrovan.win10.background;

import java.io.Serializable;

/**
 * One wallpaper of the store's album: file names of the image and of its thumbnail.
 */
public class PhotoItem implements Serializable {
    String image;
    String thumb_image;

    public String getImage() {
        return image;
    }

    public String getThumb_image() {
        return thumb_image;
    }
}
