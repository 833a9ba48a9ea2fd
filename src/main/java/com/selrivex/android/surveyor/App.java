package com.selrivex.android.surveyor;

import android.app.Application;
import android.preference.PreferenceManager;

import com.example.mygnss.GPS.MyGnssModuleUtil;
import com.selrivex.android.surveyor.di.DaggerAppComponent;
import com.selrivex.android.surveyor.ui.main.MyGnssModuleInterFaceImpl;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import timber.log.Timber;

/**
 * The application: builds the Dagger graph that injects every activity, installs the EventBus
 * index, stores the survey settings' defaults and hands the bundled GNSS module its host interface.
 */
public class App extends Application implements HasAndroidInjector {

  @Inject
  DispatchingAndroidInjector<Object> androidInjector;

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
    } catch (EventBusException e) {
      // The default bus exists already: this process created an App before.
      Timber.w(e);
    }
    PreferenceManager.setDefaultValues(this, R.xml.prefs_survey_config, false);
    MyGnssModuleUtil.init(new MyGnssModuleInterFaceImpl(), this);
    DaggerAppComponent.factory().create(this).inject(this);
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }
}
