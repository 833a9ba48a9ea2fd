/* Stand-in for libsqliteX.so, the native SQLite build of mil.nga:sqlite-android that geopackage-android
 * loads before it opens its own connection: nothing is needed here, because the stand-in classes under
 * stubs/org/sqlite/database hand every call on to the host's android.database.sqlite. */
int sqlitex_stand_in(void) { return 0; }
