/*
 * Integer dialog preference like its parent, but with a range of 1 through 65535, the span of port
 * numbers. Its own mPicker and mNumber shadow the parent's private fields. Each method that
 * touches them is overridden here, so this class's dialog and stored value use only its own
 * fields.
 */
package com.selrivex.android.surveyor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

public class PortPickerPreference extends NumberPickerPreference {
    private NumberPicker mPicker;
    private int mNumber = 0;

    public PortPickerPreference(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    public PortPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.preferenceStyle);
    }

    @Override
    protected View onCreateDialogView() {
        mPicker = new NumberPicker(getContext());
        mPicker.setMinValue(1);
        // 65535 is the largest 16-bit value; the minimum of 1 excludes 0.
        mPicker.setMaxValue(65535);
        mPicker.setValue(mNumber);
        return mPicker;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Commits typed text in the picker before the value is read.
            mPicker.clearFocus();
            setValue(mPicker.getValue());
        }
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // A restored value falls back to mNumber; a fresh default must be a non-null Integer.
        setValue(restoreValue ? getPersistedInt(mNumber)
                : (Integer) defaultValue);
    }

    @Override
    public void setValue(int value) {
        if (shouldPersist())
            persistInt(value);
        // Persisting happens on every call, while notifyChanged fires only when this class's
        // mNumber actually changes.
        if (value != mNumber) {
            mNumber = value;
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }
}
