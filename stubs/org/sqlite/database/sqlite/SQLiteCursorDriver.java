// Stand-in for mil.nga:sqlite-android: a cursor driver, wrapping the host's one.
package org.sqlite.database.sqlite;

public final class SQLiteCursorDriver {
    final android.database.sqlite.SQLiteCursorDriver host;

    SQLiteCursorDriver(android.database.sqlite.SQLiteCursorDriver host) {
        this.host = host;
    }
}
