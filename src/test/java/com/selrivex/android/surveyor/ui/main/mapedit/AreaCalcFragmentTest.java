/*
 * Tests AreaCalcFragment alone in a small host activity that wires its presenter by hand from the
 * generated Dagger factories around one shared AreaCalcAction. Tests add map nodes straight
 * through that action, and Rx work runs on the trampoline scheduler so the fragment's title
 * updates before each assertion. The host records the fragment's callbacks, so a test can check
 * that area-calc mode is switched on, switched off when the activity is destroyed, and that the
 * close button reports back.
 */
package com.selrivex.android.surveyor.ui.main.mapedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.model.LatLng;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.AreaCalcAction;
import com.selrivex.android.surveyor.businesslogic.interactor.mapedit.AreaCalcInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.model.MapActionData;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Area calculation: the area-calc bar shows the area of the polygon the map nodes enclose. */
@RunWith(RobolectricTestRunner.class)
public class AreaCalcFragmentTest {

  /** Host standing in for MainActivity: injects the fragment as the app's graph does. */
  public static class Host extends AppCompatActivity
      implements HasAndroidInjector, AreaCalcFragment.Callbacks {
    /**
     * Static so the injector lambda and the test's tap share one action; setUp replaces it before
     * each activity is built.
     */
    static AreaCalcAction action;
    boolean areaCalcMode;
    boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
      super.onCreate(savedInstanceState);
      FrameLayout container = new FrameLayout(this);
      // An id distinct from android.R.id.content, so the fragment goes into this FrameLayout and
      // not into the window's own content view.
      container.setId(android.R.id.content + 1);
      setContentView(container);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
      // Called when the fragment asks to be injected; it builds the interactor and presenter from
      // the generated factories around the shared action and sets the presenter on the fragment.
      return instance -> AreaCalcFragment_MembersInjector.injectMPresenter((AreaCalcFragment) instance,
          AreaCalcPresenter_Factory.newInstance(AreaCalcInteractor_Factory.newInstance(action)));
    }

    @Override
    public void onCloseAreaCalc() {
      closed = true;
    }

    @Override
    public void setAreaCalcMode(boolean mode) {
      areaCalcMode = mode;
    }
  }

  private ActivityController<Host> controller;
  private Host host;

  @Before
  public void setUp() {
    // Trampoline runs computation and main-thread Rx work synchronously on the calling thread, so
    // the title is set by the time tap returns.
    RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    Host.action = new AreaCalcAction();
    controller = Robolectric.buildActivity(Host.class).setup();
    host = controller.get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content + 1, new AreaCalcFragment()).commitNow();
  }

  @After
  public void tearDown() {
    // Resets the scheduler hooks so they do not leak into other test classes that run in the same
    // process.
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  private void tap(double lat, double lng) {
    // blockingAwait waits until the action has taken the node.
    Host.action.addNode(new MapActionData(new LatLng(lat, lng))).blockingAwait();
  }

  private String title() {
    return ((TextView) host.findViewById(R.id.text_area_calc_title)).getText().toString();
  }

  @Test
  public void showsAreaOfTappedNodesAndUndoesTheLast() {
    assertTrue(host.areaCalcMode);
    // A 0.001 degree square on the equator: (0.001 * 111319.49 m)^2
    tap(0, 0);
    tap(0, 0.001);
    tap(0.001, 0.001);
    tap(0.001, 0);
    assertEquals("12392.0 m\u00b2", title());

    // Undo removes the last node, leaving the triangle (0,0), (0,0.001), (0.001,0.001), half the
    // square: 6196.0.
    host.findViewById(R.id.img_area_calc_undo).performClick();
    assertEquals("6196.0 m\u00b2", title());

    host.findViewById(R.id.img_area_calc_close).performClick();
    assertTrue(host.closed);
  }

  @Test
  public void promptsForMissingNodesAndSwitchesToSquareKilometres() {
    // With no node yet the prompt asks for 3; after two nodes it asks for 1, the count still
    // missing to reach three.
    assertEquals(host.getString(R.string.msg_area_calc, 3), title());
    tap(0, 0);
    tap(0, 0.01);
    assertEquals(host.getString(R.string.msg_area_calc, 1), title());
    tap(0.01, 0.01);
    // A 0.01 degree side is 1113.1949 m, so the square is about 1239203 m², which the bar shows as
    // 1.239 km².
    tap(0.01, 0);
    assertEquals("1.239 km\u00b2", title());

    // Tearing the host down makes the fragment turn area-calc mode off again.
    controller.pause().stop().destroy();
    assertFalse(host.areaCalcMode);
  }
}
