/*
 * Holds the parsed promoted-app answer; the field names match the JSON keys.
 */
package com.welrovan.win10.model;

import java.util.List;

/** The promoted-app answer: {"AppIcons":[{"pkg","name","icon","time"}]}. */
public class AppIconList {

    public List<AppIcon> AppIcons;

    public static class AppIcon {
        public String pkg;
        public String name;
        public String icon;
        /**
         * Kept as the text received.
         */
        public String time;
    }
}
