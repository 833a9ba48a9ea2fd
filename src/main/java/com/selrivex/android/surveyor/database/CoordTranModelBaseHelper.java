/*
 * Opens ctm.db through CoordTranModelBaseContext at schema version 2. onCreate adds no tables, so
 * a new file stays empty. onUpgrade runs the CoordTranModelDao statements that move a version 1
 * file to version 2 inside one transaction, and upgradeTableStructure marks it successful only
 * after all statements have run.
 */
package com.selrivex.android.surveyor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrivex.android.surveyor.dao.CoordTranModelDao;

public class CoordTranModelBaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "CoordTranModelBaseHelper";

    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "ctm.db";

    CoordTranModelBaseHelper(Context context) {
        // The wrapper context decides where ctm.db lives; the null cursor factory means default
        // cursors.
        super(new CoordTranModelBaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            switch (oldVersion) {
                // Case 1 falls into default with no break, so a further step added below it would
                // also run for version 1 files.
                case 1:
                    upgradeTableStructure(db, CoordTranModelDao.UPGRADE_SQL_V1_TO_V2);
                default:
                    break;
            }
        } finally {
            db.endTransaction();
        }
    }

    private void upgradeTableStructure(SQLiteDatabase db, String[] upgradeSqlList) {
        try {
            for (String upgradeSql : upgradeSqlList) {
                db.execSQL(upgradeSql);
            }
            // Reached only when every statement ran. An exception is printed and rethrown, and
            // the transaction stays unmarked, so endTransaction rolls it back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
