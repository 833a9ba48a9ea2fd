/*
 * Redirects database lookups to a folder chosen by the caller. getDatabasePath joins the fileDir
 * given at construction with the name, and both openOrCreateDatabase overloads open that file, so
 * a SQLiteOpenHelper built on this wrapper stores its database there.
 */
package com.selrivex.android.surveyor.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.selrivex.android.surveyor.utils.AppUtils;

import java.io.File;

public class Ctm2BaseContext extends ContextWrapper {

    /**
     * Fixed for the life of the wrapper; every path this instance resolves starts with it.
     */
    private final String mFileDir;

    public Ctm2BaseContext(Context base, String fileDir) {
        super(base);
        this.mFileDir = fileDir;
    }

    @Override
    public File getDatabasePath(String name) {
        // Example: fileDir "/m" and name "a" give "/m/a", then ".db" is appended to make
        // "/m/a.db".
        String path = mFileDir + File.separator + name;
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
