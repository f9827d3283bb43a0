/*
 * Robolectric tests of the DAOs on LauncherDatabase: recent apps, taskbar buttons, start-menu
 * tiles, section tiles, widget ids and theme tables. Each test builds its own rows through save
 * calls and checks lookups, ordering and deletes against them.
 */
package com.welrovan.win10.dao;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import data.db.LauncherDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The tables behind recent apps, the taskbar, start-menu tiles and placed widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoTest {

    @Before
    public void openDatabase() {
        // The database is initialised before each test, ahead of any DAO use.
        LauncherDatabase.init(RuntimeEnvironment.getApplication());
    }

    /** Newest first; a re-opened app is deleted by position and saved as the newest; trimming rewrites. */
    @Test
    public void recentAppsNewestFirstAndRewritten() {
        RecentAppDao dao = new RecentAppDao();
        dao.save("Mail", "com.mail", "com.mail.Main", true, 1);
        dao.save("This PC", "", null, false, 2);
        dao.save("Chess", "org.chess", "org.chess.Main", true, 3);
        // Deletes the first Mail row by its position 1; saving Mail again at 4 makes it the
        // newest, ahead of Chess at 3 and This PC at 2.
        dao.deleteItem(1);
        dao.save("Mail", "com.mail", "com.mail.Main", true, 4);

        List<RecentAppInfo> all = dao.getAll();
        assertEquals("Mail", all.get(0).name);
        assertEquals(4, all.get(0).position);
        assertEquals("This PC", all.get(2).name);
        assertEquals(3, all.size());

        // Drops the oldest entry, This PC, then clears the table and writes the remaining two
        // back.
        all.remove(all.size() - 1);
        dao.deleteAll();
        dao.bulkInsert(all);
        all = dao.getAll();
        assertEquals(2, all.size());
        assertEquals("Chess", all.get(1).name);
        assertTrue(all.get(1).isApp);

        // Deleting by package removes Chess and leaves Mail alone.
        dao.deleteItemByPkg("org.chess");
        assertEquals(1, dao.getAll().size());
    }

    /** A picked app replaces the taskbar button or start tile of the same name. */
    @Test
    public void taskbarAndStartMenuReplaceByName() {
        TaskBarDao taskBar = new TaskBarDao();
        taskBar.save("call", "com.phone", "com.phone.Main");
        taskBar.save("chrome", "com.browser", "com.browser.Main");
        taskBar.deleteItem("call");
        // Deleting call and saving it again puts it after chrome, so the dialer package now holds
        // that name.
        taskBar.save("call", "com.dialer", "com.dialer.Main");
        List<TaskBarItem> buttons = taskBar.getAll();
        assertEquals(2, buttons.size());
        assertEquals("chrome", buttons.get(0).name);
        assertEquals("com.dialer", buttons.get(1).pkg);

        StartMenuDao startMenu = new StartMenuDao();
        startMenu.save("weather", "com.weather", "com.weather.Main");
        startMenu.deleteItem("weather");
        assertTrue(startMenu.getAll().isEmpty());
    }

    /** A section tile is looked up by activity and changed in place, keeping the section's size. */
    @Test
    public void sectionTileChangedInPlace() {
        PlaySectionInfo tile = new PlaySectionInfo();
        tile.name = "Chess";
        tile.infoName = "org.chess.Main";
        tile.save();
        PlaySectionInfoDao dao = new PlaySectionInfoDao();
        // Lookup is by activity name, and nothing matches before the tile is changed.
        assertNull(dao.getItem("org.go.Main"));

        PlaySectionInfo stored = dao.getAll().get(0);
        stored.name = "Go";
        stored.infoName = "org.go.Main";
        // Saving the loaded row updates it in place: the count stays 1 and the new activity name
        // finds it.
        stored.save();
        assertEquals(1, dao.getAll().size());
        assertEquals("Go", dao.getItem("org.go.Main").name);
        // App section tiles live apart, so the play tile is not found there.
        assertNull(new AppSectionInfoDao().getItem("org.go.Main"));
    }

    /** Widgets are deleted by their widget id, or through the entry itself. */
    @Test
    public void widgetIdsDeletedByWidgetId() {
        WidgetIdsDAO dao = new WidgetIdsDAO();
        dao.save(42);
        dao.save(7);
        dao.save(13);
        // 7 is a widget id, not a row id, so the entry holding 7 is removed and 42 and 13 remain
        // in the order saved.
        dao.deleteItem(7);
        List<WidgetIdEntry> ids = dao.getAll();
        assertEquals(2, ids.size());
        assertEquals(42, ids.get(0).id);
        // Deleting the entry itself removes 42, leaving only 13.
        ids.get(0).delete();
        assertEquals(13, dao.getAll().get(0).id);
        assertEquals(1, dao.getAll().size());
    }

    /** Theme tables: one icon row per label, both cleared when the default theme returns. */
    @Test
    public void themeTablesByLabelAndCleared() {
        ThemeAppIconDao icons = new ThemeAppIconDao();
        icons.save("theme.pkg", "ic_mail", "Mail", "AppIcon");
        // Icons are looked up by label; an unknown label gives an empty list.
        assertEquals(1, icons.getItem("Mail").size());
        assertTrue(icons.getItem("Chess").isEmpty());
        ThemeInfoDao info = new ThemeInfoDao();
        info.save(12, "computer.user", 5, "ic_user");
        assertEquals("ic_user", info.getAll().get(0).iconName);
        assertEquals(12, info.getAll().get(0).drawableID);

        icons.deleteAll();
        info.deleteAll();
        assertTrue(icons.getAll().isEmpty() && info.getAll().isEmpty());
    }
}
