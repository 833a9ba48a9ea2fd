/*
 * Tracks the bottom sheet's state as an Integer in a BehaviorSubject that starts hidden; updates
 * accept only the expanded, collapsed and hidden constants and emit only when the value changes,
 * so subscribers see no repeats.
 */
package com.selrivex.android.surveyor.businesslogic.interactor;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

public class SurveyPanelState {
    private BehaviorSubject<Integer> behaviorState;

    public SurveyPanelState() {
        behaviorState = BehaviorSubject.createDefault(BottomSheetBehavior.STATE_HIDDEN);
        Timber.d("new a SurveyPanelState object");
    }

    public Observable<Integer> getBehaviorStateObservable() {
        return behaviorState;
    }

    public int getBehaviorStateValue(){
        return behaviorState.getValue();
    }

    public Completable updateBehaviorStateObservable(final int value) {
        // Only expanded, collapsed and hidden are accepted. Any other value is logged and ignored.
        if (value == BottomSheetBehavior.STATE_EXPANDED || value == BottomSheetBehavior.STATE_COLLAPSED
                || value == BottomSheetBehavior.STATE_HIDDEN) {
            // The boxed current value is unboxed for a numeric comparison; for example, hidden
            // followed by hidden emits nothing.
            if (behaviorState.getValue() != value) {
                behaviorState.onNext(value);
            }
        } else {
            Timber.w("updatePanelViewBehaviorStateObservable(" + value + ") does not work, the integer value is not recognized");
        }

        // Returns an already-complete Completable even when the value was rejected, so callers get
        // no error signal.
        return Completable.complete();
    }
}
