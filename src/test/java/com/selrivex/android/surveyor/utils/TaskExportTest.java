/*
 * Each test starts from a fresh task. Its point DAO is keyed by a random id and a fixed creation
 * time, and holds two survey points and one manual Gauss point. The first test writes three
 * outputs and reads each back from disk. These are a CSV holding only survey points, a handbook
 * TXT from HandbookWriterA, and a DXF from ReaderWriter that DxfToFeatures parses into features.
 * The second test zips the task's database into a .sar and extracts its task.db entry. It checks
 * the stored name, the survey point count and the empty name given for a missing archive.
 */
package com.selrivex.android.surveyor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointDao;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;
import com.selrivex.android.surveyor.utils.dxfpoints.DxfLayer;
import com.selrivex.android.surveyor.utils.dxfpoints.DxfPoint;
import com.selrivex.android.surveyor.utils.dxfpoints.ReaderWriter;
import com.selrivex.android.surveyor.utils.hbresult.HandbookWriterA;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.DxfToFeatures;

/** Task export (CSV, handbook TXT, DXF, SAR) and the .sar import. */
@RunWith(RobolectricTestRunner.class)
public class TaskExportTest {
  private Context context;
  private IBaseDao<Point> points;
  private String taskId;
  private final long created = 1_600_000_000_000L;
  private File dir;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    taskId = UUID.randomUUID().toString();
    // The DAO is bound to the creation time and id; the second test rebuilds the database path
    // from the same two values, so they must stay in step.
    points = DaoLab.getPointDao(context, created, taskId);
    points.insert(point("P1", "31.25", "121.5", "3456789.1", "512345.6", "4.5"));
    points.insert(point("P2", "31.5", "121.75", "3456800.0", "512400.0", "5.0"));
    // The manual point is not a SurveyPoint, so the CSV filter and the SAR query below both leave
    // it out.
    Point manual = new Point(PointType.ManualPoint_Gauss);
    manual.setPointName("M1");
    points.insert(manual);
    dir = Files.createTempDirectory("export").toFile();
  }

  /**
   * Only name, latitude, longitude, local x, y and height vary; the other constructor arguments
   * are shared.
   */
  private static Point point(String name, String lat, String lng, String x, String y, String h) {
    return new Point(name, PointType.SurveyPoint.name(), "4", lat, lng, "10.0", x, y, h,
        "0.01", "0.02", "0.05", "0.1", 3, 0L, 1_600_000_100_000L, "1.8");
  }

  @Test
  public void csvHandbookAndDxfHoldTheSurveyPoints() throws Exception {
    File csv = new File(dir, "t.csv");
    CSVWriter writer = new CSVWriter(csv);
    Cursor c = points.raw(new String[]{"name", "type", "local_x", "local_y"});
    writer.writeNext(PointDao.Table.getTranslateColNames(0, c.getColumnNames()));
    while (c.moveToNext()) {
      // Column 1 is the type, so M1 is skipped here.
      if (PointType.SurveyPoint.name().equals(c.getString(1))) {
        writer.writeNext(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)});
      }
    }
    c.close();
    writer.close();
    List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
    // One header line plus P1 and P2 gives 3; the values are written as stored, e.g. "3456800.0".
    assertEquals(3, lines.size());
    assertEquals("P2,SurveyPoint,3456800.0,512400.0", lines.get(2));

    File txt = new File(dir, "t_SHSMQI.txt");
    // The fields come already padded to width; the expected line below shows the writer puts the
    // last field ("--------") straight after the height, before the latitude.
    String[] row = {"    P1", "  3456789.100", "   512345.600", "    4.500", "  31D15M00.00000S",
        "  121D30M00.00000S", "   10.000", "  2020/09/13 12:28:20", "  --------"};
    assertTrue(new HandbookWriterA(context).writeTxt(txt, Arrays.<String[]>asList(row),
        Arrays.asList(new double[]{31.15, 121.30, 10.0})));
    String handbook = new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8);
    assertTrue(handbook.contains("    P1  3456789.100   512345.600    4.500  --------  31D15M00.00000S"));
    assertTrue(handbook.endsWith("P1 31.15000000 121.30000000 10.000"));

    File dxf = new File(dir, "t.dxf");
    // The first number becomes the drawing x (512345.6) and the second y, as the feature
    // coordinates checked below confirm.
    DxfPoint p1 = new DxfPoint("P1", 512345.6, 3456789.1, 4.5);
    DxfPoint p2 = new DxfPoint("P2", 512400.0, 3456800.0, 5.0);
    // P1 keeps the default layer; only P2 goes on the Road layer.
    p2.setLayerName("Road");
    assertTrue(new ReaderWriter(context).writeDxf(dxf,
        new ArrayList<>(Arrays.asList(new DxfLayer("Point"), new DxfLayer("Road"))),
        new ArrayList<>(Arrays.asList(p1, p2))));
    String drawing = new String(Files.readAllBytes(dxf.toPath()), StandardCharsets.UTF_8);
    assertTrue(drawing.contains("Road_Point_Height"));
    // $EXTMIN x is 512344.1, which is 1.5 below the smallest x of 512345.6.
    assertTrue(drawing.contains("$EXTMIN\n 10\n512344.1"));
    JsonArray features = DxfToFeatures.convert(new FileReader(dxf)).getAsJsonArray("features");
    assertEquals(2, features.size());
    JsonObject second = features.get(1).getAsJsonObject();
    // Feature 1 is P2, the only point on Road.
    assertEquals("Road", second.getAsJsonObject("properties").get("Layer").getAsString());
    JsonArray xy = second.getAsJsonObject("geometry").getAsJsonArray("coordinates").get(0).getAsJsonArray();
    assertEquals(512400.0, xy.get(0).getAsDouble(), 1e-6);
    assertEquals(3456800.0, xy.get(1).getAsDouble(), 1e-6);
  }

  @Test
  public void aSarExportImportsAsATaskWithItsPoints() {
    // The path repeats how the DAO stores the task database: the tasks folder, the date folder of
    // the creation time, then task_ and the id.
    String dbPath = String.format("%s/%s/task_%s.db", Constant.APP_TASKS_DIR,
        AppUtils.getDateDir(new Date(created)), taskId);
    File sar = new File(dir, "Road_A.sar");
    // Quotes in the name check that the name stored in the archive survives them.
    ZipUtil.zipSarFile(dbPath, sar.getAbsolutePath(), new String[]{taskId, "Road \"A\"", String.valueOf(created)});

    String importedId = UUID.randomUUID().toString();
    File imported = new File(dir, "task_" + importedId + ".db");
    // The database entry is extracted under a new id, as an import would do.
    ZipUtil.unzipEntry(sar.getAbsolutePath(), imported.getAbsolutePath(), "task.db");

    assertEquals("Road \"A\"", ZipUtil.readSarInfo(sar.getAbsolutePath()));
    SQLiteDatabase db = SQLiteDatabase.openDatabase(imported.getAbsolutePath(), null,
        SQLiteDatabase.OPEN_READONLY);
    Cursor c = db.rawQuery("select name from points where type = ? order by name",
        new String[]{PointType.SurveyPoint.name()});
    // Both survey points came through; the where clause leaves out M1.
    assertEquals(2, c.getCount());
    c.close();
    db.close();
    // A missing archive gives an empty name rather than an exception.
    assertEquals("", ZipUtil.readSarInfo(new File(dir, "missing.sar").getAbsolutePath()));
  }
}
