/*
 * Describes the points table for the generic base DAO and adds a position lookup and column-label
 * translation on top of it. createTable gives the full current schema, while each UPGRADE array
 * holds the ALTER statements that add the columns introduced at one schema step. query and
 * queryRowNumOfRecord send raw SQL through the inherited raw method, and query turns the rows into
 * Point objects with the inherited getResult. The nested Table class owns every table and column
 * name used here, plus two label maps that getTranslateColNames reads to turn column names into
 * Chinese or English headings.
 */
package com.selrivex.android.surveyor.dao;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.selrivex.android.surveyor.database.BaseDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointDao extends BaseDao<Point> {
    /**
     * Every column added by these arrays is already part of createTable, so a freshly created
     * table needs none of them. Running one against a table that already has its columns fails,
     * because SQLite rejects ADD COLUMN for an existing name. Upgraded tables get these columns
     * appended at the end, whereas createTable places type and the tolerances right after name.
     * BaseDao finds columns by name, so the differing order does not change how rows map to
     * fields.
     */
    public static String[] UPGRADE_SQL_V1_TO_V2 = new String[]{
            "ALTER TABLE " + Table.NAME + " ADD COLUMN " + Table.Cols.POINT_TYPE + " TEXT",
            "ALTER TABLE " + Table.NAME + " ADD COLUMN " + Table.Cols.HORIZONTAL_ACCURACY_TOLERANCE + " TEXT",
            "ALTER TABLE " + Table.NAME + " ADD COLUMN " + Table.Cols.VERTICAL_ACCURACY_TOLERANCE + " TEXT"
    };
    public static String[] UPGRADE_SQL_V2_TO_V3 = new String[]{
            "ALTER TABLE " + Table.NAME + " ADD COLUMN " + Table.Cols.REDUCED_ANTENNA_HEIGHT + " TEXT",
            "ALTER TABLE " + Table.NAME + " ADD COLUMN " + Table.Cols.REMARKS + " TEXT"
    };

    public static String[] UPGRADE_SQL_V3_TO_V4 = new String[]{
            "ALTER TABLE " + Table.NAME + " ADD COLUMN " + Table.Cols.BURIED_DEPTH + " TEXT",
            "ALTER TABLE " + Table.NAME + " ADD COLUMN " + Table.Cols.LAYER + " TEXT"
    };

    /**
     * The last step adds model_coord_convert; a table at version 1 plus all four arrays has the
     * same set of columns as one made by createTable.
     */
    public static String[] UPGRADE_SQL_V4_TO_V5 = new String[]{
            "ALTER TABLE " + Table.NAME + " ADD COLUMN " + Table.Cols.MODEL_COORD_CONVERT + " TEXT"
    };

    @Override
    protected String createTable() {
        // name is NOT NULL UNIQUE, so a second point with an existing name, or one without a name,
        // is rejected and BaseDao.insert gets -1 back from SQLiteDatabase.insert. Coordinates,
        // accuracies and tolerances are TEXT, while the measurement count and both times are
        // INTEGER. The autoincrement _id only grows, which lets queryRowNumOfRecord use it as
        // insertion order.
        return "create table if not exists " + Table.NAME + "( _id integer primary key autoincrement, "
                + Table.Cols.POINT_NAME + " TEXT NOT NULL UNIQUE, "
                + Table.Cols.POINT_TYPE + " TEXT, "
                + Table.Cols.SOLUTION_TYPE + " TEXT, "
                + Table.Cols.LATITUDE + " TEXT, "
                + Table.Cols.LONGITUDE + " TEXT, "
                + Table.Cols.HEIGHT + " TEXT, "
                + Table.Cols.LOCAL_NORTHING + " TEXT, "
                + Table.Cols.LOCAL_EASTING + " TEXT, "
                + Table.Cols.LOCAL_ELEVATION + " TEXT, "
                + Table.Cols.HORIZONTAL_ACCURACY + " TEXT, "
                + Table.Cols.VERTICAL_ACCURACY + " TEXT, "
                + Table.Cols.HORIZONTAL_ACCURACY_TOLERANCE + " TEXT, "
                + Table.Cols.VERTICAL_ACCURACY_TOLERANCE + " TEXT, "
                + Table.Cols.NUMBER_OF_MEASUREMENTS + " INTEGER, "
                + Table.Cols.START_TIME + " INTEGER, "
                + Table.Cols.End_TIME + " INTEGER, "
                + Table.Cols.REDUCED_ANTENNA_HEIGHT + " TEXT, "
                + Table.Cols.REMARKS + " TEXT, "
                + Table.Cols.BURIED_DEPTH + " TEXT, "
                + Table.Cols.LAYER + " TEXT, "
                + Table.Cols.MODEL_COORD_CONVERT + " TEXT"
                + ")";
    }

    @Override
    public List<Point> query(String sql) {
        // The new Point is only a template: getResult calls newInstance on its class for each row,
        // and its fields are never used as a filter here.
        return getResult(raw(sql), new Point());
    }

    /**
     * 返回特定测点在表中是第几个测点。
     *
     * @param pointName 测点名
     * @return 序号，查询失败时为0
     */
    public int queryRowNumOfRecord(String pointName) {
        //双引号转义，防止SQL注入
        String escapedName = pointName == null ? null : pointName.replace("\"", "\"\"");
        // Counts the rows whose _id is at most the named point's _id, which is its 1-based
        // position in insertion order; with ids 1, 2 and 5 and the point at id 5, the result is 3.
        // When no point has that name the subquery yields NULL, no comparison with NULL is true,
        // and the count is 0, matching the failure value.
        Cursor cursor = raw(String.format("select count(*) from " + Table.NAME + " where " + BaseColumns._ID + " <= (select " + BaseColumns._ID + " from " + Table.NAME + " where " + Table.Cols.POINT_NAME + " = " + "\"%1$s\");", escapedName));
        try {
            // count(*) always returns exactly one row, so this loop returns on its first pass; the
            // final return 0 is reached only after an exception inside the try.
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return inside the loop.
            cursor.close();
        }
        return 0;
    }

    /**
     * Central source of the table and column names; createTable, the upgrade arrays and both label
     * maps all refer to these constants, so renaming one here renames it everywhere in this class
     * but not in a database that already has the old column.
     */
    public static final class Table {
        public static final String NAME = "points";

        public static final class Cols {
            public static final String POINT_NAME = "name";
            public static final String POINT_TYPE = "type";
            public static final String SOLUTION_TYPE = "solution";
            public static final String LATITUDE = "latitude";
            public static final String LONGITUDE = "longitude";
            public static final String HEIGHT = "height";
            /**
             * Northing is stored in local_x and easting in local_y; code reading raw columns must
             * keep this pairing.
             */
            public static final String LOCAL_NORTHING = "local_x";
            public static final String LOCAL_EASTING = "local_y";
            public static final String LOCAL_ELEVATION = "local_h";
            public static final String HORIZONTAL_ACCURACY = "h_accuracy";
            public static final String VERTICAL_ACCURACY = "v_accuracy";
            public static final String HORIZONTAL_ACCURACY_TOLERANCE = "ha_tolerance";
            public static final String VERTICAL_ACCURACY_TOLERANCE = "va_tolerance";
            /**
             * The measurement count lives in the column named frequency.
             */
            public static final String NUMBER_OF_MEASUREMENTS = "frequency";
            public static final String START_TIME = "start_time";
            public static final String End_TIME = "end_time";
            public static final String REDUCED_ANTENNA_HEIGHT = "reduced_antenna_height";
            public static final String REMARKS = "remarks";
            public static final String BURIED_DEPTH = "buried_depth";
            public static final String LAYER = "layer";
            public static final String MODEL_COORD_CONVERT = "model_coord_convert";
        }

        /**
         * Chinese headings keyed by column name; it and the English map each hold one entry for
         * all 21 Cols constants, so a new column needs an entry in both maps and a case in
         * getTranslateColNames.
         */
        private static final Map<String, String> ColsTranslateSC = new HashMap<>();

        static {
            ColsTranslateSC.put(Cols.POINT_NAME, "点名");
            ColsTranslateSC.put(Cols.POINT_TYPE, "点类型");
            ColsTranslateSC.put(Cols.SOLUTION_TYPE, "解决方案");
            ColsTranslateSC.put(Cols.LATITUDE, "纬度");
            ColsTranslateSC.put(Cols.LONGITUDE, "经度");
            ColsTranslateSC.put(Cols.HEIGHT, "大地高");
            ColsTranslateSC.put(Cols.LOCAL_NORTHING, "北向");
            ColsTranslateSC.put(Cols.LOCAL_EASTING, "东向");
            ColsTranslateSC.put(Cols.LOCAL_ELEVATION, "正常高");
            ColsTranslateSC.put(Cols.HORIZONTAL_ACCURACY, "水平精度");
            ColsTranslateSC.put(Cols.VERTICAL_ACCURACY, "垂直精度");
            ColsTranslateSC.put(Cols.HORIZONTAL_ACCURACY_TOLERANCE, "水平精度限差");
            ColsTranslateSC.put(Cols.VERTICAL_ACCURACY_TOLERANCE, "垂直精度限差");
            ColsTranslateSC.put(Cols.NUMBER_OF_MEASUREMENTS, "测量次数");
            ColsTranslateSC.put(Cols.START_TIME, "测量起始时间");
            ColsTranslateSC.put(Cols.End_TIME, "测量结束时间");
            ColsTranslateSC.put(Cols.REDUCED_ANTENNA_HEIGHT, "天线高改正");
            ColsTranslateSC.put(Cols.REMARKS, "备注");
            ColsTranslateSC.put(Cols.BURIED_DEPTH, "埋深");
            ColsTranslateSC.put(Cols.LAYER, "图层");
            ColsTranslateSC.put(Cols.MODEL_COORD_CONVERT, "坐标转换模型");
        }

        private static final Map<String, String> ColsTranslateEN = new HashMap<>();

        static {
            ColsTranslateEN.put(Cols.POINT_NAME, "Point Name");
            ColsTranslateEN.put(Cols.POINT_TYPE, "Point Type");
            ColsTranslateEN.put(Cols.SOLUTION_TYPE, "Solution");
            ColsTranslateEN.put(Cols.LATITUDE, "Latitude");
            ColsTranslateEN.put(Cols.LONGITUDE, "Longitude");
            ColsTranslateEN.put(Cols.HEIGHT, "Ellipsoid Height");
            ColsTranslateEN.put(Cols.LOCAL_NORTHING, "Northing");
            ColsTranslateEN.put(Cols.LOCAL_EASTING, "Easting");
            ColsTranslateEN.put(Cols.LOCAL_ELEVATION, "Geoid Height");
            ColsTranslateEN.put(Cols.HORIZONTAL_ACCURACY, "Horizontal Accuracy");
            ColsTranslateEN.put(Cols.VERTICAL_ACCURACY, "Vertical Accuracy");
            ColsTranslateEN.put(Cols.HORIZONTAL_ACCURACY_TOLERANCE, "Tolerance of Horizontal Accuracy");
            ColsTranslateEN.put(Cols.VERTICAL_ACCURACY_TOLERANCE, "Tolerance of Vertical Accuracy");
            ColsTranslateEN.put(Cols.NUMBER_OF_MEASUREMENTS, "Number of Measurements");
            ColsTranslateEN.put(Cols.START_TIME, "Start Time");
            ColsTranslateEN.put(Cols.End_TIME, "End Time");
            ColsTranslateEN.put(Cols.REDUCED_ANTENNA_HEIGHT, "Reduced antenna Height");
            ColsTranslateEN.put(Cols.REMARKS, "Remark");
            ColsTranslateEN.put(Cols.BURIED_DEPTH, "Buried Depth");
            ColsTranslateEN.put(Cols.LAYER, "Layer");
            ColsTranslateEN.put(Cols.MODEL_COORD_CONVERT, "Model of Coordinates Convert");
        }

        /**
         * lang equal to 1 selects the Chinese map and every other value the English one. Known
         * names are translated in order; a name with no case is skipped without advancing i, so
         * later headings move up one slot and the unused tail stays null. For lang 0 and {name,
         * _id, layer} the result is {Point Name, Layer, null}. An empty array gives an empty
         * result, and a null entry throws NullPointerException from the string switch.
         */
        public static String[] getTranslateColNames(int lang, String[] cols) {
            String[] translatedCols = new String[cols.length];
            Map<String, String> maps = lang == 1 ? ColsTranslateSC : ColsTranslateEN;
            int i = 0;
            for (String col : cols) {
                // Each case looks up the map with the same constant it matched, so the switch acts
                // only as a filter for known column names.
                switch (col) {
                    case Cols.POINT_NAME:
                        translatedCols[i++] = maps.get(Cols.POINT_NAME);
                        break;
                    case Cols.POINT_TYPE:
                        translatedCols[i++] = maps.get(Cols.POINT_TYPE);
                        break;
                    case Cols.SOLUTION_TYPE:
                        translatedCols[i++] = maps.get(Cols.SOLUTION_TYPE);
                        break;
                    case Cols.LATITUDE:
                        translatedCols[i++] = maps.get(Cols.LATITUDE);
                        break;
                    case Cols.LONGITUDE:
                        translatedCols[i++] = maps.get(Cols.LONGITUDE);
                        break;
                    case Cols.HEIGHT:
                        translatedCols[i++] = maps.get(Cols.HEIGHT);
                        break;
                    case Cols.LOCAL_NORTHING:
                        translatedCols[i++] = maps.get(Cols.LOCAL_NORTHING);
                        break;
                    case Cols.LOCAL_EASTING:
                        translatedCols[i++] = maps.get(Cols.LOCAL_EASTING);
                        break;
                    case Cols.LOCAL_ELEVATION:
                        translatedCols[i++] = maps.get(Cols.LOCAL_ELEVATION);
                        break;
                    case Cols.HORIZONTAL_ACCURACY:
                        translatedCols[i++] = maps.get(Cols.HORIZONTAL_ACCURACY);
                        break;
                    case Cols.VERTICAL_ACCURACY:
                        translatedCols[i++] = maps.get(Cols.VERTICAL_ACCURACY);
                        break;
                    case Cols.HORIZONTAL_ACCURACY_TOLERANCE:
                        translatedCols[i++] = maps.get(Cols.HORIZONTAL_ACCURACY_TOLERANCE);
                        break;
                    case Cols.VERTICAL_ACCURACY_TOLERANCE:
                        translatedCols[i++] = maps.get(Cols.VERTICAL_ACCURACY_TOLERANCE);
                        break;
                    case Cols.NUMBER_OF_MEASUREMENTS:
                        translatedCols[i++] = maps.get(Cols.NUMBER_OF_MEASUREMENTS);
                        break;
                    case Cols.START_TIME:
                        translatedCols[i++] = maps.get(Cols.START_TIME);
                        break;
                    case Cols.End_TIME:
                        translatedCols[i++] = maps.get(Cols.End_TIME);
                        break;
                    case Cols.REDUCED_ANTENNA_HEIGHT:
                        translatedCols[i++] = maps.get(Cols.REDUCED_ANTENNA_HEIGHT);
                        break;
                    case Cols.REMARKS:
                        translatedCols[i++] = maps.get(Cols.REMARKS);
                        break;
                    case Cols.BURIED_DEPTH:
                        translatedCols[i++] = maps.get(Cols.BURIED_DEPTH);
                        break;
                    case Cols.LAYER:
                        translatedCols[i++] = maps.get(Cols.LAYER);
                        break;
                    case Cols.MODEL_COORD_CONVERT:
                        translatedCols[i++] = maps.get(Cols.MODEL_COORD_CONVERT);
                        break;
                }
            }
            return translatedCols;
        }
    }
}
