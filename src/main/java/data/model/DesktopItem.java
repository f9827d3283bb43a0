/*
 * Plain holder that ItemRepository fills from AdsItem rows and writes back to them, pairing public
 * fields by name. A field renamed here therefore stops being copied, with no error. mID and icon
 * have no stored counterpart. The constructors chain down to the four-argument one, then add the
 * notification count, the hidden flag, or the ad's url and time.
 */
package data.model;

import android.graphics.Bitmap;

/**
 * A desktop or folder cell as the desktop draws it: the fields of the stored AdsItem, its row id
 * (mID) and the icon drawn for it.
 */
public class DesktopItem {

    public long mID;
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
    /**
     * xL, yL, xP and yP start at -1, the same value moveToFolder writes for a cell that has no
     * place yet.
     */
    public int xL = -1;
    public int yL = -1;
    public int xP = -1;
    public int yP = -1;
    public int widgetId;
    public int folderIconIndex = -1;
    public boolean useMask;
    public boolean useTheme;
    public boolean isHidden;
    public boolean isSystemWidget;
    public Bitmap icon;

    public DesktopItem() {
    }

    /** resIdName names the launcher drawable shown as the icon; pkg may be a folder path. */
    public DesktopItem(String label, String type, String resIdName, String pkg) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
    }

    public DesktopItem(String label, String type, String resIdName, String pkg, int noti_count) {
        this(label, type, resIdName, pkg);
        this.noti_count = noti_count;
    }

    public DesktopItem(String label, String type, String pkg, String infoName, boolean isHidden, int noti_count) {
        this(label, type, null, pkg, noti_count);
        this.infoName = infoName;
        this.isHidden = isHidden;
    }

    /** An ad cell: url is the icon name served with it, time its timestamp. */
    public DesktopItem(String label, String type, String pkg, String url, String time) {
        this(label, type, null, pkg);
        this.url = url;
        this.time = time;
    }
}
