package com.selrivex.android.surveyor.businesslogic.interactor;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

public class SurveyPanelState {
    // bottom sheet states: 3 expanded, 4 collapsed, 5 hidden
    private BehaviorSubject<Integer> behaviorState;

    public SurveyPanelState() {
        // Starts hidden (5).
        behaviorState = BehaviorSubject.createDefault(5);
        Timber.d("new a SurveyPanelState object");
    }

    public Observable<Integer> getBehaviorStateObservable() {
        return behaviorState;
    }

    public int getBehaviorStateValue(){
        return behaviorState.getValue();
    }

    public Completable updateBehaviorStateObservable(final int value) {
        // Only 3, 4 and 5 are accepted. Any other value is logged and ignored.
        if (value == 3 || value == 4 || value == 5) {
            // getValue() unboxes here, so the comparison is by value. An unchanged state is not
            // re-emitted.
            if (behaviorState.getValue() != value) {
                behaviorState.onNext(value);
            }
        } else {
            Timber.w("updatePanelViewBehaviorStateObservable(" + value + ") does not work, the integer value is not recognized");
        }

        return Completable.complete();
    }
}
