/*
 * Dagger module whose @Singleton bindings are each built once per component, most of them derived
 * from the injected Application; two take no dependencies and are constructed directly with their
 * no-argument constructors.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;
import android.content.res.Resources;

import com.amap.api.maps.CoordinateConverter;
import com.selrivex.android.surveyor.businesslogic.interactor.DaoAction;
import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.GeoPackageFactory;

/*
 * Provides objects which are bound at the application level.
 */

@dagger.Module
class SingletonModule {

    @Singleton
    @Provides
    LicenseStateSingleton provideLicenseStateSingleton() {
        return new LicenseStateSingleton();
    }

    @Singleton
    @Provides
    DaoAction provideDaoAction() {
        return new DaoAction();
    }

    @Singleton
    @Provides
    GeoPackageManager provideGeoPackageManager(Application application) {
        return GeoPackageFactory.getManager(application);
    }

    @Singleton
    @Provides
    CoordinateConverter provideAMapCoordConverter(Application application) {
        // Sets GPS as the source coordinate type before the converter is shared as a singleton, so
        // every injected converter starts from GPS input.
        return new CoordinateConverter(application).from(CoordinateConverter.CoordType.GPS);
    }

    @Named("mountPoint")
    @Singleton
    @Provides
    File provideMountPointFile(Application application) {
        // Example: with a files dir of <filesDir>, the result is <filesDir>/mountPoints; only the
        // File object is made here, the directory itself is not created.
        String mountPointPath = application.getFilesDir().getAbsolutePath() +
                File.separator + "mountPoints";
        return new File(mountPointPath);
    }

    @Singleton
    @Provides
    Resources provideResources(Application application) {
        return application.getResources();
    }
}
