/*
 * Dialog preference that stores one int chosen with a NumberPicker limited to 1 through 100. The
 * picker is created each time the dialog opens, starting from mNumber. Pressing OK writes the
 * picked value through setValue, which persists it and calls notifyChanged only when the value
 * differs. onSetInitialValue seeds the value from storage or from the XML default.
 */
package com.selrivex.android.surveyor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

public class NumberPickerPreference extends DialogPreference {
    private NumberPicker mPicker;
    /**
     * Starts at 0, below the picker's minimum of 1, until onSetInitialValue runs.
     */
    private int mNumber = 0;

    public NumberPickerPreference(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.preferenceStyle);
    }

    @Override
    protected View onCreateDialogView() {
        mPicker = new NumberPicker(getContext());
        mPicker.setMinValue(1);
        mPicker.setMaxValue(100);
        mPicker.setValue(mNumber);
        return mPicker;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // clearFocus commits any number typed into the picker's edit field before getValue
            // reads it.
            mPicker.clearFocus();
            setValue(mPicker.getValue());
        }
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, mNumber is the fallback if nothing is stored; otherwise defaultValue is
        // unboxed and must be a non-null Integer.
        setValue(restoreValue ? getPersistedInt(mNumber)
                : (Integer) defaultValue);
    }

    public void setValue(int value) {
        // The value is persisted even when unchanged; only notifyChanged is skipped for an equal
        // value.
        if (shouldPersist())
            persistInt(value);
        if (value != mNumber) {
            mNumber = value;
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Reads the XML default as an int, or 0 if it is not set.
        return a.getInt(index, 0);
    }
}
