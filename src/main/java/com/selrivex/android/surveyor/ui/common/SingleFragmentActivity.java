package com.selrivex.android.surveyor.ui.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.R;

/**
 * The simple {@link PermissionCheckActivity} to contain one {@link Fragment}.
 *
 */
public abstract class SingleFragmentActivity extends PermissionCheckActivity {

    /**
     * Override this method to use another layout for this activity.
     * The layout must include a Fragment container view with the id
     * {@link R.id#fragment_container_gpkg}.
     *
     * @return The layout resource ID.
     */
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    /**
     * Factory method to create a Fragment for this activity.
     *
     * @return Instance of Fragment to be shown by this activity.
     */
    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs Dagger injection, so injected fields are set before createFragment
        // is called.
        super.onCreate(savedInstanceState);

        // Disable rotation of Activity
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Set main layout with only a Fragment container
        setContentView(getLayoutResId());

        // Add the Fragment if the container holds none yet
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the restored fragment is already in the container, so a second copy is
        // not added.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container_gpkg);
        if (fragment == null) {
            fragment = createFragment();
            // Uses the support manager directly rather than the injected one.
            fm.beginTransaction().add(R.id.fragment_container_gpkg, fragment).commit();
        }
    }
}
