/*
 * Empty Dagger module whose constant names the qualifier for child-fragment bindings.
 */
package com.selrivex.android.surveyor.ui.common.di.view;

import dagger.Module;

@Module
public abstract class BaseChildFragmentModule {
    public static final String CHILD_FRAGMENT = "BaseChildFragmentModule.childFragment";
}
