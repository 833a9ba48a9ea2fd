// Stand-in for mil.nga:sqlite-android: a compiled query, wrapping the host's one.
package org.sqlite.database.sqlite;

public final class SQLiteQuery {
    final android.database.sqlite.SQLiteQuery host;

    SQLiteQuery(android.database.sqlite.SQLiteQuery host) {
        this.host = host;
    }

    @Override
    public String toString() {
        return host.toString();
    }
}
