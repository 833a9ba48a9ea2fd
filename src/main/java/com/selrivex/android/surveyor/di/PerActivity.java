/*
 * Dagger scope: bindings marked with it are reused within one scoped component instance.
 */
package com.selrivex.android.surveyor.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {}
