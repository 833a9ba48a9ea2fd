/*
 * Single-method contract for handling a back press, with a boolean result.
 */
package com.selrivex.android.surveyor.ui.common;

public interface FragmentBackHandler {

	boolean onBackPressed();
}
