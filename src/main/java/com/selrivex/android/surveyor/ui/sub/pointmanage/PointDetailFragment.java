/*
 * Dialog fragment that shows a single Point read-only. newInstance stores the point as a
 * Parcelable argument, onCreate reads it back, and onCreateView hands it to a PointDetailAdapter
 * inside a two-column grid. Closing is delegated to the host through Callbacks; the fragment does
 * not dismiss itself.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Point;

/**
 *  点详情视图
 */
public class PointDetailFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "PointEditFragment";
    private static final String ARG_POINT = "point";

    private Point mPoint;

    private Callbacks mCallbacks;

    public interface Callbacks {
        void onClosePointDetail();
    }

    public PointDetailFragment() {

    }

    public static PointDetailFragment newInstance(Point point) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_POINT, point);
        PointDetailFragment fragment = new PointDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callbacks, or this cast throws ClassCastException; the
        // same reference later serves as the Context for the layout manager.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance supplies the arguments; without them mPoint stays null.
        if (getArguments() != null) {
            mPoint = getArguments().getParcelable(ARG_POINT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_detail, container, false);
        initDetailView(view);
        return view;
    }

    private void initDetailView(View view) {
        ImageView imgClose = view.findViewById(R.id.img_point_detail_close);
        RecyclerView detailRecyclerView = view.findViewById(R.id.point_detail_recycler_view);
        imgClose.setOnClickListener(this);

        detailRecyclerView.setHasFixedSize(true);
        // Span count 2 places the adapter's items two per grid line, so each label/value item
        // takes half the width.
        detailRecyclerView.setLayoutManager(new GridLayoutManager((Context) mCallbacks, 2));
        detailRecyclerView.setAdapter(new PointDetailAdapter(mPoint));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_point_detail_close:
                // Only notifies the host; removing the dialog is left to the activity.
                mCallbacks.onClosePointDetail();
                break;
            default:
                break;
        }
    }
}
