package com.selrivex.android.surveyor.ui.common;

import androidx.fragment.app.Fragment;

/**
 * <p>
 * Fragment whose back press is handled by {@link BackHandlerHelper}.
 * </p>
 *
 */
public abstract class BackHandledFragment extends Fragment implements FragmentBackHandler {

	/**
	 * The result is decided by BackHandlerHelper, not by this fragment.
	 */
	@Override
	public boolean onBackPressed() {
		return BackHandlerHelper.handleBackPress(this);
	}

}
