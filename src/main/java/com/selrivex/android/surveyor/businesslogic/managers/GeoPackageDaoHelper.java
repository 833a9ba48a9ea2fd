/*
 * Reads, annotates and converts the features of a GeoPackage for the survey screens, and every
 * method works only on the first feature table the package lists. Tabular helpers stream rows
 * through a FeatureCursor into parallel string lists that share positions, so index i in each list
 * belongs to the same row. Extra columns are added on demand: gpkg_contents gets a last-shown
 * value and a scroll position, and the feature table gets a check_status flag. The add-column
 * methods must run before the update and toggle methods rely on those columns. Map helpers take
 * geometry centroids, convert Gauss–Krüger coordinates to latitude/longitude when needed, and then
 * apply the supplied AMap converter.
 */
package com.selrivex.android.surveyor.businesslogic.managers;

import android.database.Cursor;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.selrivex.android.surveyor.businesslogic.model.gpkg.GeomCoord;
import com.selrivex.android.surveyor.convert.Converter;
import com.selrivex.android.surveyor.convert.GaussCoordConverter;
import com.selrivex.android.surveyor.ui.main.surveyormap.cluster.ClusterItem;
import com.selrivex.android.surveyor.ui.main.surveyormap.mapgeom.AMapGeomItem;
import com.selrivex.android.surveyor.utils.AppUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mil.nga.geopackage.BoundingBox;
import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.db.GeoPackageConnection;
import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.features.user.FeatureTable;
import mil.nga.sf.Geometry;
import mil.nga.sf.GeometryEnvelope;
import mil.nga.sf.GeometryType;
import mil.nga.sf.LineString;
import mil.nga.sf.MultiLineString;
import mil.nga.sf.MultiPoint;
import mil.nga.sf.MultiPolygon;
import mil.nga.sf.Point;
import mil.nga.sf.Polygon;

import timber.log.Timber;

public class GeoPackageDaoHelper {

    /**
     * An extra gpkg_contents column that stores the list's saved scroll position; an unset value
     * reads back as 0.
     */
    private static final String COLUMN_POSITION_OF_RECORD = "record_position";
    private static final String COLUMN_POSITION_OF_RECORD_COLUMN_DEF = "INTEGER DEFAULT 0";

    private static final String TABLE_GPKG_CONTENTS = "gpkg_contents";
    /**
     * An extra gpkg_contents column that stores the last-shown content for the feature table.
     */
    private static final String COLUMN_LAST_SHOW = "column_last_show";
    private static final String COLUMN_LAST_SHOW_COLUMN_DEF = "TEXT";

    // check_status value 0 = false; 1 = true; (boolean)
    private static final String CHECK_STATUS_COLUMN_DEF = "BOOLEAN DEFAULT 0";
    private static final String COLUMN_CHECK_STATUS = "check_status";

