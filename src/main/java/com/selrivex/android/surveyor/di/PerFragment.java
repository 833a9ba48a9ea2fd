/*
 * Runtime-retained Dagger scope; each binding marked with it is held once per component carrying
 * this scope.
 */
package com.selrivex.android.surveyor.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
