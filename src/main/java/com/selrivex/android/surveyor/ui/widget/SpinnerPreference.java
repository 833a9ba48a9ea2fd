/*
 * Extends a framework Preference with a hidden, zero-width Spinner placed in the widget frame, so
 * a click on the row opens that spinner's drop-down instead of a dialog. The constructor reads the
 * entries and values from XML attributes. onSetInitialValue matches the stored value to an index,
 * and onBindView pushes that index into the spinner each time the row is bound. A pick in the
 * drop-down goes through setValueIndex, which asks the change listener, persists the string and
 * triggers a rebind. Subclasses only create and fill the rows, which the shared adapter uses for
 * both the drop-down and the closed spinner.
 */
package com.selrivex.android.surveyor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;

/**
 * A preference that offers its entries (android:entries, android:entryValues) in a drop-down
 * spinner opened by a click on the preference, and persists the value of the chosen entry as a
 * String. Subclasses build the rows of the drop-down.
 */
public abstract class SpinnerPreference extends Preference {

    /**
     * Called on each row click, just before the drop-down opens.
     */
    public interface OnPrefClickListener {
        void onPrefClick();
    }

    protected CharSequence[] mEntries;
    protected CharSequence[] mEntryValues;
    /** Index of the chosen entry, -1 while none. */
    protected int mSelection = -1;

    private Spinner mSpinner;
    private OnPrefClickListener mOnPrefClickListener;

    /**
     * The row count comes from mEntries, while setValueIndex reads mEntryValues at the same index.
     * Both arrays must therefore be the same length for every row to be pickable.
     */
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mEntries.length;
        }

        @Override
        public Object getItem(int position) {
            return mEntries[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner is invisible and zero wide, so its view simply reuses the
            // drop-down row.
            return getDropDownView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A recycled view is only refilled through bindDropDownView; a new view is created
            // only when there is nothing to reuse.
            View view = convertView != null ? convertView : createDropDownView(position, parent);
            bindDropDownView(position, view);
            return view;
        }
    };

    public SpinnerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Indices 0 and 1 of the result follow the order of the attribute array passed here.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.entries, android.R.attr.entryValues});
        mEntries = a.getTextArray(0);
        mEntryValues = a.getTextArray(1);
        a.recycle();
        // Missing entries become an empty array, so getCount returns 0 instead of failing. Missing
        // values fall back to the entry texts, in which case the displayed text is also what gets
        // stored.
        if (mEntries == null) {
            mEntries = new CharSequence[0];
        }
        if (mEntryValues == null) {
            mEntryValues = mEntries;
        }
    }

    protected abstract View createDropDownView(int position, ViewGroup parent);

    protected abstract void bindDropDownView(int position, View view);

    public void setOnPrefClickListener(OnPrefClickListener listener) {
        mOnPrefClickListener = listener;
    }

    /** The value of the chosen entry, or null while none is chosen. */
    public String getValue() {
        // Both -1 and any index past the values give null.
        return mSelection >= 0 && mSelection < mEntryValues.length
                ? mEntryValues[mSelection].toString() : null;
    }

    /** Chooses the entry at index if the change listener accepts its value, and persists it. */
    public void setValueIndex(int index) {
        String value = mEntryValues[index].toString();
        // A listener that returns false leaves the selection and the stored value unchanged.
        // notifyChanged makes the list rebind the row, so onBindView pushes the new index into the
        // spinner.
        if (callChangeListener(value)) {
            mSelection = index;
            persistString(value);
            notifyChanged();
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        ViewGroup widgetFrame = view.findViewById(android.R.id.widget_frame);
        mSpinner = new Spinner(getContext(), Spinner.MODE_DROPDOWN);
        mSpinner.setVisibility(View.INVISIBLE);
        if (widgetFrame != null) {
            // A width of 0 keeps the hidden spinner from taking any room in the row.
            widgetFrame.addView(mSpinner, new ViewGroup.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            widgetFrame.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (mSpinner == null) {
            return;
        }
        // The listener is removed before setAdapter and setSelection, so restoring the stored
        // index is not taken as a user pick.
        mSpinner.setOnItemSelectedListener(null);
        mSpinner.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        if (mSelection >= 0 && mSelection < mEntries.length) {
            mSpinner.setSelection(mSelection);
        }
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The spinner reports its current selection after layout; only a change counts.
                if (position != mSelection) {
                    setValueIndex(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onClick() {
        if (mOnPrefClickListener != null) {
            mOnPrefClickListener.onPrefClick();
        }
        if (mSpinner != null) {
            // performClick opens the drop-down of the hidden spinner.
            mSpinner.performClick();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default value is read as a string, the same type that is persisted.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When nothing has been stored yet, the restored value is null. It then matches no entry,
        // and the selection stays -1.
        String value = restoreValue ? getPersistedString(null) : (String) defaultValue;
        for (int i = 0; i < mEntryValues.length; i++) {
            if (TextUtils.equals(mEntryValues[i], value)) {
                mSelection = i;
                break;
            }
        }
        // Only a default value is written here; a restored value is already in storage.
        if (!restoreValue && value != null) {
            persistString(value);
        }
    }
}
