/*
 * The @Before draws four entities into the static drawing: a line, a text, a polyline built from a
 * three-point path, and a GPS point. Each test then writes them out. The .map tests save, clear
 * and read back, or read a file holding foreign classes so that its backup is used. DXF export
 * runs asynchronously and reports through a callback; EXF export writes synchronously. Exported
 * files are decoded as GB2312, which keeps the Chinese note text readable.
 */
package com.jalmebex.XiangCunHui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmebex.XiangCunHui.DrawView.DrawFile;
import com.jalmebex.XiangCunHui.Entities.CBox;
import com.jalmebex.XiangCunHui.Entities.GcDbLine;
import com.jalmebex.XiangCunHui.VectorOut.OutPutEPS;
import com.jalmebex.XiangCunHui.VectorOut.SaveDXF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The drawing's .map files and its exports: DXF from the header/footer templates, and the EXF text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {
  File dir;

  @Before
  public void start() {
    DrawHost.init();
    dir = DrawHost.app.getFilesDir();
    GsLibDraw.drawLine(100, 200, 150, 260);
    GsLibDraw.drawText(120, 230, 2.5, "界址", 0, 1, false);
    // The path's three points become one polyline when drawPathToPolyline runs.
    GsLibDraw.pathMoveTo(0, 0);
    GsLibDraw.pathLineTo(10, 0);
    GsLibDraw.pathLineTo(10, 10);
    GsLibDraw.drawPathToPolyline();
    GsLibDraw.drawGPSpoint(5, 6, 7, 0, 0);
  }

  @Test
  public void mapFileSavesAndLoadsTheDrawing() {
    String map = new File(dir, "地块.map").getPath();
    // The count drops to 0 after the clear, so the four entities read below come only from the
    // file.
    assertTrue(DrawFile.saveMap(map));
    GsLibDraw.clearEntity();
    assertEquals(0, GsLibDraw.getEntityCount());

    DrawFile.readMap(map);
    assertEquals(4, GsLibDraw.getEntityCount());
    GcDbLine line = DrawHost.entities(GcDbLine.class).get(0);
    // Delta 0: the end point's doubles come back exactly as they were drawn.
    assertEquals(150, line.x2, 0);
    assertEquals(260, line.y2, 0);
  }

  @Test
  public void mapFileWithForeignClassesFallsBackToItsBackup() throws Exception {
    // The backup takes the name of b.map with the suffix shown, in the same folder.
    assertTrue(DrawFile.saveMap(new File(dir, "b_备份.map").getPath()));
    ArrayList<Object> foreign = new ArrayList<>();
    foreign.add(new File("x"));
    // b.map holds a list of File objects, which are not drawing entities, so readMap is expected
    // to fall back to the backup's four entities.
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "b.map")))) {
      out.writeObject(foreign);
    }
    GsLibDraw.clearEntity();
    DrawFile.readMap(new File(dir, "b.map").getPath());
    assertEquals(4, GsLibDraw.getEntityCount());
  }

  @Test
  public void dxfExportWritesEntitiesBetweenTheTemplates() throws Exception {
    File dxf = new File(dir, "out.dxf");
    // Index 0 records that the callback ran and index 1 its success; an array, because the lambda
    // can only capture effectively final variables.
    boolean[] done = new boolean[2];
    new SaveDXF().savedxf(DrawFile.getGcDbEntities(), dxf.getPath(), (ok, file) -> {
      done[0] = true;
      done[1] = ok;
    });
    // Polls for up to 500 × 10 ms = 5 s, idling the main looper so a callback posted there can
    // run.
    for (int i = 0; i < 500 && !done[0]; i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    assertTrue(done[1]);
    String text = new String(Files.readAllBytes(dxf.toPath()), "GB2312");
    assertTrue(text.startsWith("0\r\nSECTION\r\n2\r\nHEADER"));
    // The header variable $USERR1 carries group code 40 with value 1000.
    assertTrue(text.contains("$USERR1\r\n40\r\n1000\r\n9\r\n$USERR2"));
    CBox box = GsLibDraw.getMapExtent(DrawFile.getGcDbEntities()); // the view is centred on the drawing
    // Group codes 12 and 22 carry the centre of the extent, formatted by Double's own toString, so
    // the text must match that formatting digit for digit.
    assertTrue(text.contains("\r\n12\r\n" + (box.max_X + box.min_X) / 2.0 + "\r\n22\r\n" + (box.max_Y + box.min_Y) / 2.0 + "\r\n"));
    assertTrue(text.contains("\r\nLINE\r\n"));
    assertTrue(text.contains("\r\nLWPOLYLINE\r\n"));
    assertTrue(text.contains("界址"));
    // trim drops trailing line breaks before the end marker is checked.
    assertTrue(text.trim().endsWith("EOF"));
  }

  @Test
  public void exfExportListsPointsLinesAndNotes() throws Exception {
    File exf = new File(dir, "out.exf");
    OutPutEPS.outputEXF(exf.getPath(), DrawFile.getGcDbEntities(), true);
    String text = new String(Files.readAllBytes(exf.toPath()), "GB2312");
    assertTrue(text.startsWith("EXF"));
    // The GPS point drawn at (5,6,7) appears with ∴ between its fields.
    assertTrue(text.contains("5.0∴6.0∴7.0∴0∴"));
    assertTrue(text.contains("LineBegin"));
    assertTrue(text.contains("界址"));
    assertTrue(text.trim().endsWith("End"));
  }
}
