/*
 * Shows the area-calculation panel. On attach it injects its presenter and switches the host into
 * area-calc mode through Callbacks, and on detach it switches that mode off. Close clicks go
 * straight to the host. Undo clicks become the undoIntent stream, and updateTitleIntent emits once
 * so the presenter computes a result when it binds. render writes either how many more points are
 * needed or the computed area into the title.
 */
package com.selrivex.android.surveyor.ui.main.mapedit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.jakewharton.rxbinding3.view.RxView;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.mapedit.AreaCalcViewState;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

/**
 * Fragment for area calculation.
 */

public class AreaCalcFragment extends MviFragment<AreaCalcView, AreaCalcPresenter>
        implements AreaCalcView, View.OnClickListener {

    private static final String TAG = "AreaCalcFragment" ;

    private PublishSubject<Boolean> exitEditModeRelay = PublishSubject.create();
    /**
     * Set in initView, so undoIntent returns null until onCreateView has run.
     */
    private Observable<Boolean> undoImageClickObservable;

    /**
     * Filled by AndroidSupportInjection in onAttach and returned by createPresenter, so Mosby uses
     * this injected instance.
     */
    @Inject
    AreaCalcPresenter mPresenter;

    /**
     * The host, set in onAttach and cleared in onDetach.
     */
    private Callbacks mCallbacks;
    private TextView mTitle;

    @Override
    public void onAttach (Context context) {
        // Injecting before super.onAttach follows Dagger's rule for fragments, so mPresenter is
        // set before the fragment goes on with attaching.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The host must implement Callbacks or this cast throws ClassCastException.
        mCallbacks = (Callbacks) context;
        mCallbacks.setAreaCalcMode(true);
    }

    @Override
    public View onCreateView (LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_area_calc, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onDetach () {
        // The mode is reset while the host reference is still valid, because the reference is
        // nulled after super.onDetach.
        mCallbacks.setAreaCalcMode(false);
        super.onDetach();
        mCallbacks = null;
    }

    private void initView (View view) {
        mTitle = view.findViewById(R.id.text_area_calc_title);
        ImageView imgClose = view.findViewById(R.id.img_area_calc_close);
        imgClose.setOnClickListener(this);

        ImageView imgUndo = view.findViewById(R.id.img_area_calc_undo);
        // share lets several subscribers reuse the single click listener on the image, and map
        // turns each click into the Boolean the view contract expects.
        undoImageClickObservable = RxView.clicks(imgUndo)
                .share()
                .map(__ -> true);
    }

    public interface Callbacks {
        void onCloseAreaCalc();
        void setAreaCalcMode(boolean mode);
    }

    @Override
    public void onClick (View v) {
        // Only close is handled here; undo clicks reach the presenter through undoIntent.
        if (v.getId() == R.id.img_area_calc_close) {
            mCallbacks.onCloseAreaCalc();
        }
    }

    @Override
    public AreaCalcPresenter createPresenter () {
        return mPresenter;
    }

    @Override
    public Observable<Boolean> updateTitleIntent() {
        // Emits one true and completes, so each binding asks for the area result once.
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> undoIntent() {
        return undoImageClickObservable;
    }

    @Override
    public Observable<Boolean> exitEditModeIntent() {
        return exitEditModeRelay;
    }

    @Override
    public void render(AreaCalcViewState viewState) {
        // Other AreaCalcViewState types are ignored and leave the title unchanged.
        if (viewState instanceof AreaCalcViewState.CalcResult) {
            AreaCalcViewState.CalcResult data = (AreaCalcViewState.CalcResult) viewState;
            // A ring needs at least three points before an area can be shown
            if (data.getRingPoiCount() < 3) {
                // With 1 ring point, 3 - 1 = 2 is formatted into msg_area_calc, telling the user
                // two more points are needed.
                mTitle.setText(String.format(getString(R.string.msg_area_calc), 3 - data.getRingPoiCount()));
            } else {
                mTitle.setText(data.getArea());
            }
        }
    }
}
