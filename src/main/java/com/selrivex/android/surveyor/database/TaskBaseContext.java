/*
 * Resolves database names under Constant.APP_TASKS_DIR and opens the resulting file directly. The
 * task helper's names carry a date folder, so each task database lands in a per-date subfolder
 * there.
 */
package com.selrivex.android.surveyor.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.utils.AppUtils;

import java.io.File;

public class TaskBaseContext extends ContextWrapper {

    public TaskBaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        // With datePath "d1" and task id "42", the name is "d1/task_42.db", giving
        // APP_TASKS_DIR/d1/task_42.db. It already ends in .db, so nothing is appended.
        String path = Constant.APP_TASKS_DIR + File.separator + name;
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
