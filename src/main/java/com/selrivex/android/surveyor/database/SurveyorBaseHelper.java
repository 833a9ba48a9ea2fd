/*
 * Opens surveyor.db through SurveyorBaseContext at schema version 1 and defines no schema steps,
 * so tables in an existing file are used as found.
 */
package com.selrivex.android.surveyor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Surveyor 数据库帮助类
 */
public class SurveyorBaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "SurveyorBaseHelper";

    /**
     * 当前模块的数据库版本号
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "surveyor.db";

    SurveyorBaseHelper(Context context) {
        super(new SurveyorBaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 不创建数据库文件
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
