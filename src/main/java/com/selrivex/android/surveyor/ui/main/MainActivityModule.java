/*
 * Supplies activity-scoped objects for the main screen and registers injectors for its fragments.
 * The state holders and action objects are each created once per activity scope, so everything
 * injected from that scope gets the same instances. The LOST location client is built with that
 * scoped LostState as its connection callback. Each listed fragment, and the device dialog, gets
 * its own @PerFragment subcomponent with its module, and MainActivity and MainPresenter are bound
 * to AppCompatActivity and MviBasePresenter.
 */
package com.selrivex.android.surveyor.ui.main;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.mapzen.android.lost.api.LostApiClient;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostState;
import com.selrivex.android.surveyor.businesslogic.interactor.AreaCalcAction;
import com.selrivex.android.surveyor.businesslogic.interactor.DxfParsed;
import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;
import com.selrivex.android.surveyor.businesslogic.interactor.PhotoPrepare;
import com.selrivex.android.surveyor.businesslogic.interactor.SurveyPanelState;
import com.selrivex.android.surveyor.di.PerActivity;
import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule;
import com.selrivex.android.surveyor.ui.gpkg.gpkglist.GpkgListFragment;
import com.selrivex.android.surveyor.ui.gpkg.gpkglist.GpkgListFragmentModule;
import com.selrivex.android.surveyor.ui.main.deviceconnect.DConnDialog;
import com.selrivex.android.surveyor.ui.main.deviceconnect.DConnDialogModule;
import com.selrivex.android.surveyor.ui.main.mapedit.AreaCalcFragment;
import com.selrivex.android.surveyor.ui.main.mapedit.AreaCalcFragmentModule;
import com.selrivex.android.surveyor.ui.main.surveyormap.SurveyorMapFragment;
import com.selrivex.android.surveyor.ui.main.surveyormap.SurveyorMapFragmentModule;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelFragment;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@Module(includes = BaseActivityModule.class)
public abstract class MainActivityModule {

  // states & data
  @PerActivity
  @Provides
  public static SurveyPanelState provideSurveyPanelState() {
    // Because of @PerActivity, each class injected from this activity's scope receives this same
    // instance rather than a new one.
    return new SurveyPanelState();
  }

  @PerActivity
  @Provides
  public static GpkgTarget provideGpkgTarget() {
    return new GpkgTarget();
  }

  @PerActivity
  @Provides
  public static DxfParsed provideDxfParsed() {
    return new DxfParsed();
  }

  @PerActivity
  @Provides
  public static LostState provideLostState() {
    return new LostState();
  }

  // implementations
  @PerActivity
  @Provides
  static LostApiClient provideLostApiClient(Application application, LostState lostState) {
    // The LostState passed in is the same scoped instance other classes receive, so it gets the
    // client's connection callbacks. The client is built from the Application rather than the
    // activity.
    return new LostApiClient.Builder(application).addConnectionCallbacks(lostState).build();
  }

  // interactors
  @PerActivity
  @Provides
  public static AreaCalcAction provideAreaCalcAction() {
    // One AreaCalcAction per activity scope, shared by everything injected from it.
    return new AreaCalcAction();
  }

  @PerActivity
  @Provides
  public static PhotoPrepare providePhotoPrepare() {
    // One PhotoPrepare per activity scope, shared the same way.
    return new PhotoPrepare();
  }

  // activity
  @PerActivity
  @Binds
  abstract AppCompatActivity appCompatActivity(MainActivity mainActivity);

  // views
  @PerFragment
  @ContributesAndroidInjector(modules = SurveyorMapFragmentModule.class)
  abstract SurveyorMapFragment contributeSurveyorMapFragment();

  @PerFragment
  @ContributesAndroidInjector(modules = SurveyPanelFragmentModule.class)
  abstract SurveyPanelFragment contributeSurveyPanelFragment();

  @PerFragment
  @ContributesAndroidInjector(modules = GpkgListFragmentModule.class)
  abstract GpkgListFragment contributeGpkgListFragment();

  /**
   * The device connection dialog is registered the same way as the fragments, with its own module.
   */
  @PerFragment
  @ContributesAndroidInjector(modules = DConnDialogModule.class)
  abstract DConnDialog contributeDeviceConnectDialog();

  @PerFragment
  @ContributesAndroidInjector(modules = AreaCalcFragmentModule.class)
  abstract AreaCalcFragment contributeAreaCalcFragment();

  // presenters
  @PerActivity
  @Binds
  abstract MviBasePresenter bindMainPresenter(MainPresenter impl);
}
