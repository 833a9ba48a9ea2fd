/*
 * Places databases in a fixed folder instead of the app's default database folder. getDatabasePath
 * builds the file under Constant.APP_DATABASE_DIR, and both openOrCreateDatabase overloads open
 * that resolved file, so a SQLiteOpenHelper built on this wrapper reads and writes there.
 */
package com.selrivex.android.surveyor.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.utils.AppUtils;

import java.io.File;

public class CoordTranModelBaseContext extends ContextWrapper {

    public CoordTranModelBaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        // The .db suffix is tested on the whole path: name "ctm" gives APP_DATABASE_DIR/ctm, then
        // ctm.db is appended; "ctm.db" is kept as is.
        String path = Constant.APP_DATABASE_DIR + File.separator + name;
        if (!path.endsWith(".db")) {
            path += ".db";
        }
        File result = new File(path);
        AppUtils.newDirsIfNotExists(this, result.getParentFile());
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return openOrCreateDatabase(name, mode, factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
