/*
 * Holds a file's name, type and icon resource id, plus an optional numeric id and size, for
 * display in a list.
 */
package com.welrovan.win10.model;

public class FileItem {

    private String name;
    private String type;
    /**
     * Boxed Long that the three-argument constructor leaves null.
     */
    private Long size;
    private int iconID;
    private int ID;

    public FileItem(int id, String name, String type, Long size, int iconID) {
        this.name = name;
        this.type = type;
        this.size = size;
        this.iconID = iconID;
        this.ID = id;

    }

    public int getID() {
        return ID;
    }

    public int getIconID() {
        return iconID;
    }

    public String getName() {
        return name;
    }

    public Long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    /**
     * Short form for items without an id or size: ID stays 0 and size stays null.
     */
    public FileItem(String name, String type, int iconID) {

        this.name = name;
        this.type = type;
        this.iconID = iconID;
    }
}
