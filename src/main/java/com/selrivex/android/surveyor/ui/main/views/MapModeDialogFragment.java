/*
 * Shows a single-choice dialog of three map styles, with the row for the style given to
 * newInstance already checked. The map type is kept in the fragment arguments, so it survives
 * recreation. A click turns the row index into one of three listener calls and then dismisses the
 * dialog. The listener lives only in a plain field set through setOnItemClickListener, so a
 * recreated dialog has none until it is set again, and a click then only dismisses.
 */
package com.selrivex.android.surveyor.ui.main.views;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.amap.api.maps.AMap;
import com.selrivex.android.surveyor.R;

/**
 * Lets the user pick the map style (normal, satellite, night); the current one is checked.
 */
public class MapModeDialogFragment extends DialogFragment {

    private static final String ARG_MAP_TYPE = "map_type";

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onNormalItemClicked();

        void onSatelliteItemClick();

        void onNightItemClick();
    }

    public static MapModeDialogFragment newInstance(int mapType) {
        MapModeDialogFragment fragment = new MapModeDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MAP_TYPE, mapType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the argument is missing, this falls back to the normal type. Row indices 0, 1 and 2
        // follow the order of items below, and any map type other than satellite or night checks
        // row 0.
        int mapType = requireArguments().getInt(ARG_MAP_TYPE, AMap.MAP_TYPE_NORMAL);
        int checked;
        switch (mapType) {
            case AMap.MAP_TYPE_SATELLITE:
                checked = 1;
                break;
            case AMap.MAP_TYPE_NIGHT:
                checked = 2;
                break;
            default:
                checked = 0;
                break;
        }
        String[] items = {getString(R.string.map_mode_normal), getString(R.string.map_mode_satellite),
                getString(R.string.map_mode_night)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.map_mode_title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    if (mOnItemClickListener != null) {
                        if (which == 0) {
                            mOnItemClickListener.onNormalItemClicked();
                        } else if (which == 1) {
                            mOnItemClickListener.onSatelliteItemClick();
                        } else {
                            mOnItemClickListener.onNightItemClick();
                        }
                    }
                    // Dismissing here closes the dialog on the first pick, so it needs no OK
                    // button.
                    dismiss();
                })
                .create();
    }
}
