/*
 * Holds the "AppUpdate" fields of the remote config, filled through setters and read by UpdateApp
 * to build its dialog. The ints are flags where 1 means yes.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher.object;

/** The "AppUpdate" part of the remote config; update is 1 when the dialog is to be shown. */
public class AppUpdate {
    /**
     * pkg_name is the store package "Update" opens. UpdateApp treats a null pkg_name as no config
     * read. The three about texts become the dialog's lines.
     */
    private String app_name, pkg_name, version, about1, about2, about3;
    /**
     * Both default to 0, so an object never filled is neither compulsory nor marked for update.
     */
    private int compulsory, update;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getCompulsory() {
        return compulsory;
    }

    public void setCompulsory(int compulsory) {
        this.compulsory = compulsory;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getAbout1() {
        return about1;
    }

    public void setAbout1(String about1) {
        this.about1 = about1;
    }

    public String getAbout2() {
        return about2;
    }

    public void setAbout2(String about2) {
        this.about2 = about2;
    }

    public String getAbout3() {
        return about3;
    }

    public void setAbout3(String about3) {
        this.about3 = about3;
    }
}
