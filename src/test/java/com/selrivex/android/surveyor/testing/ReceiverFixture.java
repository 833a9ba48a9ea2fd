package com.selrivex.android.surveyor.testing;

import android.app.Application;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor_Factory;
import com.selrivex.android.surveyor.di.CatalystModule_Proxy;
import com.selrivex.android.surveyor.di.CatalystModule_ProvideCatalystFacadeFactory;
import com.selrivex.android.surveyor.di.CatalystModule_ProvideCatalystObservableStateFactory;

import java.io.File;

import stubs.ntrip.NtripCaster;

/** The NTRIP caster stand-in over the test data, and the receiver interactor as Dagger builds it. */
public final class ReceiverFixture {

  private ReceiverFixture() {
  }

  /** A caster on a free loopback port: two mount points, user "surveyor", password "secret". */
  public static NtripCaster startCaster() throws Exception {
    return new NtripCaster(0, resource("/ntrip/sourcetable.txt"),
        resource("/ntrip/corrections.rtcm"), "surveyor", "secret");
  }

  public static File resource(String name) throws Exception {
    return new File(ReceiverFixture.class.getResource(name).toURI());
  }

  public static CatalystInteractor catalyst(Application app, RxSharedPreferences rx) {
    return CatalystInteractor_Factory.newInstance(
        CatalystModule_ProvideCatalystFacadeFactory.provideCatalystFacade(CatalystModule_Proxy.newInstance(), app),
        CatalystModule_ProvideCatalystObservableStateFactory.provideCatalystObservableState(CatalystModule_Proxy.newInstance()),
        rx, new File(app.getCacheDir(), "mountPoint"));
  }
}
