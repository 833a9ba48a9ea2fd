package com.selrivex.android.surveyor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of the imported coordinate transformation models (coord_tran_model_2) in the
 * folder given by the caller.
 */
public class Ctm2BaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "ctm2.db";

    Ctm2BaseHelper(Context context, String fileDir) {
        super(new Ctm2BaseContext(context, fileDir), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The table is made by CoordTranModel2Dao when the DAO is set up.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
