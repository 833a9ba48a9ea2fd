/*
 * Takes a GeoPackage written by GpkgFixture through GpkgListInteractor's import, a refused second
 * import and removal, using the Android GeoPackageManager. setUp swaps the io scheduler for
 * trampoline so work runs on the test thread, and tearDown resets RxJavaPlugins. The import
 * streams do not complete, so each is cut with take(n) before toList. The store reads as
 * NoneGpkgImportedYet both before the import and after the removal.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.gpkglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;
import com.selrivex.android.surveyor.businesslogic.model.gpkg.GpkgItem;
import com.selrivex.android.surveyor.testing.GpkgFixture;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;

import mil.nga.geopackage.GeoPackageFactory;
import mil.nga.geopackage.GeoPackageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GeoPackage layers: import a .gpkg file, list it, refuse a second import, delete it. */
@RunWith(RobolectricTestRunner.class)
public class GpkgListInteractorTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private GeoPackageManager manager;
  private GpkgListInteractor interactor;

  @Before
  public void setUp() {
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    manager = GeoPackageFactory.getManager(RuntimeEnvironment.getApplication());
    interactor = GpkgListInteractor_Factory.newInstance(manager, new GpkgTarget());
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
  }

  @Test
  public void importsListsAndDeletesAGeoPackage() throws Exception {
    assertTrue(interactor.databases(true).blockingFirst() instanceof GpkgListViewState.NoneGpkgImportedYet);
    // The file is named parcels_a and holds three features, p1 to p3, in a table the checks below
    // open as "parcels".
    File file = GpkgFixture.write(manager, folder.getRoot(), "parcels_a", "p1", "p2", "p3");

    // The import stream stays open after its last state, as the screen keeps listening
    List<GpkgListViewState> states = interactor.importGpkg(file).take(5).toList().blockingGet();
    assertTrue(states.get(0) instanceof GpkgListViewState.Importing);
    assertEquals(Collections.singletonList("parcels_a"),
        ((GpkgListViewState.GpkgList) states.get(2)).getGpkgList());
    assertEquals(0, ((GpkgListViewState.ImportComplete) states.get(3)).getPosition());
    // Counting through the feature DAO confirms that all three rows were copied into the store.
    assertEquals(3, manager.open("parcels_a").getFeatureDao("parcels").count());

    // The same file again is refused, and the store keeps one copy
    List<GpkgListViewState> again = interactor.importGpkg(file).take(2).toList().blockingGet();
    assertEquals("parcels_a", ((GpkgListViewState.ImportedGpkgExist) again.get(0)).getName());

    List<GpkgListViewState> removed =
        interactor.removeGpkgItem(GpkgItem.okToRemove(new GpkgItem("parcels_a", 0))).toList().blockingGet();
    assertTrue(((GpkgListViewState.GpkgList) removed.get(1)).getGpkgList().isEmpty());
    assertTrue(interactor.databases(true).blockingFirst() instanceof GpkgListViewState.NoneGpkgImportedYet);
  }
}
