/*
 * Adds the four corners of a square roughly 100 m on a side to an AreaCalcAction and reads the
 * area through an AreaCalcInteractor built on that same action, so the nodes added to one are seen
 * by the other. It then undoes twice and checks that two points remain and that no area is
 * reported.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.mapedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.selrivex.android.surveyor.businesslogic.interactor.AreaCalcAction;
import com.selrivex.android.surveyor.businesslogic.model.MapActionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area calculation: tapped points enclose an area; undo takes the last point back. */
@RunWith(RobolectricTestRunner.class)
public class AreaCalcInteractorTest {

  @Test
  public void fourTapsOfA100MetreSquareGiveAbout10000SquareMetres() {
    AreaCalcAction action = new AreaCalcAction();
    AreaCalcInteractor interactor = AreaCalcInteractor_Factory.newInstance(action);
    // 111195 m is about one degree of latitude (6371 km × π / 180), so dLat ≈ 0.000899° spans 100
    // m. A degree of longitude shrinks by cos(latitude); at 31.2° that is about 0.855, giving dLng
    // ≈ 0.001052°.
    double dLat = 100 / 111195.0;
    double dLng = dLat / Math.cos(Math.toRadians(31.2));
    // The corners go south-west, south-east, north-east, north-west, so the ring is a closed
    // square with no crossing edges.
    action.addNode(new MapActionData(new LatLng(31.2, 121.4))).blockingAwait();
    action.addNode(new MapActionData(new LatLng(31.2, 121.4 + dLng))).blockingAwait();
    action.addNode(new MapActionData(new LatLng(31.2 + dLat, 121.4 + dLng))).blockingAwait();
    action.addNode(new MapActionData(new LatLng(31.2 + dLat, 121.4))).blockingAwait();

    AreaCalcViewState.CalcResult result =
        (AreaCalcViewState.CalcResult) interactor.calcResult(true).blockingFirst();
    assertEquals(4, result.getRingPoiCount());
    // The area is text in the form number, space, "m²"; the number before the space must be within
    // 100 m² of 10000.
    assertTrue(result.getArea().endsWith(" m\u00b2"));
    assertEquals(10000, Double.parseDouble(result.getArea().split(" ")[0]), 100);

    // Each undo removes the last point, leaving the first two corners.
    interactor.undo(true).blockingAwait();
    interactor.undo(true).blockingAwait();
    AreaCalcViewState.CalcResult two =
        (AreaCalcViewState.CalcResult) interactor.calcResult(true).blockingFirst();
    assertEquals(2, two.getRingPoiCount());
    // With only two points there is no enclosed area, so getArea is null.
    assertNull(two.getArea());
  }
}
