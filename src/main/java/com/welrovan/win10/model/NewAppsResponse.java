/*
 * Parsed new-apps answer; App is also used for new games.
 */
package com.welrovan.win10.model;

import java.util.List;

/** The new-apps answer: {"NewApps":[{"name","pkg","image"}]}. */
public class NewAppsResponse {

    public List<App> NewApps;

    public static class App {
        public String name;
        public String pkg;
        public String image;
    }
}
