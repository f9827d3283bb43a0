/*
 * Maps subclasses onto SQLite tables by reflection. The public non-static fields that columns
 * returns define three things that must agree on field names and types: the CREATE TABLE text from
 * createSql, the values save writes, and what where reads back. Each table is named by the
 * subclass's simple name, and every call gets its database from LauncherDatabase.get(). rowId ties
 * an object to its row: while it is 0, save inserts and keeps the new id, and later saves update
 * that row.
 */
package data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A stored row. The public instance fields of a subclass (String, int, long, boolean) are the
 * columns of the table named after the class; "_id" is the row id.
 */
public abstract class Record {

    /**
     * Not public, so columns never counts it as a column; it stays 0 until save or where fills it.
     */
    long rowId;

    /** Inserts a new row, or updates this one once it has an id. */
    public void save() {
        ContentValues values = new ContentValues();
        try {
            // Each value goes under its field name, the same name createSql gave the column.
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                // A boolean is stored as 1 or 0. int and long both arrive boxed as Number and are
                // widened to long, which fits the INTEGER column either way.
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // insert returns -1 when the row cannot be written, and that -1 then stays in rowId.
        if (rowId == 0) {
            rowId = LauncherDatabase.get().insert(getClass().getSimpleName(), null, values);
        } else {
            update(getClass(), values, "_id=?", String.valueOf(rowId));
        }
    }

    public void delete() {
        // While rowId is still 0 this matches no row, since AUTOINCREMENT ids start at 1.
        deleteWhere(getClass(), "_id=?", String.valueOf(rowId));
    }

    /**
     * Builds one object per matching row, in orderBy order. Selection and args follow
     * SQLiteDatabase.query, so a null selection returns every row. The class needs a no-argument
     * constructor that newInstance can call.
     */
    public static <T extends Record> List<T> where(Class<T> type, String orderBy, String selection, String... args) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = LauncherDatabase.get().query(type.getSimpleName(), null, selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T row = type.newInstance();
                // _id is always present, because createSql makes it the primary key.
                row.rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                for (Field field : columns(type)) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (field.getType() == String.class) {
                        field.set(row, cursor.getString(column));
                    } else if (field.getType() == boolean.class) {
                        // Reads back the 1 or 0 that save wrote; any nonzero value counts as true.
                        field.setBoolean(row, cursor.getInt(column) != 0);
                    } else if (field.getType() == long.class) {
                        field.setLong(row, cursor.getLong(column));
                    } else {
                        // Every remaining field type is read as int, matching the int fields that
                        // save widened to long.
                        field.setInt(row, cursor.getInt(column));
                    }
                }
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            // The finally closes the cursor even when reflection throws partway through the rows.
            cursor.close();
        }
        return rows;
    }

    public static void update(Class<? extends Record> type, ContentValues values, String selection, String... args) {
        LauncherDatabase.get().update(type.getSimpleName(), values, selection, args);
    }

    public static void deleteWhere(Class<? extends Record> type, String selection, String... args) {
        LauncherDatabase.get().delete(type.getSimpleName(), selection, args);
    }

    /** Stores every row as a new row, in one transaction. */
    public static void insertAll(List<? extends Record> rows) {
        SQLiteDatabase db = LauncherDatabase.get();
        db.beginTransaction();
        try {
            for (Record row : rows) {
                // Clearing rowId makes save insert even rows that were loaded or saved before, so
                // each one gets a fresh id.
                row.rowId = 0;
                row.save();
            }
            // Without this mark endTransaction rolls back, so if any save throws, none of the rows
            // stay stored.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Column types mirror where: TEXT for String fields, INTEGER for the boolean, int and long
     * fields.
     */
    static String createSql(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + type.getSimpleName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        return sql.append(")").toString();
    }

    /**
     * getFields also returns inherited public fields; static ones are dropped so that constants
     * never become columns.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                columns.add(field);
            }
        }
        return columns;
    }
}
