/*
 * Defines the coord_tran_model_2 table and answers one query: the position of a named model among
 * the table's rows in _id order. The position is computed in SQL through raw(), and the column
 * constants in Table.Cols match the @DbField values in CoordTranModel2.
 */
package com.selrivex.android.surveyor.dao;

import android.database.Cursor;

import com.selrivex.android.surveyor.database.BaseDao;

import java.util.List;

public class CoordTranModel2Dao extends BaseDao {

    public static String[] UPGRADE_SQL_V1_TO_V2 = {""};

    public static final class Table {
        public static final String NAME = "coord_tran_model_2";

        static final class Cols {
            static final String MODEL_NAME = "name";
            static final String MODEL_DESC = "description";
            static final String TYPE = "type";
            static final String EXPIRY_DAY = "expiry_day";
            static final String CHECKED = "checked";
            static final String IS_APPLYING = "is_applying";
        }
    }

    /**
     * Returns the 1-based rank of the named row by _id. For rows with _id 1, 3 and 7 and the name
     * on _id 3, two rows have _id <= 3, so the result is 2. An unknown name makes the subquery
     * NULL, no row passes the comparison, and the count is 0. A null name becomes the text "null"
     * through String.valueOf.
     */
    public int queryRowNumOfRecord(String modelName) {
        int result = 0;
        // double quotes inside the name are doubled so they stay part of the quoted value
        String escapedName = String.valueOf(modelName).replace("\"", "\"\"");
        String sql =
                String.format("select count(*) from coord_tran_model_2 " +
                        "where _id <= (select _id from coord_tran_model_2 " +
                        "where name = \"%1$s\");", escapedName);
        Cursor cursor = raw(sql);
        try {
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
            // Any failure while reading is printed and the method returns 0, the same value an
            // unknown name gives.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    protected String createTable() {
        return "create table if not exists coord_tran_model_2( "
                + "_id integer primary key autoincrement, "
                + Table.Cols.MODEL_NAME + " TEXT NOT NULL UNIQUE, "
                + Table.Cols.MODEL_DESC + " TEXT, "
                + Table.Cols.TYPE + " TEXT, "
                + Table.Cols.EXPIRY_DAY + " TEXT, "
                + Table.Cols.CHECKED + " INTEGER DEFAULT 1, "
                + Table.Cols.IS_APPLYING + " INTEGER DEFAULT 0" + ")";
    }

    @Override
    public List query(String condition) {
        return null;
    }
}
