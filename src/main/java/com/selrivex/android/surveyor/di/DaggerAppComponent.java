/*
 * Builds the app's object graph for Android injection: one root component holds app-wide
 * singletons, and each activity, fragment or dialog that asks to be injected gets its own
 * subcomponent, built on demand. App.inject receives a dispatching injector whose map links each
 * screen class to a factory. When a screen injects itself, the matching factory wraps that screen
 * instance in a new subcomponent, which then fills the screen's presenter and other fields. Root
 * singletons are memoized providers set up once in initialize; MainActivity's subcomponent adds
 * memoized state objects that its nested fragment and dialog subcomponents share. Interactors and
 * presenters are built fresh on every injection, and every provider field must be assigned before
 * any inject call reads it.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.CoordinateConverter;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.mapzen.android.lost.api.LostApiClient;
import com.selrivex.android.surveyor.App;
import com.selrivex.android.surveyor.App_MembersInjector;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystStateSingleton;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostInteractor;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostState;
import com.selrivex.android.surveyor.businesslogic.http.SurveyorApiDecorator;
import com.selrivex.android.surveyor.businesslogic.http.SurveyorApiDecorator_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.AreaCalcAction;
import com.selrivex.android.surveyor.businesslogic.interactor.DaoAction;
import com.selrivex.android.surveyor.businesslogic.interactor.DxfParsed;
import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;
import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;
import com.selrivex.android.surveyor.businesslogic.interactor.PhotoPrepare;
import com.selrivex.android.surveyor.businesslogic.interactor.SurveyPanelState;
import com.selrivex.android.surveyor.businesslogic.interactor.about.AboutInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.about.AboutInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect.DConnInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect.DConnInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.gpkglist.GpkgListInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.gpkglist.GpkgListInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.main.MainInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.main.MainInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.mapedit.AreaCalcInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.ntripsource.NtripSrcGetInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.ntripsource.NtripSrcGetInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.photoprep.PhotoPrepInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.photoprep.PhotoPrepInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.pointmanage.PointManageInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.pointmanage.PointManageInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.surveyormap.SurveyorMapInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.surveyormap.SurveyorMapInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.surveypanel.SurveyPanelInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.surveypanel.SurveyPanelInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.taskbrowse.TaskBrowseInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.taskbrowse.TaskBrowseInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.CloudListInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.TaskListInteractor;
import com.selrivex.android.surveyor.ui.about.AboutActivity;
import com.selrivex.android.surveyor.ui.about.AboutActivity_MembersInjector;
import com.selrivex.android.surveyor.ui.about.AboutPresenter;
import com.selrivex.android.surveyor.ui.about.AboutPresenter_Factory;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule_ActivityFragmentManagerFactory;
import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;
import com.selrivex.android.surveyor.ui.common.di.view.BaseFragmentModule_ChildFragmentManagerFactory;
import com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabFragment;
import com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabFragmentModule_ProvideGpkgNameFactory;
import com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabFragment_MembersInjector;
import com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabPresenter;
import com.selrivex.android.surveyor.ui.gpkg.gpkglist.GpkgListFragment;
import com.selrivex.android.surveyor.ui.gpkg.gpkglist.GpkgListFragmentModule_ContributeFTabFragment;
import com.selrivex.android.surveyor.ui.gpkg.gpkglist.GpkgListFragment_MembersInjector;
import com.selrivex.android.surveyor.ui.gpkg.gpkglist.GpkgListPresenter;
import com.selrivex.android.surveyor.ui.gpkg.gpkglist.GpkgListPresenter_Factory;
import com.selrivex.android.surveyor.ui.main.BaseMainActivity_MembersInjector;
import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ContributeAreaCalcFragment;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ContributeDeviceConnectDialog;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ContributeGpkgListFragment;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ContributeSurveyPanelFragment;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ContributeSurveyorMapFragment;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ProvideAreaCalcActionFactory;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ProvideDxfParsedFactory;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ProvideGpkgTargetFactory;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ProvideLostApiClientFactory;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ProvideLostStateFactory;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ProvidePhotoPrepareFactory;
import com.selrivex.android.surveyor.ui.main.MainActivityModule_ProvideSurveyPanelStateFactory;
import com.selrivex.android.surveyor.ui.main.MainActivity_MembersInjector;
import com.selrivex.android.surveyor.ui.main.MainPresenter;
import com.selrivex.android.surveyor.ui.main.MainPresenter_Factory;
import com.selrivex.android.surveyor.ui.main.deviceconnect.DConnDialog;
import com.selrivex.android.surveyor.ui.main.deviceconnect.DConnDialog_MembersInjector;
import com.selrivex.android.surveyor.ui.main.deviceconnect.DConnPresenter;
import com.selrivex.android.surveyor.ui.main.deviceconnect.DConnPresenter_Factory;
import com.selrivex.android.surveyor.ui.main.mapedit.AreaCalcFragment;
import com.selrivex.android.surveyor.ui.main.mapedit.AreaCalcFragment_MembersInjector;
import com.selrivex.android.surveyor.ui.main.mapedit.AreaCalcPresenter;
import com.selrivex.android.surveyor.ui.main.mapedit.AreaCalcPresenter_Factory;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepPresenter;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepPresenter_Factory;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepareDialog;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepareDialog_MembersInjector;
import com.selrivex.android.surveyor.ui.main.surveyormap.SurveyorMapFragment;
import com.selrivex.android.surveyor.ui.main.surveyormap.SurveyorMapFragment_MembersInjector;
import com.selrivex.android.surveyor.ui.main.surveyormap.SurveyorMapPresenter;
import com.selrivex.android.surveyor.ui.main.surveyormap.SurveyorMapPresenter_Factory;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelFragment;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelFragmentModule_ContributePhotoPrepareDialog;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelFragment_MembersInjector;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelPresenter;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelPresenter_Factory;
import com.selrivex.android.surveyor.ui.settings.CustomModelActivity;
import com.selrivex.android.surveyor.ui.settings.LoadGeoidModalActivity;
import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetActivity;
import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetActivity_MembersInjector;
import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetPresenter;
import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetPresenter_Factory;
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManageActivity;
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManageActivity_MembersInjector;
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManagePresenter;
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManagePresenter_Factory;
import com.selrivex.android.surveyor.ui.sub.sitecalibration.SiteCalibrationActivity;
import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowseActivity;
import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowseActivity_MembersInjector;
import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowsePresenter;
import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowsePresenter_Factory;
import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListActivity;
import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListActivityModule_ContributeTaskListFragment;
import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListFragment;
import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListFragment_MembersInjector;
import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListPresenter;
import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListPresenter_Factory;
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListActivity;
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListActivityModule_ContributeCloudListFragment;
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListFragment;
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListFragment_MembersInjector;
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListPresenter;
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListPresenter_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import mil.nga.geopackage.GeoPackageManager;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import welvavex.jssi.android.catalystfacade.CatalystFacade;

/**
 * Root component. The private constructor runs initialize exactly once, so every root provider
 * field is set before Factory.create returns. The warnings are suppressed because the injector
 * maps and the Application binding store typed providers through raw Provider casts.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Wraps the exact App passed to Factory.create. It is not memoized on its own, but it returns
  // the same instance on every get, so memoizing it would change nothing.
  private Provider<App> appProvider;

  // Exposes that same App instance wherever an Application is requested. Every root singleton
  // below that needs a Context is built from this provider, so all of them see the one App object.
  private Provider<Application> applicationProvider;

  // Memoized for the component's lifetime. The facade is created on the first get from the
  // catalyst module and the Application, then reused by every CatalystInteractor built in any
  // subcomponent, both under MainActivity and in the NTRIP source screen.
  private Provider<CatalystFacade> provideCatalystFacadeProvider;

  // Single state object handed to every CatalystInteractor. Each screen builds its own interactor,
  // but they all read and write this one instance, so changes seen through one screen's interactor
  // are visible through the others.
  private Provider<CatalystStateSingleton> provideCatalystObservableStateProvider;

  // Built on top of the SharedPreferences singleton, so its provider must be assigned after that
  // one in initialize. MainInteractor, SurveyPanelInteractor, DConnInteractor,
  // NtripSrcGetInteractor and every CatalystInteractor receive this same instance.
  private Provider<RxSharedPreferences> provideRxSharedPreferencesProvider;

  // Created once from the Application by the preference module. Nothing injects it directly; it
  // only feeds the RxSharedPreferences provider.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // A File the singleton module derives once from the Application. It is passed only into
  // CatalystInteractor, together with the facade, state and preferences.
  private Provider<File> provideMountPointFileProvider;

  // One Gson and one logging interceptor feed both Retrofit providers, so the surveyor client and
  // the second client serialize and log through the same objects.
  private Provider<Gson> provideGsonProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  // Retrofit client wrapped by every SurveyorApiDecorator: the ones in MainInteractor,
  // SurveyPanelInteractor and AboutInteractor. The decorators are rebuilt per injection, but the
  // client underneath is created only once.
  private Provider<Retrofit> provideSurveyorRetrofitProvider;

  // License state shared by MainInteractor, SurveyPanelInteractor and AboutInteractor. Because it
  // is memoized at root level, all three see the same object across activities.
  private Provider<LicenseStateSingleton> provideLicenseStateSingletonProvider;

  // Converter built once from the Application. SurveyorMapFragment receives it twice, once in its
  // own field and once inside its interactor, and both are this same instance.
  private Provider<CoordinateConverter> provideAMapCoordConverterProvider;

  // GeoPackageManager shared by the SurveyorMap, GpkgList and FTab interactors. It is created on
  // the first get from the Application and lives as long as the component.
  private Provider<GeoPackageManager> provideGeoPackageManagerProvider;

  // DaoAction singleton used by SurveyPanelInteractor, TaskBrowseInteractor and
  // PointManageInteractor, so data written through one screen's interactor goes through the same
  // object that the others read from.
  private Provider<DaoAction> provideDaoActionProvider;

  // Resources obtained once from the Application. DConnInteractor is its only consumer.
  private Provider<Resources> provideResourcesProvider;

  // Second Retrofit client, built from the same Gson and interceptor as the surveyor client but
  // memoized separately, so the two are distinct objects. CloudListInteractor is its only
  // consumer.
  private Provider<Retrofit> provideMyirRetrofitProvider;

  // One factory provider per activity class. The ten fields from here down form the root injector
  // map; each get hands out a new, stateless factory that builds that activity's subcomponent.
  private Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.Factory> aboutActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TaskListActivity.TaskListActivitySubcomponent.Factory> taskListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TaskBrowseActivity.TaskBrowseActivitySubcomponent.Factory> taskBrowseActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_PointManageActivity.PointManageActivitySubcomponent.Factory> pointManageActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_SiteCalibrationActivity.SiteCalibrationActivitySubcomponent.Factory> siteCalibrationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CloudListActivity.CloudListActivitySubcomponent.Factory> cloudListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_NtripSourceGetActivity.NtripSrcGetActivitySubcomponent.Factory> ntripSrcGetActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CustomModelActivity.CustomModelActivitySubcomponent.Factory> customModelActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LoadGeoidModelActivity.LoadGeoidModalActivitySubcomponent.Factory> loadGeoidModalActivitySubcomponentFactoryProvider;

  // Reached only from Factory.create, which supplies freshly constructed modules. All wiring
  // happens in initialize, so no injection can run against half-assigned fields.
  private DaggerAppComponent(SingletonModule singletonModuleParam,
      NetworkModule networkModuleParam, CatalystModule catalystModuleParam,
      PreferenceModule preferenceModuleParam, App appParam) {

    initialize(singletonModuleParam, networkModuleParam, catalystModuleParam, preferenceModuleParam, appParam);

  }

  // Entry point for building the graph. The caller passes its App to create and then calls inject
  // on the result so the App receives its dispatching injector.
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  // Keys each of the ten activity classes to its subcomponent factory provider; the size hint of
  // 10 equals the entry count. When an activity injects itself, the dispatching injector looks up
  // its runtime class here, calls get to obtain a factory, creates a subcomponent around the
  // activity and injects it. A fragment class has no key at this level, so only an injector from a
  // subcomponent that adds it can inject that fragment.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(10).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider).put(TaskListActivity.class, (Provider) taskListActivitySubcomponentFactoryProvider).put(TaskBrowseActivity.class, (Provider) taskBrowseActivitySubcomponentFactoryProvider).put(PointManageActivity.class, (Provider) pointManageActivitySubcomponentFactoryProvider).put(SiteCalibrationActivity.class, (Provider) siteCalibrationActivitySubcomponentFactoryProvider).put(CloudListActivity.class, (Provider) cloudListActivitySubcomponentFactoryProvider).put(NtripSrcGetActivity.class, (Provider) ntripSrcGetActivitySubcomponentFactoryProvider).put(CustomModelActivity.class, (Provider) customModelActivitySubcomponentFactoryProvider).put(LoadGeoidModalActivity.class, (Provider) loadGeoidModalActivitySubcomponentFactoryProvider).build();
  }

  // Builds a new DispatchingAndroidInjector on every call, over a freshly built map. The empty
  // second map means no bindings are keyed by class name strings. Every instance reaches the same
  // root singletons, because the providers behind the factories are fields of this one component.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Field order matters. Each create call captures the provider objects passed to it at that
  // moment, so a dependency must be assigned above its user: applicationProvider before every
  // Context-based singleton, SharedPreferences before RxSharedPreferences, Gson and the
  // interceptor before both Retrofit providers. Moving a user above its dependency would hand a
  // null provider to the factory, which fails on the first get.
  private void initialize(final SingletonModule singletonModuleParam,
      final NetworkModule networkModuleParam, final CatalystModule catalystModuleParam,
      final PreferenceModule preferenceModuleParam, final App appParam) {
    // The activity factory providers read nothing but the enclosing instance, so they can be set
    // first. They are not memoized; every map lookup builds a new factory, which costs little
    // because a factory holds only a reference back to this component.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.aboutActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.Factory get() {
        return new AboutActivitySubcomponentFactory();
      }
    };
    this.taskListActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TaskListActivity.TaskListActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TaskListActivity.TaskListActivitySubcomponent.Factory get() {
        return new TaskListActivitySubcomponentFactory();
      }
    };
    this.taskBrowseActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TaskBrowseActivity.TaskBrowseActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TaskBrowseActivity.TaskBrowseActivitySubcomponent.Factory get() {
        return new TaskBrowseActivitySubcomponentFactory();
      }
    };
    this.pointManageActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_PointManageActivity.PointManageActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_PointManageActivity.PointManageActivitySubcomponent.Factory get(
          ) {
        return new PointManageActivitySubcomponentFactory();
      }
    };
    this.siteCalibrationActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_SiteCalibrationActivity.SiteCalibrationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_SiteCalibrationActivity.SiteCalibrationActivitySubcomponent.Factory get(
          ) {
        return new SiteCalibrationActivitySubcomponentFactory();
      }
    };
    this.cloudListActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_CloudListActivity.CloudListActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CloudListActivity.CloudListActivitySubcomponent.Factory get() {
        return new CloudListActivitySubcomponentFactory();
      }
    };
    this.ntripSrcGetActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_NtripSourceGetActivity.NtripSrcGetActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_NtripSourceGetActivity.NtripSrcGetActivitySubcomponent.Factory get(
          ) {
        return new NtripSrcGetActivitySubcomponentFactory();
      }
    };
    this.customModelActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_CustomModelActivity.CustomModelActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CustomModelActivity.CustomModelActivitySubcomponent.Factory get(
          ) {
        return new CustomModelActivitySubcomponentFactory();
      }
    };
    this.loadGeoidModalActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_LoadGeoidModelActivity.LoadGeoidModalActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LoadGeoidModelActivity.LoadGeoidModalActivitySubcomponent.Factory get(
          ) {
        return new LoadGeoidModalActivitySubcomponentFactory();
      }
    };
    // From here on come the root singletons. InstanceFactory returns the supplied App unchanged on
    // every get.
    this.appProvider = InstanceFactory.create(appParam);
    // The raw cast lets the App provider serve as a Provider of Application. Wrapping it in
    // DoubleCheck just caches that same instance after the first get.
    this.applicationProvider = DoubleCheck.provider((Provider) appProvider);
    // DoubleCheck memoizes: the first get runs the module method under a lock and caches the
    // result, and later gets return that object for as long as the component exists. For example,
    // two screens injected one after the other both receive the facade created during the first
    // injection.
    this.provideCatalystFacadeProvider = DoubleCheck.provider(CatalystModule_ProvideCatalystFacadeFactory.create(catalystModuleParam, applicationProvider));
    this.provideCatalystObservableStateProvider = DoubleCheck.provider(CatalystModule_ProvideCatalystObservableStateFactory.create(catalystModuleParam));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(PreferenceModule_ProvideSharedPreferencesFactory.create(preferenceModuleParam, applicationProvider));
    // Has to follow the SharedPreferences line, since the preferences provider is passed in here
    // by value.
    this.provideRxSharedPreferencesProvider = DoubleCheck.provider(PreferenceModule_ProvideRxSharedPreferencesFactory.create(preferenceModuleParam, provideSharedPreferencesProvider));
    this.provideMountPointFileProvider = DoubleCheck.provider(SingletonModule_ProvideMountPointFileFactory.create(singletonModuleParam, applicationProvider));
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam));
    // Uses the Gson and interceptor providers assigned on the two lines above; swapping the order
    // would pass nulls.
    this.provideSurveyorRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideSurveyorRetrofitFactory.create(networkModuleParam, provideGsonProvider, provideHttpLoggingInterceptorProvider));
    this.provideLicenseStateSingletonProvider = DoubleCheck.provider(SingletonModule_ProvideLicenseStateSingletonFactory.create(singletonModuleParam));
    this.provideAMapCoordConverterProvider = DoubleCheck.provider(SingletonModule_ProvideAMapCoordConverterFactory.create(singletonModuleParam, applicationProvider));
    this.provideGeoPackageManagerProvider = DoubleCheck.provider(SingletonModule_ProvideGeoPackageManagerFactory.create(singletonModuleParam, applicationProvider));
    this.provideDaoActionProvider = DoubleCheck.provider(SingletonModule_ProvideDaoActionFactory.create(singletonModuleParam));
    this.provideResourcesProvider = DoubleCheck.provider(SingletonModule_ProvideResourcesFactory.create(singletonModuleParam, applicationProvider));
    // Same inputs as the surveyor Retrofit but its own DoubleCheck, so the two clients are built
    // and cached independently.
    this.provideMyirRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideMyirRetrofitFactory.create(networkModuleParam, provideGsonProvider, provideHttpLoggingInterceptorProvider));
  }

  // Called once by the App with itself. Afterwards the App holds the injector that activities use
  // to reach their subcomponent factories.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // Stores a newly built dispatching injector in the App's field through its members injector and
  // returns the same App. Calling this again replaces the field with another injector that behaves
  // the same way.
  private App injectApp(App instance) {
    App_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Each create call builds new, empty modules and a new component, so two components made from
  // two calls share no singletons.
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(App app) {
      // A null App throws NullPointerException here, before any module or provider is built.
      Preconditions.checkNotNull(app);
      return new DaggerAppComponent(new SingletonModule(), new NetworkModule(), new CatalystModule(), new PreferenceModule(), app);
    }
  }

  // Creates one MainActivity subcomponent per injected activity. A recreated MainActivity
  // therefore gets a new subcomponent with fresh activity-level state. A null activity is rejected
  // by checkNotNull.
  private final class MainActivitySubcomponentFactory implements ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MainActivity.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  // Activity-level subcomponent. Its memoized providers live as long as this object, so every
  // fragment and dialog subcomponent nested below it shares the same LostState, LostApiClient,
  // SurveyPanelState, GpkgTarget, AreaCalcAction, DxfParsed and PhotoPrepare instances.
  private final class MainActivitySubcomponentImpl implements ActivityBindingModule_MainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {
      initialize(activity);

    }

    /**
     * Builds a new CatalystInteractor on each call from four root singletons. MainInteractor,
     * SurveyorMapInteractor, SurveyPanelInteractor and DConnInteractor each get a separate
     * interactor object, but all of those objects wrap the same facade, state, preferences and
     * file.
     */
    private CatalystInteractor getCatalystInteractor() {
      return CatalystInteractor_Factory.newInstance(provideCatalystFacadeProvider.get(), provideCatalystObservableStateProvider.get(), provideRxSharedPreferencesProvider.get(), provideMountPointFileProvider.get());
    }

    /**
     * Builds a new LostInteractor on each call. The client and state come from activity-level
     * memoized providers, so every LostInteractor under one MainActivity works on the same pair.
     */
    private LostInteractor getLostInteractor() {
      return LostInteractor_Factory.newInstance(provideLostApiClientProvider.get(), provideLostStateProvider.get());
    }

    /**
     * A new decorator on each call around the shared surveyor Retrofit client, so only the
     * decorator object differs between consumers.
     */
    private SurveyorApiDecorator getSurveyorApiDecorator() {
      return SurveyorApiDecorator_Factory.newInstance(provideSurveyorRetrofitProvider.get());
    }

    /**
     * Gathers the Application, three freshly built helper interactors, and the shared license
     * state, preferences and SurveyPanelState. Sharing SurveyPanelState is what ties this
     * interactor to the survey panel fragment's interactor.
     */
    private MainInteractor getMainInteractor() {
      return MainInteractor_Factory.newInstance(applicationProvider.get(), getCatalystInteractor(), getLostInteractor(), getSurveyorApiDecorator(), provideLicenseStateSingletonProvider.get(), provideRxSharedPreferencesProvider.get(), provideSurveyPanelStateProvider.get());
    }

    /**
     * The presenter and the whole interactor chain under it are rebuilt on every call. The
     * activity's injection method calls it once per inject.
     */
    private MainPresenter getMainPresenter() {
      return MainPresenter_Factory.newInstance(getMainInteractor());
    }

    /**
     * Repeats the ten root activity entries and adds this activity's five fragment and dialog
     * factories, fifteen in all, which matches the size hint of 15. The injector built from this
     * map is what MainActivity receives as its fragment injector, which is how its fragments reach
     * the subcomponents below.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider).put(TaskListActivity.class, (Provider) taskListActivitySubcomponentFactoryProvider).put(TaskBrowseActivity.class, (Provider) taskBrowseActivitySubcomponentFactoryProvider).put(PointManageActivity.class, (Provider) pointManageActivitySubcomponentFactoryProvider).put(SiteCalibrationActivity.class, (Provider) siteCalibrationActivitySubcomponentFactoryProvider).put(CloudListActivity.class, (Provider) cloudListActivitySubcomponentFactoryProvider).put(NtripSrcGetActivity.class, (Provider) ntripSrcGetActivitySubcomponentFactoryProvider).put(CustomModelActivity.class, (Provider) customModelActivitySubcomponentFactoryProvider).put(LoadGeoidModalActivity.class, (Provider) loadGeoidModalActivitySubcomponentFactoryProvider).put(SurveyorMapFragment.class, (Provider) surveyorMapFragmentSubcomponentFactoryProvider).put(GpkgListFragment.class, (Provider) gpkgListFragmentSubcomponentFactoryProvider).put(AreaCalcFragment.class, (Provider) areaCalcFragmentSubcomponentFactoryProvider).put(SurveyPanelFragment.class, (Provider) surveyPanelFragmentSubcomponentFactoryProvider).put(DConnDialog.class, (Provider) dConnDialogSubcomponentFactoryProvider).build();
    }

    /**
     * Not memoized: each call builds a new injector over a new map. During one activity injection
     * it is called only once.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Memoized per MainActivity subcomponent. The LostApiClient provider is built from it, and
     * every LostInteractor under this activity receives it.
     */
    private Provider<LostState> provideLostStateProvider;

    /**
     * Created from the Application and the LostState above. Because of that dependency it has to
     * be assigned after LostState in initialize.
     */
    private Provider<LostApiClient> provideLostApiClientProvider;

    /**
     * Shared by MainInteractor and every SurveyPanelInteractor created under this activity; no
     * other consumer reaches it.
     */
    private Provider<SurveyPanelState> provideSurveyPanelStateProvider;

    /**
     * Derived from the activity through the base activity module and memoized, so both fragment
     * manager fields of MainActivity, and anything else asking here, get one instance.
     */
    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    /**
     * Wraps the exact activity passed to the factory; the AppCompatActivity binding reuses it
     * through a raw cast.
     */
    private Provider<MainActivity> activityProvider;

    /**
     * The one object that the SurveyorMap, GpkgList and FTab interactors all receive, so those
     * three screens under the same activity work with a common instance.
     */
    private Provider<GpkgTarget> provideGpkgTargetProvider;

    /**
     * Shared between SurveyorMapInteractor and AreaCalcInteractor under the same activity.
     */
    private Provider<AreaCalcAction> provideAreaCalcActionProvider;

    /**
     * Shared between SurveyorMapInteractor and SurveyPanelInteractor under the same activity.
     */
    private Provider<DxfParsed> provideDxfParsedProvider;

    /**
     * Reached only by PhotoPrepInteractor in the dialog subcomponent nested inside the survey
     * panel fragment's subcomponent.
     */
    private Provider<PhotoPrepare> providePhotoPrepareProvider;

    /**
     * Factory providers for the five children of this activity: the map fragment, the GeoPackage
     * list fragment, the area calculation fragment, the survey panel fragment and the device
     * connect dialog. They are entries in this subcomponent's injector map.
     */
    private Provider<MainActivityModule_ContributeSurveyorMapFragment.SurveyorMapFragmentSubcomponent.Factory> surveyorMapFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_ContributeGpkgListFragment.GpkgListFragmentSubcomponent.Factory> gpkgListFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_ContributeAreaCalcFragment.AreaCalcFragmentSubcomponent.Factory> areaCalcFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_ContributeSurveyPanelFragment.SurveyPanelFragmentSubcomponent.Factory> surveyPanelFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_ContributeDeviceConnectDialog.DConnDialogSubcomponent.Factory> dConnDialogSubcomponentFactoryProvider;

    /**
     * LostState must precede LostApiClient, and the activity instance must precede the
     * AppCompatActivity and FragmentManager providers, because each create captures the providers
     * it receives. The four state providers at the end can come after the child factory providers,
     * since children read those fields only while injecting, after initialize has returned.
     */
    private void initialize(final MainActivity activity) {
      this.provideLostStateProvider = DoubleCheck.provider(MainActivityModule_ProvideLostStateFactory.create());
      this.provideLostApiClientProvider = DoubleCheck.provider(MainActivityModule_ProvideLostApiClientFactory.create(applicationProvider, provideLostStateProvider));
      this.provideSurveyPanelStateProvider = DoubleCheck.provider(MainActivityModule_ProvideSurveyPanelStateFactory.create());
      this.activityProvider = InstanceFactory.create(activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(appCompatActivityProvider));
      // Child factory providers are not memoized; each lookup builds a new factory whose create
      // makes a new child subcomponent bound to this activity subcomponent.
      this.surveyorMapFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_ContributeSurveyorMapFragment.SurveyorMapFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ContributeSurveyorMapFragment.SurveyorMapFragmentSubcomponent.Factory get(
            ) {
          return new SurveyorMapFragmentSubcomponentFactory();
        }
      };
      this.gpkgListFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_ContributeGpkgListFragment.GpkgListFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ContributeGpkgListFragment.GpkgListFragmentSubcomponent.Factory get(
            ) {
          return new GpkgListFragmentSubcomponentFactory();
        }
      };
      this.areaCalcFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_ContributeAreaCalcFragment.AreaCalcFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ContributeAreaCalcFragment.AreaCalcFragmentSubcomponent.Factory get(
            ) {
          return new AreaCalcFragmentSubcomponentFactory();
        }
      };
      this.surveyPanelFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_ContributeSurveyPanelFragment.SurveyPanelFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ContributeSurveyPanelFragment.SurveyPanelFragmentSubcomponent.Factory get(
            ) {
          return new SurveyPanelFragmentSubcomponentFactory();
        }
      };
      this.dConnDialogSubcomponentFactoryProvider = new Provider<MainActivityModule_ContributeDeviceConnectDialog.DConnDialogSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ContributeDeviceConnectDialog.DConnDialogSubcomponent.Factory get(
            ) {
          return new DConnDialogSubcomponentFactory();
        }
      };
      // Each of these four state objects is created on its first get and then kept for the life of
      // this activity subcomponent.
      this.provideGpkgTargetProvider = DoubleCheck.provider(MainActivityModule_ProvideGpkgTargetFactory.create());
      this.provideAreaCalcActionProvider = DoubleCheck.provider(MainActivityModule_ProvideAreaCalcActionFactory.create());
      this.provideDxfParsedProvider = DoubleCheck.provider(MainActivityModule_ProvideDxfParsedFactory.create());
      this.providePhotoPrepareProvider = DoubleCheck.provider(MainActivityModule_ProvidePhotoPrepareFactory.create());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Fields declared in the base activity class are filled before those of MainActivity. The
     * fragment manager reaches both classes' fields; since its provider is memoized, both get the
     * same instance. The presenter is built first, which creates the whole interactor chain before
     * any field is set.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseMainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
      BaseMainActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseMainActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      return instance;
    }

    /**
     * Builds one map fragment subcomponent per injected fragment; a null fragment is rejected.
     */
    private final class SurveyorMapFragmentSubcomponentFactory implements MainActivityModule_ContributeSurveyorMapFragment.SurveyorMapFragmentSubcomponent.Factory {
      @Override
      public MainActivityModule_ContributeSurveyorMapFragment.SurveyorMapFragmentSubcomponent create(
          SurveyorMapFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SurveyorMapFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no state and ignores the fragment it is built for. Everything it supplies comes from
     * the enclosing activity subcomponent or the root component.
     */
    private final class SurveyorMapFragmentSubcomponentImpl implements MainActivityModule_ContributeSurveyorMapFragment.SurveyorMapFragmentSubcomponent {
      private SurveyorMapFragmentSubcomponentImpl(SurveyorMapFragment fragment) {

      }

      /**
       * Seven inputs: the shared GeoPackageManager, GpkgTarget, AreaCalcAction, converter and
       * DxfParsed, plus a new LostInteractor and a new CatalystInteractor built by the enclosing
       * activity subcomponent.
       */
      private SurveyorMapInteractor getSurveyorMapInteractor() {
        return SurveyorMapInteractor_Factory.newInstance(provideGeoPackageManagerProvider.get(), provideGpkgTargetProvider.get(), provideAreaCalcActionProvider.get(), provideAMapCoordConverterProvider.get(), getLostInteractor(), getCatalystInteractor(), provideDxfParsedProvider.get());
      }

      private SurveyorMapPresenter getSurveyorMapPresenter() {
        return SurveyorMapPresenter_Factory.newInstance(getSurveyorMapInteractor());
      }

      @Override
      public void inject(SurveyorMapFragment fragment) {
        injectSurveyorMapFragment(fragment);
      }

      /**
       * The converter set directly on the fragment is the same memoized instance that its
       * interactor holds. The presenter, and the interactor under it, are built during this call.
       */
      private SurveyorMapFragment injectSurveyorMapFragment(SurveyorMapFragment instance) {
        SurveyorMapFragment_MembersInjector.injectMAMapConverter(instance, provideAMapCoordConverterProvider.get());
        SurveyorMapFragment_MembersInjector.injectMPresenter(instance, getSurveyorMapPresenter());
        return instance;
      }
    }

    /**
     * Builds one GeoPackage list subcomponent per injected fragment; a null fragment is rejected.
     */
    private final class GpkgListFragmentSubcomponentFactory implements MainActivityModule_ContributeGpkgListFragment.GpkgListFragmentSubcomponent.Factory {
      @Override
      public MainActivityModule_ContributeGpkgListFragment.GpkgListFragmentSubcomponent create(
          GpkgListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new GpkgListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Fragment-level subcomponent. It adds the fragment's child fragment manager and a factory for
     * the feature table fragment that is nested under it.
     */
    private final class GpkgListFragmentSubcomponentImpl implements MainActivityModule_ContributeGpkgListFragment.GpkgListFragmentSubcomponent {
      private Provider<GpkgListFragment> gpkgListFragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<GpkgListFragmentModule_ContributeFTabFragment.FTabFragmentSubcomponent.Factory> fTabFragmentSubcomponentFactoryProvider;

      /**
       * The same fragment instance exposed as a Fragment, so the base fragment module can derive
       * the child fragment manager from it.
       */
      private Provider<Fragment> fragmentProvider;

      private GpkgListFragmentSubcomponentImpl(GpkgListFragment fragment) {
        initialize(fragment);

      }

      /**
       * The fifteen entries inherited from the activity level plus the feature table fragment,
       * sixteen in all, which matches the size hint. Without this entry the child injector could
       * not inject an FTabFragment.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
          ) {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(16).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider).put(TaskListActivity.class, (Provider) taskListActivitySubcomponentFactoryProvider).put(TaskBrowseActivity.class, (Provider) taskBrowseActivitySubcomponentFactoryProvider).put(PointManageActivity.class, (Provider) pointManageActivitySubcomponentFactoryProvider).put(SiteCalibrationActivity.class, (Provider) siteCalibrationActivitySubcomponentFactoryProvider).put(CloudListActivity.class, (Provider) cloudListActivitySubcomponentFactoryProvider).put(NtripSrcGetActivity.class, (Provider) ntripSrcGetActivitySubcomponentFactoryProvider).put(CustomModelActivity.class, (Provider) customModelActivitySubcomponentFactoryProvider).put(LoadGeoidModalActivity.class, (Provider) loadGeoidModalActivitySubcomponentFactoryProvider).put(SurveyorMapFragment.class, (Provider) surveyorMapFragmentSubcomponentFactoryProvider).put(GpkgListFragment.class, (Provider) gpkgListFragmentSubcomponentFactoryProvider).put(AreaCalcFragment.class, (Provider) areaCalcFragmentSubcomponentFactoryProvider).put(SurveyPanelFragment.class, (Provider) surveyPanelFragmentSubcomponentFactoryProvider).put(DConnDialog.class, (Provider) dConnDialogSubcomponentFactoryProvider).put(FTabFragment.class, (Provider) fTabFragmentSubcomponentFactoryProvider).build();
      }

      private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
      }

      /**
       * New interactor per call over the shared GeoPackageManager and GpkgTarget.
       */
      private GpkgListInteractor getGpkgListInteractor() {
        return GpkgListInteractor_Factory.newInstance(provideGeoPackageManagerProvider.get(), provideGpkgTargetProvider.get());
      }

      private GpkgListPresenter getGpkgListPresenter() {
        return GpkgListPresenter_Factory.newInstance(getGpkgListInteractor());
      }

      /**
       * The fragment provider has to be set before the fragment-typed provider, and that before
       * the child fragment manager provider, because each create captures the provider passed to
       * it.
       */
      private void initialize(final GpkgListFragment fragment) {
        this.gpkgListFragmentProvider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) gpkgListFragmentProvider);
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
        this.fTabFragmentSubcomponentFactoryProvider = new Provider<GpkgListFragmentModule_ContributeFTabFragment.FTabFragmentSubcomponent.Factory>() {
          @Override
          public GpkgListFragmentModule_ContributeFTabFragment.FTabFragmentSubcomponent.Factory get() {
            return new FTabFragmentSubcomponentFactory();
          }
        };
      }

      @Override
      public void inject(GpkgListFragment fragment) {
        injectGpkgListFragment(fragment);
      }

      /**
       * Sets the child fragment manager, then the child injector that can build feature table
       * subcomponents, then a newly built presenter.
       */
      private GpkgListFragment injectGpkgListFragment(GpkgListFragment instance) {
        GpkgListFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        GpkgListFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
        GpkgListFragment_MembersInjector.injectMPresenter(instance, getGpkgListPresenter());
        return instance;
      }

      /**
       * Builds one feature table subcomponent per injected fragment; a null fragment is rejected.
       */
      private final class FTabFragmentSubcomponentFactory implements GpkgListFragmentModule_ContributeFTabFragment.FTabFragmentSubcomponent.Factory {
        @Override
        public GpkgListFragmentModule_ContributeFTabFragment.FTabFragmentSubcomponent create(
            FTabFragment fragment) {
          Preconditions.checkNotNull(fragment);
          return new FTabFragmentSubcomponentImpl(fragment);
        }
      }

      /**
       * Nested under the list fragment's subcomponent, so it reaches the GeoPackageManager and
       * GpkgTarget through the enclosing instances rather than holding them itself.
       */
      private final class FTabFragmentSubcomponentImpl implements GpkgListFragmentModule_ContributeFTabFragment.FTabFragmentSubcomponent {
        private Provider<FTabFragment> fTabFragmentProvider;

        /**
         * Memoized per feature table subcomponent: the module derives the name from the fragment
         * once, and the interactor and the fragment's name field then receive that same String.
         */
        private Provider<String> provideGpkgNameProvider;

        private FTabFragmentSubcomponentImpl(FTabFragment fragment) {
          initialize(fragment);

        }

        private FTabInteractor getFTabInteractor() {
          return FTabInteractor_Factory.newInstance(provideGeoPackageManagerProvider.get(), provideGpkgNameProvider.get(), provideGpkgTargetProvider.get());
        }

        /**
         * The presenter is built directly through its constructor around a new interactor.
         */
        private FTabPresenter getFTabPresenter() {
          return new FTabPresenter(getFTabInteractor());
        }

        private void initialize(final FTabFragment fragment) {
          this.fTabFragmentProvider = InstanceFactory.create(fragment);
          // Depends on the fragment provider assigned on the line above.
          this.provideGpkgNameProvider = DoubleCheck.provider(FTabFragmentModule_ProvideGpkgNameFactory.create(fTabFragmentProvider));
        }

        @Override
        public void inject(FTabFragment fragment) {
          injectFTabFragment(fragment);
        }

        /**
         * Building the presenter calls get on the name provider first, and the name field is set
         * second from the same cached value. For example, if the module derives "a", both the
         * interactor and the field hold "a", and the module method runs only once.
         */
        private FTabFragment injectFTabFragment(FTabFragment instance) {
          FTabFragment_MembersInjector.injectMPresenter(instance, getFTabPresenter());
          FTabFragment_MembersInjector.injectMGpkgName(instance, provideGpkgNameProvider.get());
          return instance;
        }
      }
    }

    /**
     * Builds one area calculation subcomponent per injected fragment; a null fragment is rejected.
     */
    private final class AreaCalcFragmentSubcomponentFactory implements MainActivityModule_ContributeAreaCalcFragment.AreaCalcFragmentSubcomponent.Factory {
      @Override
      public MainActivityModule_ContributeAreaCalcFragment.AreaCalcFragmentSubcomponent create(
          AreaCalcFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AreaCalcFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless and ignores its fragment. Its interactor shares the activity-level AreaCalcAction
     * with the map fragment's interactor.
     */
    private final class AreaCalcFragmentSubcomponentImpl implements MainActivityModule_ContributeAreaCalcFragment.AreaCalcFragmentSubcomponent {
      private AreaCalcFragmentSubcomponentImpl(AreaCalcFragment fragment) {

      }

      private AreaCalcInteractor getAreaCalcInteractor() {
        return new AreaCalcInteractor(provideAreaCalcActionProvider.get());
      }

      private AreaCalcPresenter getAreaCalcPresenter() {
        return AreaCalcPresenter_Factory.newInstance(getAreaCalcInteractor());
      }

      @Override
      public void inject(AreaCalcFragment fragment) {
        injectAreaCalcFragment(fragment);
      }

      /**
       * Only the presenter is injected; each call builds a new presenter and interactor.
       */
      private AreaCalcFragment injectAreaCalcFragment(AreaCalcFragment instance) {
        AreaCalcFragment_MembersInjector.injectMPresenter(instance, getAreaCalcPresenter());
        return instance;
      }
    }

    /**
     * Builds one survey panel subcomponent per injected fragment; a null fragment is rejected.
     */
    private final class SurveyPanelFragmentSubcomponentFactory implements MainActivityModule_ContributeSurveyPanelFragment.SurveyPanelFragmentSubcomponent.Factory {
      @Override
      public MainActivityModule_ContributeSurveyPanelFragment.SurveyPanelFragmentSubcomponent create(
          SurveyPanelFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SurveyPanelFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Fragment-level subcomponent. It adds a child fragment manager and a factory for the photo
     * preparation dialog nested under this fragment.
     */
    private final class SurveyPanelFragmentSubcomponentImpl implements MainActivityModule_ContributeSurveyPanelFragment.SurveyPanelFragmentSubcomponent {
      private Provider<SurveyPanelFragment> surveyPanelFragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private Provider<SurveyPanelFragmentModule_ContributePhotoPrepareDialog.PhotoPrepareDialogSubcomponent.Factory> photoPrepareDialogSubcomponentFactoryProvider;

      private SurveyPanelFragmentSubcomponentImpl(SurveyPanelFragment fragment) {
        initialize(fragment);

      }

      /**
       * The fifteen activity-level entries plus the photo preparation dialog, sixteen in all,
       * which matches the size hint. That dialog is injectable only through the injector built
       * here.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
          ) {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(16).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider).put(TaskListActivity.class, (Provider) taskListActivitySubcomponentFactoryProvider).put(TaskBrowseActivity.class, (Provider) taskBrowseActivitySubcomponentFactoryProvider).put(PointManageActivity.class, (Provider) pointManageActivitySubcomponentFactoryProvider).put(SiteCalibrationActivity.class, (Provider) siteCalibrationActivitySubcomponentFactoryProvider).put(CloudListActivity.class, (Provider) cloudListActivitySubcomponentFactoryProvider).put(NtripSrcGetActivity.class, (Provider) ntripSrcGetActivitySubcomponentFactoryProvider).put(CustomModelActivity.class, (Provider) customModelActivitySubcomponentFactoryProvider).put(LoadGeoidModalActivity.class, (Provider) loadGeoidModalActivitySubcomponentFactoryProvider).put(SurveyorMapFragment.class, (Provider) surveyorMapFragmentSubcomponentFactoryProvider).put(GpkgListFragment.class, (Provider) gpkgListFragmentSubcomponentFactoryProvider).put(AreaCalcFragment.class, (Provider) areaCalcFragmentSubcomponentFactoryProvider).put(SurveyPanelFragment.class, (Provider) surveyPanelFragmentSubcomponentFactoryProvider).put(DConnDialog.class, (Provider) dConnDialogSubcomponentFactoryProvider).put(PhotoPrepareDialog.class, (Provider) photoPrepareDialogSubcomponentFactoryProvider).build();
      }

      private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
      }

      /**
       * Nine inputs: new Catalyst and Lost interactors and a new API decorator, together with the
       * shared license state, preferences, SurveyPanelState, DaoAction, DxfParsed and Application.
       */
      private SurveyPanelInteractor getSurveyPanelInteractor() {
        return SurveyPanelInteractor_Factory.newInstance(getCatalystInteractor(), getLostInteractor(), provideLicenseStateSingletonProvider.get(), provideRxSharedPreferencesProvider.get(), provideSurveyPanelStateProvider.get(), provideDaoActionProvider.get(), getSurveyorApiDecorator(), provideDxfParsedProvider.get(), applicationProvider.get());
      }

      private SurveyPanelPresenter getSurveyPanelPresenter() {
        return SurveyPanelPresenter_Factory.newInstance(getSurveyPanelInteractor());
      }

      /**
       * Same ordering constraint as in the list fragment: fragment instance, then its Fragment
       * view, then the child fragment manager built from it.
       */
      private void initialize(final SurveyPanelFragment fragment) {
        this.surveyPanelFragmentProvider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) surveyPanelFragmentProvider);
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
        this.photoPrepareDialogSubcomponentFactoryProvider = new Provider<SurveyPanelFragmentModule_ContributePhotoPrepareDialog.PhotoPrepareDialogSubcomponent.Factory>() {
          @Override
          public SurveyPanelFragmentModule_ContributePhotoPrepareDialog.PhotoPrepareDialogSubcomponent.Factory get() {
            return new PhotoPrepareDialogSubcomponentFactory();
          }
        };
      }

      @Override
      public void inject(SurveyPanelFragment fragment) {
        injectSurveyPanelFragment(fragment);
      }

      /**
       * Child fragment manager first, then the child injector, then a newly built presenter with
       * its full interactor chain.
       */
      private SurveyPanelFragment injectSurveyPanelFragment(SurveyPanelFragment instance) {
        SurveyPanelFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        SurveyPanelFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
        SurveyPanelFragment_MembersInjector.injectMPresenter(instance, getSurveyPanelPresenter());
        return instance;
      }

      /**
       * Builds one photo preparation subcomponent per injected dialog; a null dialog is rejected.
       */
      private final class PhotoPrepareDialogSubcomponentFactory implements SurveyPanelFragmentModule_ContributePhotoPrepareDialog.PhotoPrepareDialogSubcomponent.Factory {
        @Override
        public SurveyPanelFragmentModule_ContributePhotoPrepareDialog.PhotoPrepareDialogSubcomponent create(
            PhotoPrepareDialog dialog) {
          Preconditions.checkNotNull(dialog);
          return new PhotoPrepareDialogSubcomponentImpl(dialog);
        }
      }

      /**
       * Two levels below the activity subcomponent. It reaches the activity-level PhotoPrepare
       * through the enclosing instances and keeps no state of its own.
       */
      private final class PhotoPrepareDialogSubcomponentImpl implements SurveyPanelFragmentModule_ContributePhotoPrepareDialog.PhotoPrepareDialogSubcomponent {
        private PhotoPrepareDialogSubcomponentImpl(PhotoPrepareDialog dialog) {

        }

        private PhotoPrepInteractor getPhotoPrepInteractor() {
          return PhotoPrepInteractor_Factory.newInstance(providePhotoPrepareProvider.get());
        }

        private PhotoPrepPresenter getPhotoPrepPresenter() {
          return PhotoPrepPresenter_Factory.newInstance(getPhotoPrepInteractor());
        }

        @Override
        public void inject(PhotoPrepareDialog dialog) {
          injectPhotoPrepareDialog(dialog);
        }

        private PhotoPrepareDialog injectPhotoPrepareDialog(PhotoPrepareDialog instance) {
          PhotoPrepareDialog_MembersInjector.injectMPresenter(instance, getPhotoPrepPresenter());
          return instance;
        }
      }
    }

    /**
     * Builds one device connect subcomponent per injected dialog; a null dialog is rejected.
     */
    private final class DConnDialogSubcomponentFactory implements MainActivityModule_ContributeDeviceConnectDialog.DConnDialogSubcomponent.Factory {
      @Override
      public MainActivityModule_ContributeDeviceConnectDialog.DConnDialogSubcomponent create(
          DConnDialog dialog) {
        Preconditions.checkNotNull(dialog);
        return new DConnDialogSubcomponentImpl(dialog);
      }
    }

    /**
     * Stateless and ignores its dialog. Its interactor combines a new CatalystInteractor with the
     * shared preferences and Resources.
     */
    private final class DConnDialogSubcomponentImpl implements MainActivityModule_ContributeDeviceConnectDialog.DConnDialogSubcomponent {
      private DConnDialogSubcomponentImpl(DConnDialog dialog) {

      }

      private DConnInteractor getDConnInteractor() {
        return DConnInteractor_Factory.newInstance(getCatalystInteractor(), provideRxSharedPreferencesProvider.get(), provideResourcesProvider.get());
      }

      private DConnPresenter getDConnPresenter() {
        return DConnPresenter_Factory.newInstance(getDConnInteractor());
      }

      @Override
      public void inject(DConnDialog dialog) {
        injectDConnDialog(dialog);
      }

      private DConnDialog injectDConnDialog(DConnDialog instance) {
        DConnDialog_MembersInjector.injectMPresenter(instance, getDConnPresenter());
        return instance;
      }
    }
  }

  // Builds one About subcomponent per injected activity; a null activity is rejected.
  private final class AboutActivitySubcomponentFactory implements ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_AboutActivity.AboutActivitySubcomponent create(AboutActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AboutActivitySubcomponentImpl(activity);
    }
  }

  // Sits directly under the root, so it cannot use the activity-level helpers; it builds its own
  // API decorator around the shared surveyor Retrofit client.
  private final class AboutActivitySubcomponentImpl implements ActivityBindingModule_AboutActivity.AboutActivitySubcomponent {
    private AboutActivitySubcomponentImpl(AboutActivity activity) {

    }

    private SurveyorApiDecorator getSurveyorApiDecorator() {
      return SurveyorApiDecorator_Factory.newInstance(provideSurveyorRetrofitProvider.get());
    }

    private AboutInteractor getAboutInteractor() {
      return AboutInteractor_Factory.newInstance(provideLicenseStateSingletonProvider.get(), getSurveyorApiDecorator());
    }

    private AboutPresenter getAboutPresenter() {
      return AboutPresenter_Factory.newInstance(getAboutInteractor());
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    /**
     * Only the presenter is set. This activity receives neither a fragment manager nor a fragment
     * injector from this subcomponent.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      AboutActivity_MembersInjector.injectMPresenter(instance, getAboutPresenter());
      return instance;
    }
  }

  // Builds one task list subcomponent per injected activity; a null activity is rejected.
  private final class TaskListActivitySubcomponentFactory implements ActivityBindingModule_TaskListActivity.TaskListActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TaskListActivity.TaskListActivitySubcomponent create(TaskListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TaskListActivitySubcomponentImpl(activity);
    }
  }

  // Activity-level subcomponent that adds a fragment manager and a factory for the task list
  // fragment.
  private final class TaskListActivitySubcomponentImpl implements ActivityBindingModule_TaskListActivity.TaskListActivitySubcomponent {
    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<TaskListActivity> activityProvider;

    private Provider<TaskListActivityModule_ContributeTaskListFragment.TaskListFragmentSubcomponent.Factory> taskListFragmentSubcomponentFactoryProvider;

    private TaskListActivitySubcomponentImpl(TaskListActivity activity) {
      initialize(activity);

    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The ten root activity entries plus the task list fragment, eleven in all, which matches
      // the size hint.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider).put(TaskListActivity.class, (Provider) taskListActivitySubcomponentFactoryProvider).put(TaskBrowseActivity.class, (Provider) taskBrowseActivitySubcomponentFactoryProvider).put(PointManageActivity.class, (Provider) pointManageActivitySubcomponentFactoryProvider).put(SiteCalibrationActivity.class, (Provider) siteCalibrationActivitySubcomponentFactoryProvider).put(CloudListActivity.class, (Provider) cloudListActivitySubcomponentFactoryProvider).put(NtripSrcGetActivity.class, (Provider) ntripSrcGetActivitySubcomponentFactoryProvider).put(CustomModelActivity.class, (Provider) customModelActivitySubcomponentFactoryProvider).put(LoadGeoidModalActivity.class, (Provider) loadGeoidModalActivitySubcomponentFactoryProvider).put(TaskListFragment.class, (Provider) taskListFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The activity provider, then its AppCompatActivity view, then the fragment manager derived
     * from it, in dependency order.
     */
    private void initialize(final TaskListActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(appCompatActivityProvider));
      this.taskListFragmentSubcomponentFactoryProvider = new Provider<TaskListActivityModule_ContributeTaskListFragment.TaskListFragmentSubcomponent.Factory>() {
        @Override
        public TaskListActivityModule_ContributeTaskListFragment.TaskListFragmentSubcomponent.Factory get(
            ) {
          return new TaskListFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(TaskListActivity activity) {
      injectTaskListActivity(activity);
    }

    /**
     * Fills the two fields declared in the base activity class; the fragment injector is the
     * eleven-entry one built in this subcomponent.
     */
    private TaskListActivity injectTaskListActivity(TaskListActivity instance) {
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    private final class TaskListFragmentSubcomponentFactory implements TaskListActivityModule_ContributeTaskListFragment.TaskListFragmentSubcomponent.Factory {
      @Override
      public TaskListActivityModule_ContributeTaskListFragment.TaskListFragmentSubcomponent create(
          TaskListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TaskListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class TaskListFragmentSubcomponentImpl implements TaskListActivityModule_ContributeTaskListFragment.TaskListFragmentSubcomponent {
      private TaskListFragmentSubcomponentImpl(TaskListFragment fragment) {

      }

      /**
       * The task list interactor takes no dependencies and is built new for each presenter.
       */
      private TaskListInteractor getTaskListInteractor() {
        return new TaskListInteractor();
      }

      private TaskListPresenter getTaskListPresenter() {
        return TaskListPresenter_Factory.newInstance(getTaskListInteractor());
      }

      @Override
      public void inject(TaskListFragment fragment) {
        injectTaskListFragment(fragment);
      }

      /**
       * Only the presenter is injected into the task list fragment.
       */
      private TaskListFragment injectTaskListFragment(TaskListFragment instance) {
        TaskListFragment_MembersInjector.injectMPresenter(instance, getTaskListPresenter());
        return instance;
      }
    }
  }

  // Builds one task browse subcomponent per injected activity; a null activity is rejected.
  private final class TaskBrowseActivitySubcomponentFactory implements ActivityBindingModule_TaskBrowseActivity.TaskBrowseActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TaskBrowseActivity.TaskBrowseActivitySubcomponent create(TaskBrowseActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TaskBrowseActivitySubcomponentImpl(activity);
    }
  }

  // Declares no injector map of its own, so the getDispatchingAndroidInjectorOfObject call in its
  // injection method resolves to the root component's method. The injector it hands over therefore
  // holds only the ten activity entries.
  private final class TaskBrowseActivitySubcomponentImpl implements ActivityBindingModule_TaskBrowseActivity.TaskBrowseActivitySubcomponent {
    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<TaskBrowseActivity> activityProvider;

    private TaskBrowseActivitySubcomponentImpl(TaskBrowseActivity activity) {
      initialize(activity);

    }

    /**
     * New interactor over the shared DaoAction; each presenter gets its own interactor.
     */
    private TaskBrowseInteractor getTaskBrowseInteractor() {
      return TaskBrowseInteractor_Factory.newInstance(provideDaoActionProvider.get());
    }

    private TaskBrowsePresenter getTaskBrowsePresenter() {
      return TaskBrowsePresenter_Factory.newInstance(getTaskBrowseInteractor());
    }

    private void initialize(final TaskBrowseActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(TaskBrowseActivity activity) {
      injectTaskBrowseActivity(activity);
    }

    /**
     * Base activity fields first, then the presenter. Its fragment injector is the ten-entry root
     * injector.
     */
    private TaskBrowseActivity injectTaskBrowseActivity(TaskBrowseActivity instance) {
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
      TaskBrowseActivity_MembersInjector.injectMPresenter(instance, getTaskBrowsePresenter());
      return instance;
    }
  }

  // Builds one point management subcomponent per injected activity; a null activity is rejected.
  private final class PointManageActivitySubcomponentFactory implements ActivityBindingModule_PointManageActivity.PointManageActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_PointManageActivity.PointManageActivitySubcomponent create(PointManageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PointManageActivitySubcomponentImpl(activity);
    }
  }

  // Same shape as the task browse subcomponent: no map of its own, so the root ten-entry injector
  // is used, plus a DaoAction-based presenter.
  private final class PointManageActivitySubcomponentImpl implements ActivityBindingModule_PointManageActivity.PointManageActivitySubcomponent {
    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<PointManageActivity> activityProvider;

    private PointManageActivitySubcomponentImpl(PointManageActivity activity) {
      initialize(activity);

    }

    private PointManageInteractor getPointManageInteractor() {
      return PointManageInteractor_Factory.newInstance(provideDaoActionProvider.get());
    }

    private PointManagePresenter getPointManagePresenter() {
      return PointManagePresenter_Factory.newInstance(getPointManageInteractor());
    }

    private void initialize(final PointManageActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(PointManageActivity activity) {
      injectPointManageActivity(activity);
    }

    /**
     * Base fields first, then a newly built presenter over the shared DaoAction.
     */
    private PointManageActivity injectPointManageActivity(PointManageActivity instance) {
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
      PointManageActivity_MembersInjector.injectMPresenter(instance, getPointManagePresenter());
      return instance;
    }
  }

  // Builds one site calibration subcomponent per injected activity; a null activity is rejected.
  private final class SiteCalibrationActivitySubcomponentFactory implements ActivityBindingModule_SiteCalibrationActivity.SiteCalibrationActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SiteCalibrationActivity.SiteCalibrationActivitySubcomponent create(
        SiteCalibrationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SiteCalibrationActivitySubcomponentImpl(activity);
    }
  }

  // Supplies only the base activity fields: its memoized fragment manager and the root ten-entry
  // injector.
  private final class SiteCalibrationActivitySubcomponentImpl implements ActivityBindingModule_SiteCalibrationActivity.SiteCalibrationActivitySubcomponent {
    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<SiteCalibrationActivity> activityProvider;

    private SiteCalibrationActivitySubcomponentImpl(SiteCalibrationActivity activity) {
      initialize(activity);

    }

    private void initialize(final SiteCalibrationActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(SiteCalibrationActivity activity) {
      injectSiteCalibrationActivity(activity);
    }

    private SiteCalibrationActivity injectSiteCalibrationActivity(SiteCalibrationActivity instance) {
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Builds one cloud list subcomponent per injected activity; a null activity is rejected.
  private final class CloudListActivitySubcomponentFactory implements ActivityBindingModule_CloudListActivity.CloudListActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CloudListActivity.CloudListActivitySubcomponent create(CloudListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CloudListActivitySubcomponentImpl(activity);
    }
  }

  // Activity-level subcomponent that adds a fragment manager and a factory for the cloud list
  // fragment.
  private final class CloudListActivitySubcomponentImpl implements ActivityBindingModule_CloudListActivity.CloudListActivitySubcomponent {
    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<CloudListActivity> activityProvider;

    private Provider<CloudListActivityModule_ContributeCloudListFragment.CloudListFragmentSubcomponent.Factory> cloudListFragmentSubcomponentFactoryProvider;

    private CloudListActivitySubcomponentImpl(CloudListActivity activity) {
      initialize(activity);

    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The ten root activity entries plus the cloud list fragment, eleven in all, which matches
      // the size hint.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider).put(TaskListActivity.class, (Provider) taskListActivitySubcomponentFactoryProvider).put(TaskBrowseActivity.class, (Provider) taskBrowseActivitySubcomponentFactoryProvider).put(PointManageActivity.class, (Provider) pointManageActivitySubcomponentFactoryProvider).put(SiteCalibrationActivity.class, (Provider) siteCalibrationActivitySubcomponentFactoryProvider).put(CloudListActivity.class, (Provider) cloudListActivitySubcomponentFactoryProvider).put(NtripSrcGetActivity.class, (Provider) ntripSrcGetActivitySubcomponentFactoryProvider).put(CustomModelActivity.class, (Provider) customModelActivitySubcomponentFactoryProvider).put(LoadGeoidModalActivity.class, (Provider) loadGeoidModalActivitySubcomponentFactoryProvider).put(CloudListFragment.class, (Provider) cloudListFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private void initialize(final CloudListActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(appCompatActivityProvider));
      this.cloudListFragmentSubcomponentFactoryProvider = new Provider<CloudListActivityModule_ContributeCloudListFragment.CloudListFragmentSubcomponent.Factory>() {
        @Override
        public CloudListActivityModule_ContributeCloudListFragment.CloudListFragmentSubcomponent.Factory get(
            ) {
          return new CloudListFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(CloudListActivity activity) {
      injectCloudListActivity(activity);
    }

    private CloudListActivity injectCloudListActivity(CloudListActivity instance) {
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Builds one cloud list fragment subcomponent per injected fragment; a null fragment is
     * rejected.
     */
    private final class CloudListFragmentSubcomponentFactory implements CloudListActivityModule_ContributeCloudListFragment.CloudListFragmentSubcomponent.Factory {
      @Override
      public CloudListActivityModule_ContributeCloudListFragment.CloudListFragmentSubcomponent create(
          CloudListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CloudListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class CloudListFragmentSubcomponentImpl implements CloudListActivityModule_ContributeCloudListFragment.CloudListFragmentSubcomponent {
      private CloudListFragmentSubcomponentImpl(CloudListFragment fragment) {

      }

      /**
       * The interactor is built directly over the second Retrofit client, not the surveyor client.
       */
      private CloudListInteractor getCloudListInteractor() {
        return new CloudListInteractor(provideMyirRetrofitProvider.get());
      }

      private CloudListPresenter getCloudListPresenter() {
        return CloudListPresenter_Factory.newInstance(getCloudListInteractor());
      }

      @Override
      public void inject(CloudListFragment fragment) {
        injectCloudListFragment(fragment);
      }

      /**
       * The fragment manager set here is the enclosing activity's memoized manager, not a child
       * manager of the fragment; it is the same object the activity itself received.
       */
      private CloudListFragment injectCloudListFragment(CloudListFragment instance) {
        CloudListFragment_MembersInjector.injectMPresenter(instance, getCloudListPresenter());
        CloudListFragment_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
        return instance;
      }
    }
  }

  // Builds one NTRIP source subcomponent per injected activity; a null activity is rejected.
  private final class NtripSrcGetActivitySubcomponentFactory implements ActivityBindingModule_NtripSourceGetActivity.NtripSrcGetActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_NtripSourceGetActivity.NtripSrcGetActivitySubcomponent create(
        NtripSrcGetActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NtripSrcGetActivitySubcomponentImpl(activity);
    }
  }

  // Sits directly under the root, so it defines its own CatalystInteractor builder using the same
  // four root singletons as the one in the MainActivity subcomponent. Both builders therefore wrap
  // the same facade and state.
  private final class NtripSrcGetActivitySubcomponentImpl implements ActivityBindingModule_NtripSourceGetActivity.NtripSrcGetActivitySubcomponent {
    private NtripSrcGetActivitySubcomponentImpl(NtripSrcGetActivity activity) {

    }

    private CatalystInteractor getCatalystInteractor() {
      return CatalystInteractor_Factory.newInstance(provideCatalystFacadeProvider.get(), provideCatalystObservableStateProvider.get(), provideRxSharedPreferencesProvider.get(), provideMountPointFileProvider.get());
    }

    private NtripSrcGetInteractor getNtripSrcGetInteractor() {
      // A new CatalystInteractor plus the shared preferences, rebuilt for each presenter.
      return NtripSrcGetInteractor_Factory.newInstance(getCatalystInteractor(), provideRxSharedPreferencesProvider.get());
    }

    private NtripSrcGetPresenter getNtripSrcGetPresenter() {
      return NtripSrcGetPresenter_Factory.newInstance(getNtripSrcGetInteractor());
    }

    @Override
    public void inject(NtripSrcGetActivity activity) {
      injectNtripSrcGetActivity(activity);
    }

    /**
     * Only the presenter is injected; this activity gets neither a fragment manager nor an
     * injector from here.
     */
    private NtripSrcGetActivity injectNtripSrcGetActivity(NtripSrcGetActivity instance) {
      NtripSrcGetActivity_MembersInjector.injectMPresenter(instance, getNtripSrcGetPresenter());
      return instance;
    }
  }

  // Builds one custom model subcomponent per injected activity; a null activity is rejected.
  private final class CustomModelActivitySubcomponentFactory implements ActivityBindingModule_CustomModelActivity.CustomModelActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CustomModelActivity.CustomModelActivitySubcomponent create(
        CustomModelActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CustomModelActivitySubcomponentImpl(activity);
    }
  }

  // Supplies only the base activity fields; because it has no map of its own, the fragment
  // injector is the root ten-entry one.
  private final class CustomModelActivitySubcomponentImpl implements ActivityBindingModule_CustomModelActivity.CustomModelActivitySubcomponent {
    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<CustomModelActivity> activityProvider;

    private CustomModelActivitySubcomponentImpl(CustomModelActivity activity) {
      initialize(activity);

    }

    private void initialize(final CustomModelActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(CustomModelActivity activity) {
      injectCustomModelActivity(activity);
    }

    private CustomModelActivity injectCustomModelActivity(CustomModelActivity instance) {
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Builds one geoid loading subcomponent per injected activity; a null activity is rejected.
  private final class LoadGeoidModalActivitySubcomponentFactory implements ActivityBindingModule_LoadGeoidModelActivity.LoadGeoidModalActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LoadGeoidModelActivity.LoadGeoidModalActivitySubcomponent create(
        LoadGeoidModalActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoadGeoidModalActivitySubcomponentImpl(activity);
    }
  }

  // Same shape as the custom model subcomponent: a memoized fragment manager derived from the
  // activity, plus the root ten-entry injector.
  private final class LoadGeoidModalActivitySubcomponentImpl implements ActivityBindingModule_LoadGeoidModelActivity.LoadGeoidModalActivitySubcomponent {
    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<LoadGeoidModalActivity> activityProvider;

    private LoadGeoidModalActivitySubcomponentImpl(LoadGeoidModalActivity activity) {
      initialize(activity);

    }

    private void initialize(final LoadGeoidModalActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(LoadGeoidModalActivity activity) {
      injectLoadGeoidModalActivity(activity);
    }

    /**
     * Sets the fragment manager and then the fragment injector, and returns the same activity.
     */
    private LoadGeoidModalActivity injectLoadGeoidModalActivity(LoadGeoidModalActivity instance) {
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }
}
