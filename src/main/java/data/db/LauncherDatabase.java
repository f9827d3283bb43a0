/*
 * Holds one SQLiteOpenHelper for launcher.db, replaced by each init call and reached through the
 * package-private get, which the data.db classes use for every query. onCreate builds one table
 * per class in TABLES from Record.createSql.
 */
package data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welrovan.win10.dao.AppSectionInfo;
import com.welrovan.win10.dao.DesktopApp;
import com.welrovan.win10.dao.DesktopFolderApp;
import com.welrovan.win10.dao.HiddenApp;
import com.welrovan.win10.dao.PlaySectionInfo;
import com.welrovan.win10.dao.RecentAppInfo;
import com.welrovan.win10.dao.SharedItem;
import com.welrovan.win10.dao.StartMenuItem;
import com.welrovan.win10.dao.TaskBarItem;
import com.welrovan.win10.dao.ThemeAppIcon;
import com.welrovan.win10.dao.ThemeInfo;
import com.welrovan.win10.dao.WidgetIdEntry;

/**
 * The launcher's own database: one table per {@link Record} class. The DAOs are created with no
 * arguments, so the Application's onCreate calls {@link #init(Context)} before any row is read.
 */
public class LauncherDatabase extends SQLiteOpenHelper {

    private static final Class<?>[] TABLES = {AdsItem.class, RecentAppInfo.class, TaskBarItem.class,
            StartMenuItem.class, ThemeInfo.class, ThemeAppIcon.class, AppSectionInfo.class,
            PlaySectionInfo.class, DesktopApp.class, DesktopFolderApp.class, HiddenApp.class,
            WidgetIdEntry.class, SharedItem.class};

    private static LauncherDatabase instance;

    private LauncherDatabase(Context context) {
        // The version stays 1 and onUpgrade does nothing. onCreate runs only when launcher.db does
        // not yet exist, so a class added to TABLES gets no table on a device that already has the
        // file.
        super(context, "launcher.db", null, 1);
    }

    public static synchronized void init(Context context) {
        instance = new LauncherDatabase(context.getApplicationContext());
    }

    static SQLiteDatabase get() {
        // Before init, instance is null and this throws NullPointerException; getWritableDatabase
        // opens or creates the file on first use.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : TABLES) {
            db.execSQL(Record.createSql(table));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
