/*
 * MVP view contract whose single method renders an untyped state object.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface PointManageView extends MvpView {
    void render(Object o);
}
