package com.selrivex.android.surveyor.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivex.android.surveyor.R;

import java.util.Arrays;

public class SimpleSpinnerPreference extends SpinnerPreference {

    private final LayoutInflater mLayoutInflater;

    /**
     * This is the count of XML-defined entries, taken at construction. clearCustomEntries truncates
     * back to it.
     */
    private int mNumberOfStockModel;

    public SimpleSpinnerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.preferenceStyle);
    }

    public SimpleSpinnerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutInflater = LayoutInflater.from(getContext());
        mNumberOfStockModel = mEntries.length;
    }

    @Override
    protected View createDropDownView(int position, ViewGroup parent) {
        return mLayoutInflater.inflate(R.layout.support_simple_spinner_dropdown_item, parent, false);
    }

    @Override
    protected void bindDropDownView(int position, View view) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(mEntries[position]);
    }

    /**
     * Custom strings serve as both label and value. Example: 3 stock entries plus 2 custom ones
     * give arrays of length 5, with the custom entries at 3 and 4; a later call appends after them.
     */
    public void addCustomEntries(String[] entries) {
        final int count = mEntries.length + entries.length;
        mEntries = Arrays.copyOf(mEntries, count);
        mEntryValues = Arrays.copyOf(mEntryValues, count);
        for (int i = 0; i < entries.length; i++) {
            mEntries[count - entries.length + i] = entries[i];
            mEntryValues[count - entries.length + i] = entries[i];
        }
        // Reselects the persisted value among the new entries. If it is absent, mSelection keeps
        // its old index.
        final String value = getPersistedString(null);
        for (int i = 0; i < mEntryValues.length; i++) {
            if (TextUtils.equals(mEntryValues[i], value)) {
                mSelection = i;
                break;
            }
        }
    }

    public void clearCustomEntries() {
        // Truncates back to the stock entries. mSelection is not adjusted here.
        mEntries = Arrays.copyOf(mEntries, mNumberOfStockModel);
        mEntryValues = Arrays.copyOf(mEntryValues, mNumberOfStockModel);
    }
}
