/*
 * Resolves database names under Constant.APP_DATABASE_DIR, the same folder
 * CoordTranModelBaseContext uses, so surveyor.db and ctm.db sit side by side and differ only by
 * name. Both openOrCreateDatabase overloads open the resolved file directly, and the mode and
 * error handler passed in are not applied.
 */
package com.selrivex.android.surveyor.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.utils.AppUtils;

import java.io.File;

public class SurveyorBaseContext extends ContextWrapper {

    public SurveyorBaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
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
        // Opens with a null cursor factory, whatever factory the caller passed.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
