// Stand-in for mil.nga:sqlite-android (an Android-only native SQLite build used by geopackage-android):
// the database, handed on to the host's android.database.sqlite.SQLiteDatabase (which Robolectric runs
// on a real SQLite). Cursor factories get this package's types, wrapping the host's.
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Every call goes to the host android.database.sqlite.SQLiteDatabase, so SQL errors come out as
 * the host's android.database.sqlite exceptions, unlike the native build, which throws its own
 * org.sqlite.database.sqlite.SQLiteException types. Nothing here takes a CustomFunction, unlike
 * the native build, which registers one through addCustomFunction.
 */
public final class SQLiteDatabase {

    public interface CursorFactory {
        Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query);
    }

    public interface CustomFunction {
        void callback(String[] args);
    }

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags) {
        SQLiteDatabase[] self = new SQLiteDatabase[1];
        android.database.sqlite.SQLiteDatabase host = android.database.sqlite.SQLiteDatabase.openDatabase(
                path, factory == null ? null : hostFactory(factory, self), flags);
        self[0] = new SQLiteDatabase(host);
        return self[0];
    }

    private static android.database.sqlite.SQLiteDatabase.CursorFactory hostFactory(
            CursorFactory factory, SQLiteDatabase[] self) {
        return (hostDb, driver, editTable, query) ->
                factory.newCursor(self[0], new SQLiteCursorDriver(driver), editTable, new SQLiteQuery(query));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public Cursor rawQueryWithFactory(CursorFactory factory, String sql, String[] selectionArgs, String editTable) {
        SQLiteDatabase[] self = {this};
        return db.rawQueryWithFactory(factory == null ? null : hostFactory(factory, self),
                sql, selectionArgs, editTable);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return db.insertOrThrow(table, nullColumnHack, values);
    }

    public void close() {
        db.close();
    }
}
