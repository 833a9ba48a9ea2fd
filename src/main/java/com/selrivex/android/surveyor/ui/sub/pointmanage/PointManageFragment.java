/*
 * Shows the survey points from a DAO in a RecyclerView and lets the user open, rename, delete, add
 * or import them. onAttach takes the DAO, a display flag and a mode number from the host, which
 * must be a PointManageActivity that implements Callbacks. initView builds the adapter and starts
 * QueryPointDbTask, whose list goes to the host's onCompleteQuery rather than to the fragment.
 * setRecyclerViewAdapterItems fills the adapter and highlights the point named in the arguments.
 * Edits and adds leave through onPointEdit, and updatePointListUI later reloads the changed point
 * by name into its row.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.database.IBaseDao;
import com.selrivex.android.surveyor.utils.SurveyorPreferences;

import java.lang.ref.WeakReference;
import java.util.List;

public class PointManageFragment extends Fragment {
    private static final String TAG = "PointManageFragment";
    private static final String ARGS_CURRENT_POINT_NAME = "current_point_name";
    /**
     * Sentinel row index meaning no point is highlighted.
     */
    private static final int POSITION_OF_NO_POINT = -1;

    /**
     * Comes from the host in onAttach. When it is null, initView skips the query, but the rename,
     * delete and reload paths call it without a null check.
     */
    private IBaseDao<Point> mPointDao;
    private boolean mShouldShowLocalXY;
    /**
     * Its sign picks the query in QueryPointDbTask: negative loads only ManualPoint_Gauss points,
     * zero queries with a blank Point, and positive loads every type except ManualPoint_Gauss.
     */
    private int mSelectableModeNum;

    /**
     * Holds Java's default 0 until onCreate or setRecyclerViewAdapterItems assigns it.
     */
    private int mCurrentPointPosition;
    private String mCurrentPointName;
    private RecyclerView mRecyclerView;
    private PointListAdapter mPointListAdapter;

    /**
     * Set in onAttach and cleared in onDetach; it is also cast to Context for the dialogs and the
     * query task.
     */
    private Callbacks mCallbacks;


    // Required interface for hosting activities
    public interface Callbacks {
        void onImportPoints();

        /**
         * Receives the list QueryPointDbTask loaded.
         */
        void onCompleteQuery(List<Point> points);

        /**
         * The position is -1 when the options menu asks for a new point.
         */
        void onPointEdit(Fragment source, Point point, int position);

        /**
         * Called after the point has left both the adapter and the database.
         */
        void onPointDelete();
    }


    /**
     * Static, so it keeps no reference to the fragment; the context and the progress dialog are
     * held only weakly.
     */
    private static class QueryPointDbTask extends AsyncTask<Void, Void, List<Point>> {
        private WeakReference<Context> contextReference;
        private WeakReference<ProgressDialog> dialog;
        private IBaseDao<Point> pointDao;
        private int selectableModeNum;

        QueryPointDbTask(Context context, IBaseDao<Point> dao, int num) {
            this.contextReference = new WeakReference<>(context);
            this.pointDao = dao;
            this.selectableModeNum = num;
        }

        @Override
        protected void onPreExecute() {
            // The context was passed in just before execution, so it is still reachable here.
            ProgressDialog progressDialog = new ProgressDialog(contextReference.get());
            progressDialog.setMessage("Querying database...");
            progressDialog.show();
            this.dialog = new WeakReference<>(progressDialog);
        }

        @Override
        protected List<Point> doInBackground(Void... voids) {

            if (selectableModeNum <= 0) {
                // A negative mode filters by a Point of type ManualPoint_Gauss, and zero uses a
                // blank Point as the condition.
                Point condition = selectableModeNum < 0 ?
                        new Point(PointType.ManualPoint_Gauss) : new Point();
                return pointDao.query(condition);
            }

            // Any positive mode runs raw SQL that drops ManualPoint_Gauss rows.
            return pointDao.query(
                    "SELECT * FROM "
                            + "points WHERE "
                            + "type"
                            + " IS NOT '"
                            + "ManualPoint_Gauss"
                            + "';"
            );
        }

        @Override
        protected void onPostExecute(List<Point> points) {
            // The dialog may already be collected or closed, so it is checked before it is
            // dismissed.
            ProgressDialog progressDialog = dialog.get();
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            // If the host has been collected, get() returns null, instanceof is false, and the
            // result is dropped.
            if (contextReference.get() instanceof PointManageFragment.Callbacks) {
                ((PointManageFragment.Callbacks) contextReference.get()).onCompleteQuery(points);
            }
        }
    }


    public PointManageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param currentPointName The name of the current point.
     * @return A new instance of fragment PointManageFragment.
     */
    public static PointManageFragment newInstance(String currentPointName) {
        Bundle args = new Bundle();
        args.putString(ARGS_CURRENT_POINT_NAME, currentPointName);

        PointManageFragment fragment = new PointManageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callbacks.
        mCallbacks = (Callbacks) context;

        // The host must also be a PointManageActivity, because it supplies the DAO and the
        // settings.
        PointManageActivity activity = (PointManageActivity) context;
        mPointDao = activity.getPointDao();
        mShouldShowLocalXY = activity.shouldShowLocalXY();
        mSelectableModeNum = activity.getSelectableModeNum();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the add and import menu items.
        setHasOptionsMenu(true);

        // With no arguments, the name stays null and the position stays 0.
        if (getArguments() == null) {
            Log.w(TAG, "#getArguments() == null, "
                    + "maybe you should use PointManageFragment.newInstance() instead of "
                    + "new PointManageFragment()");
            return;
        }

        String pointName = getArguments().getString(ARGS_CURRENT_POINT_NAME);
        // A null name means no row is highlighted.
        if (pointName == null) {
            mCurrentPointPosition = POSITION_OF_NO_POINT;
            return;
        }

        // The list may be reversed or filtered, so the point's row is found by its name once the
        // items are set.
        mCurrentPointName = pointName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view.
        View v = inflater.inflate(
                R.layout.fragment_points_browsing, container, false);

        initView(v);

        return v;
    }

    private void initView(View v) {
        TextView tvLatOrX = v.findViewById(R.id.attr_lat);
        TextView tvLngOrY = v.findViewById(R.id.attr_lng);
        TextView tvHeiOrZ = v.findViewById(R.id.attr_hei);

        mRecyclerView = v.findViewById(R.id.recycler_view_point);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        final DividerItemDecoration itemDecoration = new DividerItemDecoration(
                mRecyclerView.getContext(),
                layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(itemDecoration);

        mPointListAdapter = new PointListAdapter(new PointListAdapter.OnAdapterClickListener() {
            @Override
            public void onItemClick(Point point, int position) {
                Log.i(TAG, "You selected " + point.getPointName());

                // Rows without a point type are ignored for editing.
                if (point.getPointType() == null) {
                    return;
                }

                mCallbacks.onPointEdit(PointManageFragment.this, point, position);
            }

            @Override
            public void onItemDelete(Point point, int position) {
                delete(point, position);
            }

            @Override
            public void onEditPointName(Point point, int position) {
                editPointName(point, position);
            }
        });
        // Local XY mode switches the adapter's coordinates and the column headers. Otherwise the
        // layout's own header text stays.
        if (mShouldShowLocalXY) {
            mPointListAdapter.setCoordinateType(PointListAdapter.CoordinateType.SH);
            tvLatOrX.setText(R.string.attr_x);
            tvLngOrY.setText(R.string.attr_y);
            tvHeiOrZ.setText(R.string.attr_h);
        }
        mRecyclerView.setAdapter(mPointListAdapter);

        // Query database async
        if (mPointDao != null) {
            // THREAD_POOL_EXECUTOR runs the query in parallel rather than on AsyncTask's serial
            // executor. The host, not this fragment, receives the result.
            new QueryPointDbTask((Context) mCallbacks, mPointDao, mSelectableModeNum)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Reloads a new/edited point from the database and shows it in the list.
     *
     * @param pointName Name of the new/edited point.
     * @param position Position of the point in the list.
     * @param isNewPointName Indicate whether the point is new (inserted) rather than edited.
     */
    void updatePointListUI(String pointName, int position, boolean isNewPointName) {
        // Get new/edited point
        Point searching = new Point(pointName);
        // Runs on the caller's thread. Only the first match is used, and an empty result makes
        // get(0) throw.
        List<Point> pointList = mPointDao.query(searching);

        // Add point to UI
        if (isNewPointName) {
            // A new point is inserted at the given row and scrolled into view.
            mPointListAdapter.addItem(position, pointList.get(0));
            mRecyclerView.scrollToPosition(position);
        } else {
            mPointListAdapter.updateItem(position, pointList.get(0));
        }
    }

    private void editPointName(Point point, int position) {

        // Captured before setPointName changes point on the rename path, so the update below can
        // still name the old record.
        String oldName = point.getPointName();

        String hint = getString(R.string.input_hint_edit_point_name);
        String prefill = point.getPointName();

        // The dialog accepts 1 to 16 characters and does not allow empty input.
        new MaterialDialog.Builder((Context) mCallbacks)
                .title(R.string.title_dialog_edit_point_name)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 16)
                .positiveText(R.string.submit)
                .input(hint, prefill, false, (dialog1, input) -> {

                    // Checks whether any point already has the typed name. Renaming P1 to P2 while
                    // P2 exists shows a snackbar and changes nothing.
                    List<Point> result = mPointDao.query(new Point(input.toString()));

                    // Rename only when no other point already uses the new name
                    if (result.isEmpty()) {
                        point.setPointName(input.toString());
                        // point now carries the new name, so the old name goes as the second
                        // argument.
                        mPointDao.update(point, new Point(oldName));

                        // false makes the reload replace the row in place instead of inserting
                        // one.
                        updatePointListUI(input.toString(), position, false);
                    } else {
                        Snackbar.make(mRecyclerView, R.string.toast_point_name_exist,
                                Snackbar.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /**
     * Show delete dialog to user to ensure delete operation,
     * and delete in UI, delete in DB.
     *
     * @param point specific point waiting to be deleted
     * @param position point position in list
     */
    private void delete(Point point, int position) {
        String msg = getString(R.string.point_dialog_msg_delete,
                point.getPointName());
        new AlertDialog.Builder((Context) mCallbacks)
                .setMessage(msg)
                .setPositiveButton(R.string.delete, (dialogInterface, i) -> {
                    // The row leaves the list first, then the record leaves the database, then the
                    // host is told.
                    mPointListAdapter.removeItem(position);
                    mPointDao.delete(point);
                    mCallbacks.onPointDelete();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }


    void setRecyclerViewAdapterItems(List<Point> items) {
        // The reversal flag is read from preferences each time the items are set.
        boolean reversedOrder = SurveyorPreferences.getPointListIsReversed(getActivity());

        mPointListAdapter.setItems(items, reversedOrder);

        // Scans the items as passed in and keeps the last index with a matching name. For example,
        // items A, B, C and the name B give 1, and no match gives -1.
        if (mCurrentPointName != null) {
            mCurrentPointPosition = POSITION_OF_NO_POINT;
            for (int i = 0; i < items.size(); i++) {
                if (mCurrentPointName.equals(items.get(i).getPointName())) mCurrentPointPosition = i;
            }
        }
        // When a row was found or preset, it is highlighted and scrolled to.
        if (mCurrentPointPosition != POSITION_OF_NO_POINT) {
            mPointListAdapter.setCurrentPointPosition(mCurrentPointPosition);
            mRecyclerView.scrollToPosition(mCurrentPointPosition);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep a detached activity.
        mCallbacks = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_add_point:
                Point point = new Point();
                // A blank Point with position -1 asks the host to create a new point.
                mCallbacks.onPointEdit(PointManageFragment.this, point, -1);
                return true;
            case R.id.menu_item_import_points:
                mCallbacks.onImportPoints();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
