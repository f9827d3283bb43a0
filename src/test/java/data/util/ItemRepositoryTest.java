/*
 * Stores desktop items through ItemRepository in a Robolectric LauncherDatabase and reads them
 * back both as DesktopItem lists and through AdsItem's static queries, deletes and save. Each test
 * starts from an empty store, since the asserts count every row of Desktop. The cases cover
 * insertion order in both directions, folder scoping, deletes by package, folder and item,
 * replacement of the single ad, and theme icon, mask and reset updates.
 */
package data.util;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import data.db.AdsItem;
import data.db.LauncherDatabase;
import data.model.DesktopItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The desktop's stored cells: seeding, reading back in order, the deletes of the item menus, themes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemRepositoryTest {

    @Before
    public void openDatabase() {
        LauncherDatabase.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes the label from either row type, so one helper serves both ItemRepository's DesktopItem
     * lists and AdsItem query results; any other type fails the cast.
     */
    private static List<String> labels(List<? extends Object> items) {
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            labels.add(item instanceof AdsItem ? ((AdsItem) item).label : ((DesktopItem) item).label);
        }
        return labels;
    }

    /** First launch: the seeded desktop comes back in the order it was added, fields intact. */
    @Test
    public void seededDesktopReadsBackInOrder() {
        // This six-argument constructor sets isHidden and noti_count; the read-back below shows
        // that it leaves resIdName null and xP at -1.
        DesktopItem app = new DesktopItem("Mail", "AppIcon", "com.mail", "com.mail.Main", true, 3);
        DesktopItem folder = new DesktopItem("Games", "AppFolderIcon", "dir_icon", "Games");
        DesktopItem bin = new DesktopItem("Recycle Bin", "SystemIcon", "recycle_bin", "computer.recycle.bin");
        // addItems stores the given folder as each item's parentFolder, as the read-back shows
        // with Desktop. Items for other folders go through addItemsToFolder, which keeps the
        // parentFolder already set on the item.
        assertTrue(ItemRepository.addItems(new ArrayList<>(Arrays.asList(app, folder, bin)), "Desktop"));
        DesktopItem inFolder = new DesktopItem("Chess", "AppIcon", "chess", "org.chess", 0);
        inFolder.parentFolder = "Games";
        ItemRepository.addItemsToFolder(new ArrayList<>(Arrays.asList(inFolder)));

        List<DesktopItem> desktop = ItemRepository.getData("Desktop", "ASC");
        assertEquals(Arrays.asList("Mail", "Games", "Recycle Bin"), labels(desktop));
        assertEquals(Arrays.asList("Recycle Bin", "Games", "Mail"), labels(ItemRepository.getData("Desktop", "DESC")));
        assertEquals(Arrays.asList("Chess"), labels(ItemRepository.getData("Games", "ASC")));

        DesktopItem mail = desktop.get(0);
        // The mID the item carried before the insert comes back unchanged.
        assertEquals(app.mID, mail.mID);
        assertEquals("com.mail.Main", mail.infoName);
        assertTrue(mail.isHidden);
        assertEquals(3, mail.noti_count);
        assertEquals(-1, mail.xP);
        assertNull(mail.resIdName);
        assertEquals("Desktop", mail.parentFolder);
    }

    /** The item menus remove one cell, a folder with its contents, or an uninstalled package. */
    @Test
    public void menuDeletesRemoveOnlyTheirRows() {
        DesktopItem folder = new DesktopItem("Games", "AppFolderIcon", "dir_icon", "Games");
        DesktopItem app = new DesktopItem("Chess", "AppIcon", "chess", "org.chess", 0);
        // This row has the same label as the app folder but the type FileFolderIcon. It shows that
        // deleteAppFolder matches on type as well as label.
        DesktopItem other = new DesktopItem("Games", "FileFolderIcon", "dir_icon", "/sdcard/Games");
        ItemRepository.addItems(new ArrayList<>(Arrays.asList(folder, app, other)), "Desktop");
        DesktopItem inFolder = new DesktopItem("Chess", "AppIcon", "chess", "org.chess", 0);
        inFolder.parentFolder = "Games";
        DesktopItem kept = new DesktopItem("Go", "AppIcon", "go", "org.go", 0);
        kept.parentFolder = "Games";
        ItemRepository.addItemsToFolder(new ArrayList<>(Arrays.asList(inFolder, kept)));

        // Both Chess rows go, the one in Desktop and the one in Games, while Go stays, so a delete
        // by package is not limited to one folder.
        AdsItem.deleteItemByPkg("org.chess");
        assertEquals(Arrays.asList("Games", "Games"), labels(AdsItem.getAll("Desktop", "ASC")));
        assertEquals(Arrays.asList("Go"), labels(AdsItem.getAll("Games", "ASC")));

        // Removes the AppFolderIcon row labelled Games and every row whose parentFolder is Games,
        // here Go.
        AdsItem.deleteAppFolder("Games");
        assertTrue(AdsItem.getAll("Games", "ASC").isEmpty());
        List<DesktopItem> left = ItemRepository.getData("Desktop", "ASC");
        assertEquals(1, left.size());
        assertEquals("FileFolderIcon", left.get(0).type);

        AdsItem.deleteItem(left.get(0));
        assertTrue(AdsItem.getAll("Desktop", "ASC").isEmpty());
    }

    /** Labels are looked up per folder; a badge count saved on a found row updates that row. */
    @Test
    public void lookupsAreScopedToTheFolderAndSaveUpdates() {
        DesktopItem desktopMail = new DesktopItem("Mail", "AppIcon", "com.mail", "com.mail.Main", false, 0);
        ItemRepository.addItems(new ArrayList<>(Arrays.asList(desktopMail)), "Desktop");
        DesktopItem folderMail = new DesktopItem("Mail", "AppIcon", "com.mail", "com.mail.Main", false, 0);
        folderMail.parentFolder = "Work";
        ItemRepository.addItemsToFolder(new ArrayList<>(Arrays.asList(folderMail)));

        // The copy in Work has the same label but is not counted for Desktop.
        assertEquals(1, AdsItem.getItemByLabel("Mail", "Desktop").size());
        assertTrue(AdsItem.getItemByLabel("Mail", "Widgets").isEmpty());
        // A row is found only when label, package and folder all match.
        assertTrue(AdsItem.getItemByPkg("Mail", "com.other", "Desktop").isEmpty());

        AdsItem row = AdsItem.getItemByPkg("Mail", "com.mail", "Desktop").get(0);
        row.noti_count++;
        // save on a queried row updates that row. The Desktop count staying at 1 shows that no
        // second row was inserted, and the Work copy keeps 0.
        row.save();
        assertEquals(1, AdsItem.getAll("Desktop", "ASC").size());
        assertEquals(1, AdsItem.getItemByPkg("Mail", "com.mail", "Desktop").get(0).noti_count);
        assertEquals(0, AdsItem.getItemByPkg("Mail", "com.mail", "Work").get(0).noti_count);
    }

    /** The desktop keeps one ad cell: a newly served ad replaces the stored one. */
    @Test
    public void adItemIsReplacedNotAdded() {
        ItemRepository.addItems(new ArrayList<>(Arrays.asList(new DesktopItem("Mail", "AppIcon", "mail", "com.mail"))), "Desktop");
        ItemRepository.addUpdateAdItem(new DesktopItem("Old", "AppAdIcon", "com.old", "old_icon", "1"), "Desktop");
        // The second ad overwrites the first rather than adding a row, leaving one ad and two
        // Desktop rows counting Mail; its fourth argument is read back as url.
        ItemRepository.addUpdateAdItem(new DesktopItem("New", "AppAdIcon", "com.new", "new_icon", "2"), "Desktop");

        List<AdsItem> ads = AdsItem.getAdsItem("Desktop");
        assertEquals(1, ads.size());
        assertEquals("com.new", ads.get(0).pkg);
        assertEquals("new_icon", ads.get(0).url);
        assertEquals(2, AdsItem.getAll("Desktop", "ASC").size());
    }

    /** A theme sets icons by label and type, masks the other apps, and the default theme undoes both. */
    @Test
    public void themeIconsMaskAndReset() {
        ItemRepository.addItems(new ArrayList<>(Arrays.asList(
                new DesktopItem("Mail", "AppIcon", "mail", "com.mail"),
                new DesktopItem("Chess", "AppIcon", "chess", "org.chess"),
                new DesktopItem("Mail", "SystemIcon", "user", "computer.user"),
                new DesktopItem("Games", "AppFolderIcon", "dir_icon", "Games"))), "Desktop");

        // Only the AppIcon labelled Mail gets ic_mail; the SystemIcon with the same label, at
        // index 2, is left alone.
        ItemRepository.updateItem("theme.pkg", "ic_mail", "Mail", "AppIcon");
        ItemRepository.updateFolderIcon("theme.pkg", "ic_folder", "AppFolderIcon");
        // Apps without a theme icon, like Chess, get useTheme and useMask and keep a null
        // themeResIdName. The themed Mail stays unmasked and the SystemIcon is untouched.
        AdsItem.setMaskForIcons();
        List<DesktopItem> items = ItemRepository.getData("Desktop", "ASC");
        assertEquals("ic_mail", items.get(0).themeResIdName);
        assertFalse(items.get(0).useMask);
        assertTrue(items.get(1).useTheme);
        assertTrue(items.get(1).useMask);
        assertNull(items.get(1).themeResIdName);
        assertFalse(items.get(2).useTheme);
        assertEquals("ic_folder", items.get(3).themeResIdName);

        AdsItem.setDefaultIcons();
        for (DesktopItem item : ItemRepository.getData("Desktop", "ASC")) {
            assertFalse(item.useTheme || item.useMask);
            assertNull(item.themePackage);
        }
    }
}
