/*
 * Maps desktop cells to rows through Record's where, deleteWhere and update helpers. Each finder
 * passes an order clause, a selection with ? placeholders and its arguments, and gets back the
 * matching rows as AdsItem objects. Folders are linked to their items only by label: a folder
 * cell's label is the parentFolder of its contents.
 */
package data.db;

import android.content.ContentValues;

import data.model.DesktopItem;

import java.util.List;

/**
 * A stored desktop cell: an app, folder, system icon, file shortcut, ad or widget. parentFolder is
 * "Desktop", "Widgets" or the label of the folder that holds it; a position of -1 means "place
 * automatically".
 */
public class AdsItem extends Record {

    public String pkg;
    public String label;
    public String type;
    public String url;
    public String resIdName;
    public String time;
    public String infoName;
    public String themePackage;
    public String themeResIdName;
    public String parentFolder;
    public int noti_count;
    public int xL;
    public int yL;
    public int xP;
    public int yP;
    public int widgetId;
    public int folderIconIndex;
    public boolean useMask;
    public boolean useTheme;
    public boolean isHidden;
    public boolean isSystemWidget;

    public long getId() {
        return rowId;
    }

    /** The rows of a folder in the order they were added ("ASC") or the reverse ("DESC"). */
    public static List<AdsItem> getAll(String parentFolder, String order) {
        // Only "DESC", in any letter case, gives descending order; any other value, including
        // null, gives ascending. Example: "desc" gives _id DESC and "down" gives _id ASC.
        return where(AdsItem.class, "DESC".equalsIgnoreCase(order) ? "_id DESC" : "_id ASC", "parentFolder=?", parentFolder);
    }

    public static List<AdsItem> getAdsItem(String parentFolder) {
        return where(AdsItem.class, "_id", "type=? AND parentFolder=?", "AppAdIcon", parentFolder);
    }

    public static List<AdsItem> getItemByLabel(String label, String parentFolder) {
        return where(AdsItem.class, "_id", "label=? AND parentFolder=?", label, parentFolder);
    }

    public static List<AdsItem> getItemByPkg(String label, String pkg, String parentFolder) {
        return where(AdsItem.class, "_id", "label=? AND pkg=? AND parentFolder=?", label, pkg, parentFolder);
    }

    /** Deletes the stored row the desktop item was read from (its mID). */
    public static void deleteItem(DesktopItem item) {
        deleteWhere(AdsItem.class, "_id=?", String.valueOf(item.mID));
    }

    /** Deletes the package's rows in every folder. */
    public static void deleteItemByPkg(String pkg) {
        deleteWhere(AdsItem.class, "pkg=?", pkg);
    }

    /** Deletes the folder's own cell and every item inside it. */
    public static void deleteAppFolder(String label) {
        // One statement deletes the folder cell (type AppFolderIcon with that label) and every row
        // whose parentFolder is the label. Items of another type that only share the label are
        // kept unless they sit inside that folder.
        deleteWhere(AdsItem.class, "(type=? AND label=?) OR parentFolder=?", "AppFolderIcon", label, label);
    }

    /** Drops every theme icon and mask, back to the icons of the apps and the launcher. */
    public static void setDefaultIcons() {
        ContentValues values = new ContentValues();
        values.put("useTheme", false);
        values.put("useMask", false);
        values.putNull("themePackage");
        values.putNull("themeResIdName");
        // A null selection updates every row of every type, not just app icons.
        update(AdsItem.class, values, null);
    }

    /**
     * App icons that the applied theme gave no icon of their own are drawn in the theme's style:
     * their own icon masked onto the theme's icon background.
     */
    public static void setMaskForIcons() {
        ContentValues values = new ContentValues();
        values.put("useTheme", true);
        values.put("useMask", true);
        // Order matters: setDefaultIcons clears themeResIdName, so calling it first makes this
        // mask every app icon. Rows of other types are never touched.
        update(AdsItem.class, values, "type=? AND themeResIdName IS NULL", "AppIcon");
    }
}
