// Stand-in for mil.nga:sqlite-android: a query's cursor, the host's SQLiteCursor.
package org.sqlite.database.sqlite;

public class SQLiteCursor extends android.database.sqlite.SQLiteCursor {
    public SQLiteCursor(SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        super(driver.host, editTable, query.host);
    }
}
