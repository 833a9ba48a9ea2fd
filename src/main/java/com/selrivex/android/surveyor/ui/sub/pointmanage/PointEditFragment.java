/*
 * Dialog fragment for creating a manual point or editing a stored one, chosen by whether a point
 * name argument is given. onAttach takes the callbacks and the point DAO from the host, onCreate
 * loads or builds mPoint, and initEditView wires three coordinate fields. Depending on the Gauss
 * flag these mean local northing, easting and elevation, or latitude, longitude and height.
 * TextWatchers write each keystroke straight into mPoint, so no separate read of the form is
 * needed. The done button validates, checks name uniqueness and asks for confirmation, then
 * inserts or updates through the DAO and reports the point and its list position back to the host.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.database.IBaseDao;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 *  点编辑视图
 */
public class PointEditFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "PointEditFragment";
    private static final String ARG_POINT_NAME = "point_name";
    /**
     * The list position is not used here except to be handed back unchanged in onDonePointEdit.
     */
    private static final String ARG_RECYCLER_VIEW_POSITION = "recycler_view_position";
    private static final String ARG_IS_GAUSS_COORD = "is_gauss_coordination";

    /**
     * mOriginalPointName is the stored name of the point being edited. A null value means a new
     * point is being created.
     */
    private int mArgsPosition;
    private boolean mIsGaussCoordAvailable;
    private String mOriginalPointName;
    private Point mPoint;
    private IBaseDao<Point> mPointDao;

    private EditText mNameField;
    private EditText mNorthingField;
    private EditText mEastingField;
    private EditText mElevationField;

    private Callbacks mCallbacks;

    public interface Callbacks {
        void onClosePointEdit();
        void onDonePointEdit(Point point, int position);
    }

    public PointEditFragment() {

    }

    public static PointEditFragment newInstance(String pointName, int position, boolean isGauss) {
        Bundle args = new Bundle();
        args.putString(ARG_POINT_NAME, pointName);
        args.putInt(ARG_RECYCLER_VIEW_POSITION, position);
        args.putBoolean(ARG_IS_GAUSS_COORD, isGauss);
        PointEditFragment fragment = new PointEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallbacks = (Callbacks) context;
        // Runs before onCreate, which queries mPointDao, so the DAO must be set here; the host
        // must be a PointManageActivity implementing Callbacks, or the casts throw
        // ClassCastException.
        mPointDao = ((PointManageActivity) context).getPointDao();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String pointName = getArguments().getString(ARG_POINT_NAME);
            mArgsPosition = getArguments().getInt(ARG_RECYCLER_VIEW_POSITION);
            mIsGaussCoordAvailable = getArguments().getBoolean(ARG_IS_GAUSS_COORD);
            if (pointName != null) { // 编辑状态
                List<Point> points = mPointDao.query(new Point(pointName));
                // The point is loaded only when exactly one record matches. With zero or several
                // matches, mOriginalPointName stays null, a placeholder point keeps the view
                // buildable and the host is asked to close the editor.
                if (points.size() == 1) {
                    mPoint = points.get(0);
                    mOriginalPointName = mPoint.getPointName(); // 在内存中暂存点名称
                } else {
                    mPoint = new Point(pointName);
                    mCallbacks.onClosePointEdit();
                }
            } else { // 新建状态
                // A new point gets a manual point type matching the coordinate system in use and
                // zero measurements; mOriginalPointName stays null, which later selects insert
                // instead of update.
                mPoint =new Point();
                if (mIsGaussCoordAvailable) {
                    mPoint.setPointType(PointType.ManualPoint_Gauss.name());
                } else {
                    mPoint.setPointType(PointType.ManualPoint_Geodetic.name());
                }
                mPoint.setNumberOfMeasurements(0);
            }
        } else {
            Timber.i("getArguments() == null");
            // Without arguments there is nothing to edit, so the host is asked to close the
            // editor.
            mCallbacks.onClosePointEdit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_edit, container, false);
        initEditView(view);
        return view;
    }

    private void initEditView(View view) {
        ImageView imgClose = view.findViewById(R.id.img_point_edit_close);
        mNameField = view.findViewById(R.id.edit_text_point_name);
        TextView labelCoor  = view.findViewById(R.id.text_view_coordinates_label);
        mNorthingField = view.findViewById(R.id.edit_text_x);
        mEastingField = view.findViewById(R.id.edit_text_y);
        mElevationField = view.findViewById(R.id.edit_text_h);

        // 监听文本框，同步数据
        imgClose.setOnClickListener(this);
        // Watchers are registered before the fields are filled, so the setText calls below also
        // pass through them and write the same values back into mPoint.
        mNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPoint.setPointName(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        mNorthingField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is read on every change, routing the first field to northing in Gauss
                // mode and to latitude otherwise; the other two fields follow the same split.
                if (mIsGaussCoordAvailable) {
                    mPoint.setLocalNorthing(s.toString());
                } else {
                    mPoint.setLatitude(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        mEastingField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mIsGaussCoordAvailable) {
                    mPoint.setLocalEasting(s.toString());
                } else {
                    mPoint.setLongitude(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        mElevationField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mIsGaussCoordAvailable) {
                    mPoint.setLocalElevation(s.toString());
                } else {
                    mPoint.setHeight(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        mNameField.setText(mPoint.getPointName());

        if (mIsGaussCoordAvailable) {
            mNorthingField.setHint(R.string.northing);
            mEastingField.setHint(R.string.easting);
            mElevationField.setHint(R.string.elevation);
            // The literal string "null" marks a coordinate set that does not apply, as written by
            // done(). The fields are pre-filled only when all three values are real; otherwise
            // they stay empty and show hints.
            if (!"null".equals(mPoint.getLocalNorthing()) &&
                    !"null".equals(mPoint.getLocalEasting()) &&
                    !"null".equals(mPoint.getLocalElevation())) {
                mNorthingField.setText(mPoint.getLocalNorthing());
                mEastingField.setText(mPoint.getLocalEasting());
                mElevationField.setText(mPoint.getLocalElevation());
            }
        } else {
            // In geodetic mode the label and hints switch to latitude, longitude and height.
            labelCoor.setText(R.string.label_geodetic_coordinates);
            mNorthingField.setHint(R.string.lat);
            mEastingField.setHint(R.string.lng);
            mElevationField.setHint(R.string.hei);
            if (!"null".equals(mPoint.getLatitude()) &&
                    !"null".equals(mPoint.getLongitude()) &&
                    !"null".equals(mPoint.getHeight())) {
                mNorthingField.setText(mPoint.getLatitude());
                mEastingField.setText(mPoint.getLongitude());
                mElevationField.setText(mPoint.getHeight());
            }
        }

        // 初始化右上角完成按键
        ImageView imgDone = view.findViewById(R.id.img_point_edit_done);
        // The done icon is shown and routed to onClick, where it triggers done().
        imgDone.setVisibility(View.VISIBLE);
        imgDone.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Focus is requested once the views exist, putting the cursor in the name field when the
        // dialog opens.
        mNameField.requestFocus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host reference so the fragment does not hold the activity after detaching.
        mCallbacks = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_point_edit_close:
                mCallbacks.onClosePointEdit();
                break;
            case R.id.img_point_edit_done:
                done();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the form, rejects a name already in the database, stamps times, blanks the unused
     * coordinate set and asks for confirmation before saving; invalid input makes the click do
     * nothing, with no message.
     */
    private void done() {
        // 判断是否存在空字符串或 "null"
        if (!"".equals(mNameField.getText().toString()) &&
                !"".equals(mNorthingField.getText().toString()) &&
                !"".equals(mEastingField.getText().toString()) &&
                !"".equals(mElevationField.getText().toString()) &&
                !"null".equals(mNorthingField.getText().toString()) &&
                !"null".equals(mEastingField.getText().toString()) &&
                !"null".equals(mElevationField.getText().toString())) {
            // 判断是否点名重复
            if (!mPoint.getPointName().equals(mOriginalPointName) &&
                    !mPointDao.query(new Point(mPoint.getPointName())).isEmpty()) {
                // Reached only when the name differs from the stored one and the query found a
                // record. A new point has no stored name, so its name is always checked, while
                // editing without renaming skips the query and lets a point keep its own name.
                Toast.makeText((Context) mCallbacks, R.string.toast_point_name_exist, Toast.LENGTH_SHORT).show();
            } else {
                // Start and end both become the save time, overwriting any measured times of an
                // edited point.
                long currentTime = new Date().getTime();
                mPoint.setStartTime(currentTime);
                mPoint.setEndTime(currentTime);
                // The set not being edited is replaced with the string "null", the marker
                // initEditView checks before pre-filling, so a point keeps only the coordinate
                // system it was last saved in.
                if (mIsGaussCoordAvailable) { // 初始化大地坐标
                    mPoint.setLatitude("null");
                    mPoint.setLongitude("null");
                    mPoint.setHeight("null");
                } else { // 初始化平面坐标
                    mPoint.setLocalNorthing("null");
                    mPoint.setLocalEasting("null");
                    mPoint.setLocalElevation("null");
                }

                // The update message names the old name, since a rename is possible and the record
                // is found by that name.
                String makeSureMsg =
                        (mOriginalPointName == null) ? getString(R.string.point_dialog_msg_add, mPoint.getPointName())
                                                   : getString(R.string.point_dialog_msg_update, mOriginalPointName);
                new AlertDialog.Builder((Context) mCallbacks)
                        .setMessage(makeSureMsg)
                        .setPositiveButton(R.string.save, (dialogInterface, i) -> {
                            // The record is written before the host is notified, so the host sees
                            // the saved state.
                            daoUpdatePointRecord();
                            mCallbacks.onDonePointEdit(mPoint, mArgsPosition);
                        }).setNegativeButton(R.string.cancel, null).show();
            }
        }
    }

    private void daoUpdatePointRecord() {
        if (mOriginalPointName == null) { // 新建点并插入数据库
            mPointDao.insert(mPoint);
        } else {
            // Updates the record matched by the name loaded in onCreate, which lets the new values
            // include a changed name.
            mPointDao.update(mPoint, new Point(mOriginalPointName));
        }
    }
}
