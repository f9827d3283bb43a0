/*
 * Plain data holder; WallpaperMenu fills one per row before inflating the row views.
 */
package app.model;

/** One row of a desktop popup: its text and the drawable drawn beside it. */
public class MenuEntry {
    public String label;
    public int icon;
}