    /**
     * 返回除 check_status 列以外的所有列名，第一个元素为 check_status 列的索引
     */
    public static List<String> retrieveColNamesExceptCheckCol(GeoPackage geoPackage) {
        List<String> colNames = new ArrayList<>();
        FeatureTable table = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0)).getTable();
        List<String> allColNames = new ArrayList<>(Arrays.asList(table.getColumnNames()));
        int checkIndex = allColNames.indexOf(COLUMN_CHECK_STATUS);
        colNames.add(0, String.valueOf(checkIndex));
        allColNames.remove(checkIndex);
        colNames.addAll(allColNames);
        return colNames;
    }

    /**
     * 只查询一列的值，并返回这一列的值
     * 并将所有值附加上 id 列
     *
     * @param column of column index
     */
    public static List<List<String>> beforeSelectOneCol(GeoPackage geoPackage, int column) {
        FeatureDao featureDao = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0));
        return cursorFeatureDaoWithCheckAndPk(featureDao, -1, column);
    }

    public static List<String> retrieveFeatureData(GeoPackage geoPackage, int column) {
        FeatureDao featureDao = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0));
        return cursorFeatureDao(featureDao, column);
    }

    /**
     * @param geoPackage  GeoPackage
     * @param filterColumn filter column value
     * @param column      one column index
     * @return List<List<String>>
     */
    public static List<List<String>> retrieveFeatureDataAll(GeoPackage geoPackage, int filterColumn, int column) {
        FeatureDao featureDao = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0));
        return cursorFeatureDaoWithCheckAndPk(featureDao, filterColumn, column);
    }

    /**
     * retrieve single column feature data
     *
     * @param featureDao Feature Dao
     * @param column     column index
     * @return List<String>
     */
    private static List<String> cursorFeatureDao(FeatureDao featureDao, int column) {

        GeometryType geometryType = featureDao.getGeometryType();
        List<String> values = new ArrayList<>();
        FeatureCursor cursor = featureDao.queryForAll();

        while (cursor.moveToNext()) {
            filterCursorQuery(column, geometryType, values, cursor);
        }

        // The cursor is closed only after the loop finishes.
        cursor.close();
        return values;
    }

    /**
     * A negative filterColumn returns two lists [values, pks]; otherwise it returns three lists
     * [filterValues, values, pks]. In both modes the selected column is read with getString,
     * whatever its type.
     */
    private static List<List<String>> cursorFeatureDaoWithCheckAndPk(FeatureDao featureDao, int filterColumn, int column) {

        GeometryType geometryType = featureDao.getGeometryType();
        List<String> filterValues = new ArrayList<>();

        List<String> values = new ArrayList<>();
        List<String> pks = new ArrayList<>();
        FeatureCursor cursor = featureDao.queryForAll();

        if (filterColumn < 0){
            // just retrieve one column value, fast mode
            while (cursor.moveToNext()) {
                // The primary key is collected together with each value so that later selections
                // can address rows by id instead of by position.
                values.add(cursor.getString(column));
                pks.add(String.valueOf(cursor.getRow().getId()));
            }
            cursor.close();
            return Arrays.asList(values, pks);
        }

        // 0 only filter column value
        // 1 selected data value
        // 2 id(pk))
        while (cursor.moveToNext()) {
            // The filter column goes through the type-aware conversion, so NULL cells show up as
            // the text "NULL" and blobs as a label.
            filterCursorQuery(filterColumn, geometryType, filterValues, cursor);
            values.add(cursor.getString(column));
            pks.add(String.valueOf(cursor.getRow().getId()));
        }

        cursor.close();
        return Arrays.asList(filterValues,values,pks);
    }

    private static void filterCursorQuery(int column, GeometryType geometryType, List<String> values, FeatureCursor cursor) {
        // The storage type is checked for each cell, not for each column, because SQLite lets a
        // column hold mixed types.
        switch (cursor.getType(column)) {
            case Cursor.FIELD_TYPE_NULL:
                values.add("NULL");
                break;
            case Cursor.FIELD_TYPE_INTEGER:
                values.add(String.valueOf(cursor.getInt(column)));
                break;
            case Cursor.FIELD_TYPE_FLOAT:
                values.add(String.valueOf(cursor.getFloat(column)));
                break;
            case Cursor.FIELD_TYPE_STRING:
                values.add(cursor.getString(column));
                break;
            case Cursor.FIELD_TYPE_BLOB:
                // Any blob is labeled with the table's geometry type name instead of its bytes,
                // for example "POLYGON BLOB object".
                values.add(geometryType.getName() + " BLOB object");
                break;
            default:
                break;
        }
    }

    public static String[] queryContentsForFirstFeatureTable(GeoPackage geoPackage) {
        // Defaults are {last shown = null, position = "0"}, and they stay unchanged when
        // gpkg_contents has no row for the table.
        String[] result = new String[]{null, "0"};
        GeoPackageConnection connection = geoPackage.getConnection();
        // Both extra columns are added before the SELECT, so the query cannot fail on a column
        // that does not exist yet.
        if (!connection.columnExists(TABLE_GPKG_CONTENTS, COLUMN_LAST_SHOW)) {
            Timber.d("COLUMN_LAST_SHOW is not exists in gpkg_content, so add this column");
            connection.addColumn(TABLE_GPKG_CONTENTS, COLUMN_LAST_SHOW, COLUMN_LAST_SHOW_COLUMN_DEF);
        } else {
            Timber.d("COLUMN_LAST_SHOW is exists in gpkg_content");
        }

        if (!connection.columnExists(TABLE_GPKG_CONTENTS, COLUMN_POSITION_OF_RECORD)) {
            Timber.d("COLUMN_POSITION_OF_RECORD is not exists in gpkg_content, so add this column");
            connection.addColumn(TABLE_GPKG_CONTENTS, COLUMN_POSITION_OF_RECORD, COLUMN_POSITION_OF_RECORD_COLUMN_DEF);
        } else {
            Timber.d("COLUMN_POSITION_OF_RECORD is exists in gpkg_content");
        }

        List<Object> results = connection.querySingleRowResults("SELECT " + COLUMN_LAST_SHOW + ", " + COLUMN_POSITION_OF_RECORD
                + " FROM " + TABLE_GPKG_CONTENTS + " WHERE table_name = ?", new String[]{geoPackage.getFeatureTables().get(0)});

        if (!results.isEmpty()) {
            Timber.d("results.get(0) = %s", results.get(0));
            // A stored SQL NULL is kept as null for the last-shown value but falls back to "0" for
            // the position.
            result[0] = results.get(0) != null ? results.get(0).toString() : null;
            Timber.d("results.get(1) = %s", results.get(1));
            result[1] = results.get(1) != null ? results.get(1).toString() : "0";
        }

        return result;
    }

    /**
     * 获取 FeatureTable 边界坐标，并根据 srs 判断是否为地理坐标
     *
     * @param geoPackage GeoPackage
     * @return 边界在经纬度范围内且 srs 为地理坐标系时为 true
     */
    public static boolean isGeographicCoordinate(GeoPackage geoPackage) {
        // Any coordinate outside ±90 latitude or ±180 longitude rules out degrees, even when the
        // CRS claims to be geographic.
        BoundingBox box = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0)).getBoundingBox();
        boolean isBound = !(box.getMaxLatitude() > 90 || box.getMaxLongitude() > 180 ||
                box.getMinLatitude() < -90 || box.getMinLongitude() < -180);

        boolean isGeo = false;
        try {
            // If the contents lookup throws SQLException, isGeo stays false, so the method answers
            // false.
            isGeo = geoPackage.getContentsDao().queryForId(geoPackage.getFeatureTables().get(0)).getSrs().getProjection().getCrs().isGeographic();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return isBound && isGeo;
    }

    public static void updateFeatureLastShowContent(GeoPackage geoPackage, String content) {
        GeoPackageConnection connection = geoPackage.getConnection();
        // When the column has not been added yet, the call does nothing, because
        // queryContentsForFirstFeatureTable is where the column gets created.
        if (connection.columnExists(TABLE_GPKG_CONTENTS, COLUMN_LAST_SHOW)) {
            connection.execSQL("update " + TABLE_GPKG_CONTENTS + " set " + COLUMN_LAST_SHOW + " = " + sqlLiteral(content) + " where table_name = " + sqlLiteral(geoPackage.getFeatureTables().get(0)));
        }
    }

    public static void updateListScrolledPosition(GeoPackage geoPackage, String position) {
        GeoPackageConnection connection = geoPackage.getConnection();
        if (connection.columnExists(TABLE_GPKG_CONTENTS, COLUMN_POSITION_OF_RECORD)) {
            // The position is written as a quoted string, and SQLite's INTEGER affinity on this
            // column stores numeric text as a number.
            connection.execSQL("update " + TABLE_GPKG_CONTENTS + " set " + COLUMN_POSITION_OF_RECORD + " = " + sqlLiteral(position) + " where table_name = " + sqlLiteral(geoPackage.getFeatureTables().get(0)));
        }
    }

    /**
     * 将值转为带转义的 SQL 字符串字面量
     */
    private static String sqlLiteral(String value) {
        // Doubles every single quote, so it's becomes 'it''s'. A null value becomes the text
        // 'null' because String.valueOf turns null into "null".
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * 更新记录的选择状态，选择状态保存在数据库表中，使用修改某一个列的方式实现
     */
    public static void updateCheckStatus(GeoPackage geoPackage, long[] ids) {
        FeatureDao featureDao = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0));
        // Each id flips its current flag (true becomes false, false becomes true) and is written
        // back with its own update call, so each listed id is toggled once per call.
        for (long id : ids) {
            FeatureRow featureRow = featureDao.queryForIdRow(id);
            int columnIndex = featureRow.getColumnIndex(COLUMN_CHECK_STATUS);
            Boolean value = (Boolean) featureRow.getValue(columnIndex);
            featureRow.setValue(columnIndex, !value);
            featureDao.update(featureRow);
        }
    }

    /**
     * Must run before updateCheckStatus or retrieveColNamesExceptCheckCol, because both expect
     * check_status to exist in the feature table. New rows default to 0 (unchecked).
     */
    public static void addColumnForRecordCheckStatusIfNotExists(GeoPackage geoPackage) {
        GeoPackageConnection connection = geoPackage.getConnection();
        String tableName = geoPackage.getFeatureTables().get(0);
        if (!(connection.columnExists(tableName, COLUMN_CHECK_STATUS))) {
            Timber.d("COLUMN_CHECK_STATUS is not exists in " + tableName + ", so add this column");
            connection.addColumn(tableName, COLUMN_CHECK_STATUS, CHECK_STATUS_COLUMN_DEF);
        } else {
            Timber.d("COLUMN_CHECK_STATUS is exists in %s", tableName);
        }
    }

    public static double[] queryBoundingBoxById(GeoPackage geoPackage, long id) {
        FeatureDao featureDao = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0));
        FeatureRow featureRow = featureDao.queryForIdRow(id);
        GeometryEnvelope envelope = featureRow.getGeometry().getEnvelope();
        // Returns [minX, minY, maxX, maxY] in the table's own coordinates, or null when the
        // geometry has no envelope.
        return envelope != null ? new double[]{envelope.getMinX(), envelope.getMinY(), envelope.getMaxX(), envelope.getMaxY()} : null;
    }

    public static String queryTitleById(GeoPackage geoPackage, long id, int column) {
        FeatureRow featureRow = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0)).queryForIdRow(id);
        // Builds a label such as "name: value" from the column at the given index.
        return featureRow.getColumnName(column)
                + ": "
                + featureRow.getValue(column);
    }

    public static boolean isSinglePoint(GeoPackage geoPackage, long id) {
        return geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0)).queryForIdRow(id).getGeometryType() == GeometryType.POINT;
    }

    public static String queryRowInfoById(GeoPackage geoPackage, long id) {
        FeatureRow featureRow = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0)).queryForIdRow(id);
        return queryRowInfo(featureRow);
    }

    /**
     * Produces one "name: value" line per column and skips the geometry column, whose value is
     * binary and not readable text.
     */
    private static String queryRowInfo(FeatureRow featureRow) {
        StringBuilder info = new StringBuilder();
        int columnCount = featureRow.columnCount();
        for (int i = 0; i < columnCount; i++) {
            if (i != featureRow.getGeometryColumnIndex()) {
                info.append(featureRow.getColumnName(i))
                        .append(": ")
                        .append(featureRow.getValue(i))
                        .append("\n");
            }
        }
        return info.toString();
    }

    public static GeomCoord queryRowGeometryCoordinate(GeoPackage geoPackage, long id) {
        FeatureRow featureRow = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0)).queryForIdRow(id);
        Geometry geometry = featureRow.getGeometryValue();
        List<Point> points = new ArrayList<>();
        // Multi-part geometries are reduced to their first member, and polygons keep only their
        // exterior ring, so holes and further parts are dropped.
        switch (geometry.getGeometryType()) {
            case POINT:
                points.add((Point) geometry);
                break;
            case MULTIPOINT:
                points.add(((MultiPoint) geometry).getPoint(0));
                break;
            case LINESTRING:
                return new GeomCoord(((LineString) geometry).getPoints(), GeomCoord.Type.Polyline);
            case MULTILINESTRING:
                return new GeomCoord(((MultiLineString) geometry).getLineString(0).getPoints(), GeomCoord.Type.Polyline);
            case POLYGON:
                return new GeomCoord(((Polygon) geometry).getExteriorRing().getPoints(), GeomCoord.Type.Polygon);
            case MULTIPOLYGON:
                return new GeomCoord(((MultiPolygon) geometry).getPolygon(0).getExteriorRing().getPoints(), GeomCoord.Type.Polygon);
            // Any other geometry type falls through and returns an empty Point list.
            default:
                break;
        }
        return new GeomCoord(points, GeomCoord.Type.Point);
    }

    public static List<ClusterItem> getAllAMapGeom(GeoPackage geoPackage, Converter converter, CoordinateConverter aMapCoordinateConverter) {
        List<ClusterItem> clusterItems = new ArrayList<>();

        FeatureDao featureDao = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0));
        FeatureCursor cursor = featureDao.queryForAll();

        // An exception stops the scan but still returns the items collected so far, and the
        // finally block closes the cursor on both paths.
        try {
            while (cursor.moveToNext()) {
                FeatureRow featureRow = cursor.getRow();

                // show distribution just show center point
                LatLng mapLatLng = getCentroidAMapLatLng(featureRow, converter, aMapCoordinateConverter);
                clusterItems.add(new AMapGeomItem(mapLatLng, featureRow.getId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return clusterItems;
    }

    private static LatLng getCentroidAMapLatLng(FeatureRow featureRow, Converter converter, CoordinateConverter aMapCoordinateConverter) {
        Point centroid = featureRow.getGeometryValue().getCentroid();
        double x = centroid.getX();
        double y = centroid.getY();
        double[] latLng;

        // For Gauss–Krüger data the centroid's y (northing) is passed before x (easting) to get
        // latitude/longitude. Otherwise x is taken as longitude and y as latitude.
        if (converter instanceof GaussCoordConverter) {
            latLng = AppUtils.getLatLngFromGaussCoord((GaussCoordConverter) converter, y, x, 0.0);
        } else {
            latLng = new double[]{y, x};
        }
        // The result is converted again with the supplied AMap converter, so the returned point is
        // in the map's own coordinate system.
        return aMapCoordinateConverter.coord(new LatLng(latLng[0], latLng[1])).convert();
    }

    public static LatLng getCentroidAMapLatLng(GeoPackage geoPackage, long id, Converter converter, CoordinateConverter aMapCoordinateConverter) {
        return getCentroidAMapLatLng(geoPackage.getFeatureDao(
                geoPackage.getFeatureTables().get(0)).queryForIdRow(id), converter, aMapCoordinateConverter);
    }

    public static String queryRowInfoIfIntersects(GeoPackage geoPackage, BoundingBox expected, long featureRowId) {
        FeatureRow row = geoPackage.getFeatureDao(geoPackage.getFeatureTables().get(0)).queryForIdRow(featureRowId);
        // Compares envelopes only, so a geometry whose bounding box touches the box counts as a
        // match. Returns null when there is no intersection.
        return row.getGeometryValue().getEnvelope().intersects(expected.buildEnvelope()) ? queryRowInfo(row) : null;
    }
}
