/*
 * Abstract activity base whose fragment manager and fragment injector are filled by Dagger at
 * creation. It exposes that injector so its fragments can be injected. addFragment and
 * findFragment both use the injected fragment manager, so they rely on onCreate having run first.
 */
package com.selrivex.android.surveyor.ui.common.di;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * <p/>
 * The base class for activities injected by Dagger, providing injection for their fragments.
 */
public abstract class BaseActivity extends AppCompatActivity implements HasAndroidInjector {

    @Inject
    @Named("BaseActivityModule.activityFragmentManager")
    FragmentManager fragmentManager;

    @Inject
    DispatchingAndroidInjector<Object> fragmentInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate because fragments restored there may already ask
        // androidInjector for their injector; with the order reversed, fragmentInjector would
        // still be null at that point.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return fragmentInjector;
    }

    /**
     * Adds the fragment only when the container is empty, so a fragment restored after recreation
     * is not added a second time.
     */
    protected final void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment) {
        Fragment fragmentFound = findFragment(containerViewId);
        if (fragmentFound == null) {
            fragmentManager.beginTransaction()
                    .add(containerViewId, fragment)
                    .commit();
        }
    }

    protected final Fragment findFragment(@IdRes int containerViewId) {
        return fragmentManager.findFragmentById(containerViewId);
    }
}
