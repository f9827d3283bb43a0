/*
 * Holds a JSON response mapped by Gson, where the keys "status" and "album_images" fill the two
 * fields through @SerializedName. The getters and setters pass the list reference through
 * unchanged, so callers share one ArrayList.
 */
package com.welrovan.win10.background;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumResponse implements Serializable {

    @SerializedName("status")
    String status;
    @SerializedName("album_images")
    ArrayList<PhotoItem> album_images;

    public ArrayList<PhotoItem> getAlbum_images() {
        return album_images;
    }

    public String getStatus() {
        return status;
    }

    public void setAlbum_images(ArrayList<PhotoItem> album_images) {
        this.album_images = album_images;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
