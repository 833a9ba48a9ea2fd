/*
 * Checks the site calibration fits in CalcTranParamsExKt against data made from a known answer.
 * Five control points near the 117 degree meridian are projected with a CGCS2000 datum. The local
 * side is either that projection put through known four parameters, or the projection itself with
 * one point moved by 5 cm. A last test checks that Geomatics.TransParameterFour signals lists of
 * unequal length through m0.
 */
package com.selrivex.android.surveyor.ui.sub.sitecalibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;
import com.selrivex.surveymath.DatumParameter;
import com.selrivex.surveymath.Geomatics;
import com.selrivex.surveymath.Out;
import com.selrivex.surveymath.Ref;
import com.selrivex.surveymath.SurveyMathHelperKt;
import com.selrivex.surveymath.TransParameter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Site calibration: the 4- and 7-parameter fits recover a known transformation. */
@RunWith(RobolectricTestRunner.class)
public class CalcTranParamsTest {
  /**
   * CGCS2000 ellipsoid (a = 6378137 m, e² = 0.00669438002290) with central meridian 117, which
   * lies among the control points' longitudes.
   */
  private static final DatumParameter CGCS2000 =
      SurveyMathHelperKt.DatumParameter(6378137.0, 0.00669438002290, 117.0, 0, 0, 500000, 0, 0);

  private static List<COOR_BLH> controlPoints() {
    List<COOR_BLH> blh = new ArrayList<>();
    double[][] p = {{31.20, 116.90}, {31.25, 117.10}, {31.32, 117.02}, {31.28, 116.95}, {31.22, 117.06}};
    for (int i = 0; i < p.length; i++) blh.add(SurveyMathHelperKt.COOR_BLH(p[i][0], p[i][1], 20.0 + i));
    return blh;
  }

  @Test
  public void fourParameterFitRecoversShiftRotationAndScale() {
    TransParameter known = SurveyMathHelperKt.TransParameter(12.5, -8.25, 30.0, 1.00002, "");
    List<COOR_BLH> blh = controlPoints();
    List<COOR_xyh> local = new ArrayList<>();
    // Local coordinates are the projected grid put through the known shift, rotation and scale, so
    // an exact fit exists.
    for (COOR_BLH p : blh) local.add(Geomatics.XY02XY1(Geomatics.BLH2XYH(p, CGCS2000), known));

    Pair<TransParameter, double[]> fit = CalcTranParamsExKt.calcFourParams(blh, local, CGCS2000);

    // Shifts within 1 mm; the rotation is compared in its own units to 1e-3, and the scale to
    // 1e-8.
    assertEquals(12.5, fit.getFirst().x0, 1e-3);
    assertEquals(-8.25, fit.getFirst().y0, 1e-3);
    assertEquals(30.0, fit.getFirst().gama, 1e-3);
    assertEquals(1.00002, fit.getFirst().kappa, 1e-8);
    // The four-parameter fit gives two residuals for each point (x and y): 5 points make 10.
    assertEquals(2 * blh.size(), fit.getSecond().length);
    // The data are exact, so every residual is zero to within 0.1 mm.
    for (double v : fit.getSecond()) assertEquals(0, v, 1e-4);
  }

  @Test
  public void sevenParameterFitReportsResidualsOfADisturbedPoint() {
    List<COOR_BLH> blh = controlPoints();
    List<COOR_xyh> local = new ArrayList<>();
    for (COOR_BLH p : blh) local.add(Geomatics.BLH2XYH(p, CGCS2000));
    // Moves point 2 by 5 cm in x, the only error in the data.
    local.get(2).x += 0.05;

    Pair<TransParameter, double[]> fit = CalcTranParamsExKt.calcSevenParams(blh, local, CGCS2000, CGCS2000);

    double largest = 0;
    for (double v : fit.getSecond()) largest = Math.max(largest, Math.abs(v));
    // Three residuals for each point: 15.
    assertEquals(3 * blh.size(), fit.getSecond().length);
    // Least squares spreads the 5 cm over all points, so even the largest residual stays below 5
    // cm but above 1 cm.
    assertTrue("a 5 cm error shows in the residuals", largest > 0.01 && largest < 0.05);
  }

  @Test
  public void fitOfUnequalListsFailsWithNegativeSigma() {
    Ref<double[]> resid = new Ref<>(new double[0]);
    Out<Double> m0 = new Out<>();
    // Two local points against three geodetic points; resid starts empty.
    Geomatics.TransParameterFour(new COOR_xyh[2], new COOR_xyh[3], resid, m0);
    // A sigma of -1 is the failure signal for unequal lists.
    assertEquals(-1.0, m0.get(), 0);
  }
}
