package com.selrivex.android.surveyor.di;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Map datum: the app's converter shifts GPS (WGS-84) fixes onto the map's datum (GCJ-02). */
@RunWith(RobolectricTestRunner.class)
public class SingletonModuleTest {

  private final CoordinateConverter converter =
      new SingletonModule().provideAMapCoordConverter(RuntimeEnvironment.getApplication());

  @Test
  public void shiftsAPointInChinaOntoTheMapDatum() {
    // Tian'anmen: WGS-84 39.90872 N 116.39748 E lies at 39.91012 N 116.40372 E on the map
    LatLng map = converter.coord(new LatLng(39.90872, 116.39748)).convert();
    assertEquals(39.91012, map.latitude, 2e-5);
    assertEquals(116.40372, map.longitude, 2e-5);
  }

  @Test
  public void leavesAPointOutsideChinaAsItIs() {
    LatLng map = converter.coord(new LatLng(48.85837, 2.29448)).convert();
    assertEquals(48.85837, map.latitude, 0);
    assertEquals(2.29448, map.longitude, 0);
  }
}
