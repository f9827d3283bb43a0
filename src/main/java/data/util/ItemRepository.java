/*
 * Bridges the desktop model and storage: reads turn AdsItem rows into DesktopItems, writes turn
 * DesktopItems into AdsItem rows, and copy does both by pairing public fields by name. Folder
 * membership lives in each row's parentFolder, so moving items only rewrites that field and the
 * four placement fields. Theme changes are bulk updates through Record.update, using the
 * ContentValues that themeIcon builds. convertDpToPixel also sizes the folder window's contents.
 */
package data.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import data.db.AdsItem;
import data.model.DesktopItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Reads and writes desktop cells: stored AdsItem rows to DesktopItems and back, plus icon helpers. */
public class ItemRepository {

    public static List<DesktopItem> getData(String parentFolder, String order) {
        List<DesktopItem> items = new ArrayList<>();
        // mID is set after copy, because copy finds no mID field on the row and skips it.
        for (AdsItem row : AdsItem.getAll(parentFolder, order)) {
            DesktopItem item = new DesktopItem();
            copy(row, item);
            item.mID = row.getId();
            items.add(item);
        }
        return items;
    }

    /** Stores the items in parentFolder; false when a row could not be written. */
    public static boolean addItems(List<DesktopItem> items, String parentFolder) {
        boolean saved = true;
        for (DesktopItem item : items) {
            // &= does not short-circuit, so every item is still saved after one fails, and a
            // single failure makes the result false.
            saved &= save(item, parentFolder);
        }
        return saved;
    }

    /** Stores the items in the folders their parentFolder names. */
    public static void addItemsToFolder(List<DesktopItem> items) {
        for (DesktopItem item : items) {
            save(item, item.parentFolder);
        }
    }

    /** Moves the rows with this label from one folder into another, unplaced; false when there were none. */
    public static boolean moveToFolder(String label, String from, String folder) {
        List<AdsItem> rows = AdsItem.getItemByLabel(label, from);
        for (AdsItem row : rows) {
            row.parentFolder = folder;
            row.xP = row.yP = row.xL = row.yL = -1;
            row.save();
        }
        // The result depends only on whether the lookup found rows, so a label with no rows in
        // from writes nothing and returns false.
        return !rows.isEmpty();
    }

    public static void saveWidgets(List<DesktopItem> items) {
        addItemsToFolder(items);
    }

    /** The folder keeps one ad cell: the first one stored is overwritten, else one is added. */
    public static void addUpdateAdItem(DesktopItem item, String parentFolder) {
        List<AdsItem> ads = AdsItem.getAdsItem(parentFolder);
        // Only the first row AdsItem.getAdsItem returns is reused; any further ad rows in the
        // folder are left as they are.
        AdsItem row = ads.isEmpty() ? new AdsItem() : ads.get(0);
        // A Record's row id is not a public field, so copy leaves it alone and save updates a
        // reused row in place. copy does overwrite parentFolder with the item's value, which the
        // next line replaces.
        copy(item, row);
        row.parentFolder = parentFolder;
        row.save();
    }

    /** Gives the cells with this label and type the theme's icon. */
    public static void updateItem(String themePackage, String iconName, String label, String type) {
        // Changes every row matching both label and type, whatever its folder; themeIcon also sets
        // useTheme to true.
        AdsItem.update(AdsItem.class, themeIcon(themePackage, iconName), "label=? AND type=?", label, type);
    }

    /** Gives every cell of this type (the folders) the theme's icon. */
    public static void updateFolderIcon(String themePackage, String iconName, String type) {
        AdsItem.update(AdsItem.class, themeIcon(themePackage, iconName), "type=?", type);
    }

    /** The drawable resId of an installed package, or null when the package or image is missing. */
    public static Bitmap getBitmapFromPKG(Context context, String pkg, int resId) {
        try {
            // decodeResource gives null when the resource cannot be decoded as an image, so null
            // can also mean that.
            return BitmapFactory.decodeResource(context.getPackageManager().getResourcesForApplication(pkg), resId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** An ARGB_8888 copy of the bitmap (mutable when asked), or null for no bitmap. */
    public static Bitmap copyBitmap(Context context, Bitmap bitmap, boolean mutable) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, mutable);
    }

    public static int convertDpToPixel(Context context, float dp) {
        // The cast truncates: 30 dp at density 2.75 is 82.5, which becomes 82.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private static boolean save(DesktopItem item, String parentFolder) {
        AdsItem row = new AdsItem();
        copy(item, row);
        row.parentFolder = parentFolder;
        row.save();
        // mID takes the id that save just assigned; the -1 of a failed insert makes the result
        // false.
        item.mID = row.getId();
        return item.mID != -1;
    }

    private static ContentValues themeIcon(String themePackage, String iconName) {
        ContentValues values = new ContentValues();
        values.put("themePackage", themePackage);
        values.put("themeResIdName", iconName);
        values.put("useTheme", true);
        return values;
    }

    /** Copies the fields that both classes declare under the same name. */
    private static void copy(Object from, Object to) {
        // Walks the target's public fields and reads the source's public field of the same name.
        // field.set throws IllegalArgumentException when the two types do not match.
        for (Field field : to.getClass().getFields()) {
            try {
                field.set(to, from.getClass().getField(field.getName()).get(from));
            } catch (NoSuchFieldException e) {
                // mID and icon exist only on DesktopItem
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
