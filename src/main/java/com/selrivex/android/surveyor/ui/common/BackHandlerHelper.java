package com.selrivex.android.surveyor.ui.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Hands a back press down the fragment tree: the visible child fragments that are
 * {@link FragmentBackHandler}s are asked first, the last added first; if none of them takes it,
 * the child back stack is popped when it has an entry.
 */
public final class BackHandlerHelper {

	private BackHandlerHelper() {
	}

	/**
	 * @return true if the back press was taken by a child fragment or by popping the child back
	 * stack, false if the caller should handle it.
	 */
	public static boolean handleBackPress(Fragment fragment) {
		FragmentManager fragmentManager = fragment.getChildFragmentManager();
		List<Fragment> children = fragmentManager.getFragments();
		for (int i = children.size() - 1; i >= 0; i--) {
			Fragment child = children.get(i);
			if (child.isVisible() && child instanceof FragmentBackHandler
					&& ((FragmentBackHandler) child).onBackPressed()) {
				return true;
			}
		}
		if (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
			return true;
		}
		return false;
	}
}
