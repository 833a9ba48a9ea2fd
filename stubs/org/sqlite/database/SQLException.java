// Stand-in for mil.nga:sqlite-android (an Android-only native SQLite build used by geopackage-android):
// its SQL error, here the host's android.database.SQLException.
package org.sqlite.database;

public class SQLException extends android.database.SQLException {
    public SQLException(String error) {
        super(error);
    }
}
