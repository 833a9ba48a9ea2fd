/*
 * Drives SurveyPanelFragment.Measurement under Robolectric. Each test writes the measure method,
 * epoch number and horizontal tolerance to the default shared preferences, builds a Measurement
 * from them and feeds it epochs through add. It then checks isComplete, getCount or the Point that
 * toPoint makes. One test also inserts that Point through a task's point DAO and reads it back by
 * name, so it checks the stored string formats as well as the averaging.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.selrivex.android.surveyor.convert.GaussCoordConverter;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recording a survey point on the panel: multi-epoch measure as the survey settings say. */
@RunWith(RobolectricTestRunner.class)
public class SurveyPanelMeasurementTest {

  /**
   * Stores the number as an int and the method and tolerance as strings; callers pass the method
   * as the decimal text of one of Measurement's METHOD_ constants.
   */
  private static SurveyPanelFragment.Measurement measurementWith(
      String method, int number, String hTolerance) {
    Context context = RuntimeEnvironment.getApplication();
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("pref_measure_method", method)
        .putInt("pref_num_of_measure", number)
        .putString("h_accuracy_tolerance", hTolerance)
        .commit();
    return SurveyPanelFragment.Measurement.fromPrefs(context);
  }

  @Test
  public void countedEpochsWithinToleranceAreAveragedIntoASavedSurveyPoint() {
    SurveyPanelFragment.Measurement m = measurementWith(String.valueOf(SurveyPanelFragment.Measurement.METHOD_BY_COUNT), 2, "0.05");
    // Horizontal accuracy is the fifth argument: 0.2 is above the 0.05 tolerance, so add returns
    // false and, as the averages below show, the epoch is not counted.
    assertFalse(m.add(1000, 31.0, 121.0, 10.0, 0.2, 0.03, "RTK fixed"));
    // 0.01 is within tolerance and accepted, yet one accepted epoch of the two required does not
    // complete the measurement.
    assertTrue(m.add(2000, 31.2, 121.4, 12.0, 0.01, 0.03, "RTK fixed"));
    assertFalse(m.isComplete());
    // The second accepted epoch reaches the count of 2; the rejected epoch at 1000 never entered
    // it.
    assertTrue(m.add(3000, 31.4, 121.6, 13.0, 0.03, 0.05, "RTK fixed"));
    assertTrue(m.isComplete());

    Context context = RuntimeEnvironment.getApplication();
    Task task = new Task(UUID.randomUUID(), new Date());
    IBaseDao<Point> points = DaoLab.getPointDao(context, task.getTime(), task.getId());
    points.insert(m.toPoint("P1", null, null));

    List<Point> stored = points.query(new Point("P1"));
    assertEquals(1, stored.size());
    Point p = stored.get(0);
    assertEquals(PointType.SurveyPoint.name(), p.getPointType());
    // These are averages of the two accepted epochs only: latitude (31.2 + 31.4) / 2 = 31.3, shown
    // to nine decimals, and longitude (121.4 + 121.6) / 2 = 121.5.
    assertEquals("31.300000000", p.getLatitude());
    assertEquals("121.500000000", p.getLongitude());
    // Height is (12 + 13) / 2 = 12.5, shown to four decimals.
    assertEquals("12.5000", p.getHeight());
    // Horizontal accuracy is averaged as well, (0.01 + 0.03) / 2 = 0.02, while the tolerance is
    // stored as the string it was set to.
    assertEquals("0.0200", p.getHorizontalAccuracy());
    assertEquals("0.05", p.getHaTolerance());
    assertEquals(Integer.valueOf(2), p.getNumberOfMeasurements());
    // Start and end are the times of the first and last accepted epochs, so the rejected epoch at
    // 1000 is not the start.
    assertEquals(Long.valueOf(2000), p.getStartTime());
    assertEquals(Long.valueOf(3000), p.getEndTime());
  }

  @Test
  public void measuringByDurationEndsOnceTheSetSecondsHavePassed() {
    // With the duration method the number 2 is read as seconds, counted from the first epoch's
    // time in milliseconds.
    SurveyPanelFragment.Measurement m = measurementWith(String.valueOf(SurveyPanelFragment.Measurement.METHOD_BY_DURATION), 2, "");
    m.add(10_000, 31.2, 121.4, 12.0, 5.0, 8.0, "GPS");
    m.add(11_000, 31.2, 121.4, 12.0, 5.0, 8.0, "GPS");
    assertFalse(m.isComplete());
    // 12_000 - 10_000 = 2000 ms reaches the 2 s, whereas the 1000 ms at the second epoch did not,
    // and all three epochs are counted.
    m.add(12_000, 31.2, 121.4, 12.0, 5.0, 8.0, "GPS");
    assertTrue(m.isComplete());
    assertEquals(3, m.getCount());
  }

  @Test
  public void withAGaussModelTheSavedPointCarriesLocalCoordinatesAndTheModelName() {
    SurveyPanelFragment.Measurement m = measurementWith(String.valueOf(SurveyPanelFragment.Measurement.METHOD_BY_COUNT), 1, "");
    m.add(1000, 31.2, 121.4, 12.0, 0.01, 0.02, "RTK fixed");
    GaussCoordConverter converter = new GaussCoordConverter()
        .from(RuntimeEnvironment.getApplication(), GaussCoordConverter.ModelType.SH_2000);

    // The model name is passed apart from the converter and stored as given; only the presence of
    // local northing and easting is checked, not their values.
    Point p = m.toPoint("P2", converter, "SH-2000-3D");
    assertNotNull(p.getLocalNorthing());
    assertNotNull(p.getLocalEasting());
    assertEquals("SH-2000-3D", p.getModel());
  }
}
