/*
 * Defines the coord_tran_model table, a statement for upgrading an older copy of it, and the same
 * row-position query as CoordTranModel2Dao. The create statement already contains the type column
 * that the upgrade adds, so a new table and an upgraded one have the same set of columns; only the
 * upgraded type column has a default of 1. The column constants match the @DbField values in
 * CoordTranModel.
 */
package com.selrivex.android.surveyor.dao;

import android.database.Cursor;

import com.selrivex.android.surveyor.database.BaseDao;

import java.util.List;

public class CoordTranModelDao extends BaseDao {

    /**
     * Adds the type column to a table created without it, and existing rows then read type as 1,
     * held as text under the TEXT affinity. SQLite rejects ADD COLUMN for a column that already
     * exists, so this runs only against a table that predates the column, never against one built
     * by createTable.
     */
    public static String[] UPGRADE_SQL_V1_TO_V2 = {
            "ALTER TABLE " + CoordTranModelDao.Table.NAME
                    + " ADD COLUMN " + Table.Cols.TYPE + " TEXT DEFAULT 1"
    };

    public static final class Table {
        public static final String NAME = "coord_tran_model";

        static final class Cols {
            public static final String MODEL_NAME = "name";
            public static final String MODEL_DESC = "description";
            public static final String TYPE = "type";
            public static final String BLH_A = "blh_a";
            public static final String BLH_EE = "blh_ee";
            public static final String DELTA_X = "delta_x";
            public static final String DELTA_Y = "delta_y";
            public static final String DELTA_Z = "delta_z";
            public static final String X_ROTATION = "x_rotation";
            public static final String Y_ROTATION = "y_rotation";
            public static final String Z_ROTATION = "z_rotation";
            public static final String SCALE = "scale";
            public static final String XYZ_A = "xyz_a";
            public static final String XYZ_EE = "xyz_ee";
            public static final String CENTER_B = "center_b";
            public static final String CENTER_L = "center_l";
            public static final String X_ADD = "x_add";
            public static final String Y_ADD = "y_add";
            public static final String PROJECT_HEIGHT = "project_height";
            public static final String DELTA_GEOID = "delta_geoid";
            public static final String CHECKED = "checked";
            public static final String IS_APPLYING = "is_applying";
        }
    }

    /**
     * Counts rows whose _id is at most the named row's _id, which gives its 1-based place in _id
     * order; with AUTOINCREMENT that is insertion order. Deleted rows leave gaps that do not
     * count: for _id 2, 5 and 9 with the name on 9, the result is 3. An unknown name or a read
     * failure gives 0.
     */
    public int queryRowNumOfRecord(String modelName) {
        int result = 0;
        // double quotes inside the name are doubled so they stay part of the quoted value
        String escapedName = String.valueOf(modelName).replace("\"", "\"\"");
        String sql =
                String.format("select count(*) from coord_tran_model " +
                        "where _id <= (select _id from coord_tran_model " +
                        "where name = \"%1$s\");", escapedName);
        Cursor cursor = raw(sql);
        try {
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not reading succeeded, so the cursor is released on both paths.
            cursor.close();
        }
        return result;
    }

    @Override
    protected String createTable() {
        // The checked and is_applying columns default to 1 and 0, the values CoordTranModel's full
        // constructor sets. Every transformation parameter is TEXT, so the string values from the
        // model keep exactly the text they were written with.
        return "create table if not exists coord_tran_model( "
                + "_id integer primary key autoincrement, "
                + Table.Cols.MODEL_NAME + " TEXT NOT NULL UNIQUE, "
                + Table.Cols.MODEL_DESC + " TEXT, "
                + Table.Cols.TYPE + " TEXT, "
                + Table.Cols.BLH_A + " TEXT, "
                + Table.Cols.BLH_EE + " TEXT, "
                + Table.Cols.DELTA_X + " TEXT, "
                + Table.Cols.DELTA_Y + " TEXT, "
                + Table.Cols.DELTA_Z + " TEXT, "
                + Table.Cols.X_ROTATION + " TEXT, "
                + Table.Cols.Y_ROTATION + " TEXT, "
                + Table.Cols.Z_ROTATION + " TEXT, "
                + Table.Cols.SCALE + " TEXT, "
                + Table.Cols.XYZ_A + " TEXT, "
                + Table.Cols.XYZ_EE + " TEXT, "
                + Table.Cols.CENTER_B + " TEXT, "
                + Table.Cols.CENTER_L + " TEXT, "
                + Table.Cols.X_ADD + " TEXT, "
                + Table.Cols.Y_ADD + " TEXT, "
                + Table.Cols.PROJECT_HEIGHT + " TEXT, "
                + Table.Cols.DELTA_GEOID + " TEXT, "
                + Table.Cols.CHECKED + " INTEGER DEFAULT 1, "
                + Table.Cols.IS_APPLYING + " INTEGER DEFAULT 0" + ")";
    }

    @Override
    public List query(String condition) {
        return null;
    }
}
