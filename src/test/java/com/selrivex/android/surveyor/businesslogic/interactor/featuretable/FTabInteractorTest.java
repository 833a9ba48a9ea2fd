/*
 * Imports a three-row GeoPackage through GpkgListInteractor, then opens its table with
 * FTabInteractor using the same manager and GpkgTarget. The io scheduler is swapped for trampoline
 * so the streams run on the test thread and test().values() is already complete when read;
 * tearDown resets RxJavaPlugins so later tests get the real schedulers. The effect of ticking a
 * record is checked by reading the stored table back through GeoPackageDaoHelper.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.featuretable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;
import com.selrivex.android.surveyor.businesslogic.interactor.gpkglist.GpkgListInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.managers.GeoPackageDaoHelper;
import com.selrivex.android.surveyor.testing.GpkgFixture;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import mil.nga.geopackage.GeoPackageFactory;
import mil.nga.geopackage.GeoPackageManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feature table: open an imported GeoPackage's table, tick a record, read its row info. */
@RunWith(RobolectricTestRunner.class)
public class FTabInteractorTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
  }

  @Test
  public void opensTheTableAndTicksARecord() {
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    GeoPackageManager manager = GeoPackageFactory.getManager(RuntimeEnvironment.getApplication());
    GpkgTarget target = new GpkgTarget();
    GpkgListInteractor_Factory.newInstance(manager, target)
        .importGpkg(GpkgFixture.write(manager, folder.getRoot(), "parcels_t", "p1", "p2", "p3"))
        .take(5).toList().blockingGet();
    FTabInteractor interactor = FTabInteractor_Factory.newInstance(manager, "parcels_t", target);

    // The first state is Loading and the last is TableHead; any states between them are not
    // checked.
    List<FTabPartialState> opened = interactor.loadFeatureTable(true).test().values();
    assertTrue(opened.get(0) instanceof FTabPartialState.Loading);
    assertTrue(opened.get(opened.size() - 1) instanceof FTabPartialState.TableHead);

    // The id passed is the primary key, so long[]{2} ticks the row named p2, and the call emits
    // true.
    interactor.changeRecordChecked(new long[]{2}).test().assertValue(true);
    // values of "name", check states, primary keys
    assertEquals(Arrays.asList(Arrays.asList("p1", "p2", "p3"), Arrays.asList("0", "1", "0"),
        Arrays.asList("1", "2", "3")),
        GeoPackageDaoHelper.retrieveFeatureDataAll(manager.open("parcels_t"), 2, 3));
    // The row info for id 2 is text that includes "name: p2".
    assertTrue(GeoPackageDaoHelper.queryRowInfoById(manager.open("parcels_t"), 2).contains("name: p2"));
  }
}
