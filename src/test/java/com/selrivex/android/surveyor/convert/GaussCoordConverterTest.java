/*
 * Checks Gauss coordinate conversion for three cases: a model imported from a saved file, a
 * built-in model, and a model name with no file. For the imported model the test computes the
 * expected northing itself, with a numeric meridian arc integral, so it does not rely on the
 * converter's own series. Each converter is configured by from or fromCustom, then given one point
 * through blh or xyh before convert.
 */
package com.selrivex.android.surveyor.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selrivex.android.surveyor.utils.AppUtils;
import com.selrivex.android.surveyor.utils.IOUtils;
import com.selrivex.surveymath.AngleDist;
import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;
import com.selrivex.surveymath.GeoidModelTranObj;
import com.selrivex.surveymath.SurveyMathHelperKt;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gauss coordinates of survey points: built-in and imported models. */
@RunWith(RobolectricTestRunner.class)
public class GaussCoordConverterTest {
  /**
   * In meridianArc these are the ellipsoid's semi-major axis in metres and its first eccentricity
   * squared; the same two values go into the model below, so both sides use one ellipsoid.
   */
  private static final double A = 6378137.0;
  private static final double EE = 0.00669438002290;

  private static COOR_BLH blh(double b, double l, double h) {
    return SurveyMathHelperKt.COOR_BLH(b, l, h);
  }

  /** Meridian arc length from the equator to latitude phi (radians), by Simpson's rule. */
  private static double meridianArc(double phi) {
    // Simpson's rule needs an even interval count: the weights run 1, 4, 2, 4, ..., 4, 1, with odd
    // i weighted 4, and the sum times the step phi/n over 3 gives the arc.
    int n = 2000;
    double sum = 0;
    for (int i = 0; i <= n; i++) {
      double p = phi * i / n;
      // Meridian radius of curvature at latitude p: a(1 - e²) / (1 - e² sin² p)^1.5.
      double m = A * (1 - EE) / Math.pow(1 - EE * Math.sin(p) * Math.sin(p), 1.5);
      sum += m * (i == 0 || i == n ? 1 : (i % 2 == 1 ? 4 : 2));
    }
    return sum * phi / n / 3;
  }

  @Test
  public void importedModelProjectsAPointOfTheCentralMeridian() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File dir = Files.createTempDirectory("model").toFile();
    new GeoidModelTranObj("CM117", "test", SurveyMathHelperKt.DatumParameter(A, EE, 0, 0, 0, 0, 0, 0),
        SurveyMathHelperKt.TransParameter(0, 0, 0, 1, ""),
        SurveyMathHelperKt.DatumParameter(A, EE, 117, 0, 0, 500000, 0, 0), "0", 2024, 1, 1)
        .saveTRANFile("CM117", dir.getAbsolutePath());
    // copyTran stores the written .tran2 file under the model name, where fromCustom later finds
    // it; a null getModelType shows the name is not a built-in model.
    IOUtils.copyTran(context, "CM117", new File(dir, "CM117.tran2").getAbsolutePath());
    assertNull(AppUtils.getModelType("CM117"));

    GaussCoordConverter converter = new GaussCoordConverter().fromCustom(context, "CM117");
    COOR_xyh xyh = converter.blh(blh(31.0, 117.0, 25.0)).convert();

    // The point's longitude equals the 117 in the model's second datum parameter, and the expected
    // easting is the 500000 given there; the northing must match the integrated arc to 1 mm.
    assertEquals(meridianArc(Math.toRadians(31)), xyh.x, 1e-3);
    assertEquals(500000.0, xyh.y, 1e-6);
    assertEquals(25.0, xyh.h, 1e-9);
    // getLatLngFromGaussCoord inverts through the same converter, so the point must return to its
    // start to 1e-9 degree.
    double[] latLng = AppUtils.getLatLngFromGaussCoord(converter, xyh.x, xyh.y, 0);
    assertEquals(31.0, latLng[0], 1e-9);
    assertEquals(117.0, latLng[1], 1e-9);
  }

  @Test
  public void builtInShanghaiModelGoesToTheLocalGridAndBack() {
    GaussCoordConverter converter = new GaussCoordConverter()
        .from(RuntimeEnvironment.getApplication(), AppUtils.getModelType("SH-SHCORS-3D"));
    // 31°14'00" N, 121°29'00" E: the city centre, a few km from the grid origin (121°28').
    COOR_xyh xyh = converter.blh(blh(31.14, 121.29, 20.0)).convert();
    assertTrue(Math.abs(xyh.x) < 10000 && Math.abs(xyh.y) < 10000);

    // The forward and reverse 3D shifts are not exact inverses: the round trip agrees to ~1 cm.
    COOR_BLH back = converter.xyh(xyh).convert();
    // B and L hold packed degrees-minutes-seconds values, so both sides are turned into decimal
    // degrees before comparing.
    assertEquals(AngleDist.DMSToDEG(31.14), AngleDist.DMSToDEG(back.B), 1e-7);
    assertEquals(AngleDist.DMSToDEG(121.29), AngleDist.DMSToDEG(back.L), 1e-7);
  }

  @Test
  public void aModelNameWithoutAStoredFileConvertsToNothing() {
    GaussCoordConverter converter =
        new GaussCoordConverter().fromCustom(RuntimeEnvironment.getApplication(), "missing");
    // With no stored file for the name, convert returns null instead of throwing.
    assertNull(converter.blh(blh(31.0, 121.0, 0)).convert());
  }
}
