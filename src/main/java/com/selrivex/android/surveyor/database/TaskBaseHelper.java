/*
 * Opens one database per survey task, named from a date folder and the task id, and brings older
 * files up to schema version 5. onUpgrade opens an outer transaction and runs the PointDao step
 * lists from the file's old version upward. Each step list runs inside its own nested transaction
 * in upgradeTableStructure.
 */
package com.selrivex.android.surveyor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrivex.android.surveyor.dao.PointDao;

import timber.log.Timber;

/**
 * 此测量任务相关数据库的操作帮助类。
 * <p>含"测量点"、"注记层"等数据表，其数据库命名方式为 “task_{0}.db”，其中 {0} 为测量任务 id。</p>
 */
public class TaskBaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 5;

    private static final String FORMAT_DATABASE_PATH = "%1$s/task_%2$s.db";

    TaskBaseHelper(Context context, String datePath, String taskId) {
        super(new TaskBaseContext(context), String.format(FORMAT_DATABASE_PATH, datePath, taskId), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.i("onUpgrade(): oldVersion = " + oldVersion +
                ", newVersion = " + newVersion);
        db.beginTransaction();
        // Cases fall through with no break: a version 2 file runs the steps to 3, 4 and 5, in that
        // order.
        switch (oldVersion) {
            case 1:
                upgradeTableStructure(db, PointDao.UPGRADE_SQL_V1_TO_V2);
            case 2:
                upgradeTableStructure(db, PointDao.UPGRADE_SQL_V2_TO_V3);
            case 3:
                upgradeTableStructure(db, PointDao.UPGRADE_SQL_V3_TO_V4);
            case 4:
                upgradeTableStructure(db, PointDao.UPGRADE_SQL_V4_TO_V5);
            default:
                break;
        }
        // Marked successful whether or not a step threw, because upgradeTableStructure prints the
        // exception and does not rethrow it.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void upgradeTableStructure(SQLiteDatabase db, String[] upgradeSqlList) {
        db.beginTransaction();
        try {
            for (String upgradeSql : upgradeSqlList) {
                db.execSQL(upgradeSql);
            }
            // Reached only when every statement in this list ran; otherwise this nested
            // transaction ends unmarked and the later steps still run.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

}
