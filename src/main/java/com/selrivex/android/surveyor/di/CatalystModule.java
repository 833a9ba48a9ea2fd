/*
 * Provides app-wide single instances of CatalystFacade and CatalystStateSingleton, both marked
 * @Singleton.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;

import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystStateSingleton;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import welvavex.jssi.android.catalystfacade.CatalystFacade;

@Module
class CatalystModule {

    @Provides
    @Singleton
    CatalystFacade provideCatalystFacade(Application application) {
        // This key and the Application are the only inputs the facade is built from.
        String cfKey= "YOUR_CATALYST_APP_ID";
        return new CatalystFacade(cfKey, application);
    }

    @Provides
    @Singleton
    CatalystStateSingleton provideCatalystObservableState() {
        return new CatalystStateSingleton();
    }

}
