/*
 * Builds a GeoPackage file for tests. It creates the package in the manager's storage, adds one
 * polygon feature table and inserts one square per given name. It then exports the file into the
 * given directory and deletes the package from the manager. As a result, the manager no longer
 * lists the package, and only an import made by a test brings it back.
 */
package com.selrivex.android.surveyor.testing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.BoundingBox;
import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.db.GeoPackageDataType;
import mil.nga.geopackage.db.TableColumnKey;
import mil.nga.geopackage.features.columns.GeometryColumns;
import mil.nga.geopackage.features.user.FeatureColumn;
import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.features.user.FeatureTableMetadata;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.GeometryType;
import mil.nga.sf.LineString;
import mil.nga.sf.Point;
import mil.nga.sf.Polygon;

/** Writes a small GeoPackage file: feature table "parcels" (WGS-84) with named square polygons. */
public final class GpkgFixture {

  private GpkgFixture() {
  }

  /** Squares of 0.001 degree, the i-th with its south-west corner at (31 + i/100, 121 + i/100). */
  public static File write(GeoPackageManager manager, File dir, String name, String... parcelNames) {
    manager.create(name);
    GeoPackage geoPackage = manager.open(name);
    geoPackage.createGeometryColumnsTable();
    GeometryColumns geometryColumns = new GeometryColumns();
    geometryColumns.setId(new TableColumnKey("parcels", "geom"));
    // One polygon column without Z or M values, in SRS 4326, longitude and latitude degrees.
    geometryColumns.setGeometryType(GeometryType.POLYGON);
    geometryColumns.setZ((byte) 0);
    geometryColumns.setM((byte) 0);
    geometryColumns.setSrsId(4326L);
    List<FeatureColumn> columns = new ArrayList<>();
    columns.add(FeatureColumn.createColumn("name", GeoPackageDataType.TEXT));
    geoPackage.createFeatureTable(FeatureTableMetadata.create(geometryColumns, columns,
        new BoundingBox(-180, -90, 180, 90)));
    FeatureDao dao = geoPackage.getFeatureDao("parcels");
    for (int i = 0; i < parcelNames.length; i++) {
      // Example: the second name (i = 1) gets its corner at 121.01, 31.01; the squares are 0.01
      // degree apart and 0.001 wide, so they never overlap.
      double lng = 121 + i / 100.0;
      double lat = 31 + i / 100.0;
      LineString ring = new LineString();
      // Points take x then y, so longitude comes before latitude.
      ring.addPoint(new Point(lng, lat));
      ring.addPoint(new Point(lng + 0.001, lat));
      ring.addPoint(new Point(lng + 0.001, lat + 0.001));
      ring.addPoint(new Point(lng, lat + 0.001));
      // Repeats the first point to close the ring.
      ring.addPoint(new Point(lng, lat));
      Polygon polygon = new Polygon();
      polygon.addRing(ring);
      FeatureRow row = dao.newRow();
      row.setGeometry(GeoPackageGeometryData.create(4326L, polygon));
      row.setValue("name", parcelNames[i]);
      dao.insert(row);
    }
    geoPackage.close();
    manager.exportGeoPackage(name, dir);
    manager.delete(name);
    // The exported file is named after the package with the .gpkg extension.
    return new File(dir, name + ".gpkg");
  }
}
