/*
 * Shows one surveying point as a list of label/value rows, one row per adapter position, for the
 * point detail dialog. onBindViewHolder maps each position from 0 to 12 to a label string resource
 * and to a text built from the Point's getters, and DetailViewHolder writes both into its two
 * TextViews. getItemCount decides whether the remarks row at position 12 exists. The Context comes
 * from the first parent seen in onCreateViewHolder and is reused for string formatting and the
 * solution code dialog, so binding relies on a holder having been created first.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.utils.CatalystUtil;

import java.util.Date;
import java.util.Locale;

/**
 *  点详情控制器
 */
public class PointDetailAdapter extends RecyclerView.Adapter {

    /**
     * Three decimals plus a metre suffix, e.g. 1.5 becomes "1.500 m"; callers pass Locale.US so
     * the decimal separator is a dot whatever the device locale.
     */
    private static final String FLOAT_FORMAT_STR = "%1$.3f m";

    private Context mContext;
    private Point mPoint;

    PointDetailAdapter(Point point) {
        mPoint = point;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_point_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These defaults apply to any position outside 0 to 12: an empty value under the question
        // mark label.
        String value = "";
        int resId = R.string.question_mark;
        switch (position) {
            case 0:
                value = mPoint.getPointName();
                resId = R.string.detail_point_name;
                break;
            case 1:
                value = mPoint.getSolutionType();
                resId = R.string.detail_solution;
                break;
            case 2:
                // Coordinates are concatenated as stored, with no number formatting, one axis per
                // line.
                value = "B: " + mPoint.getLatitude()
                        + "\nL: " + mPoint.getLongitude()
                        + "\nH: " + mPoint.getHeight();
                resId = R.string.detail_geodetic_coor;
                break;
            case 3:
                value = "x: " + mPoint.getLocalNorthing()
                        + "\ny: " + mPoint.getLocalEasting()
                        + "\nh: " + mPoint.getLocalElevation();
                resId = R.string.detail_gauss_coor;
                break;
            case 4:
                // Both lines use the horizontal/vertical format strings; row 5 reuses the same
                // strings for the tolerances instead of the measured accuracies.
                value = mContext.getString(R.string.detail_precision_h, mPoint.getHorizontalAccuracy())
                        + "\n" + mContext.getString(R.string.detail_precision_v, mPoint.getVerticalAccuracy());
                resId = R.string.detail_precision;
                break;
            case 5:
                value = mContext.getString(R.string.detail_precision_h, mPoint.getHaTolerance())
                        + "\n" + mContext.getString(R.string.detail_precision_v, mPoint.getVaTolerance());
                resId = R.string.detail_precision_tolerance;
                break;
            case 6:
                value = mPoint.getNumberOfMeasurements() + "";
                resId = R.string.detail_measure_number;
                break;
            case 7:
                // Start and end are epoch milliseconds, each rendered through parseUnixTime and
                // joined by a comma.
                value = parseUnixTime(mPoint.getStartTime()) + ", " + parseUnixTime(mPoint.getEndTime());
                resId = R.string.detail_measure_time;
                break;
            case 8:
                value = String.format(Locale.US, FLOAT_FORMAT_STR,
                        Float.parseFloat(mPoint.getReducedAntennaHeight()));
                resId = R.string.detail_antenna_height;
                break;
            case 9:
                // 防止空值出错
                String depthStr = mPoint.getBuriedDepth();
                // A missing depth is shown as "0.000 m".
                if (depthStr == null) {
                    depthStr = "0";
                }
                value = String.format(Locale.US, FLOAT_FORMAT_STR,
                        Float.parseFloat(depthStr));
                resId = R.string.detail_buried_depth;
                break;
            case 10:
                // Null layer and model are shown as literal text rather than as an empty row.
                value = (mPoint.getLayer() == null) ? "<null> -> Point" : mPoint.getLayer();
                resId = R.string.detail_layer;
                break;
            case 11:
                value = (mPoint.getModel() == null) ? "null" : mPoint.getModel();
                resId = R.string.detail_model_of_coordinates_convert;
                break;
            case 12:
                value = mPoint.getRemarks();
                resId = R.string.detail_remark;
                break;
            default:
                break;
        }
        ((DetailViewHolder) holder).bindDetailView(resId, value);
    }

    @Override
    public int getItemCount() {
        // 判断备注是否为空（null 或 "[]"）
        boolean remarkValid = mPoint.getRemarks() != null &&
                              !"[]".equals(mPoint.getRemarks());
        // Remarks are the last position, so when they are null or the literal "[]" only positions
        // 0 to 11 exist and case 12 is never bound.
        return remarkValid ? 13 : 12;
    }

    private String parseUnixTime(long mills) {
        // Android's DateFormat fills in the device locale's month name; the pattern gives a
        // two-digit year and 24-hour time.
        return DateFormat.format("yy/MMM/dd @ HH:mm:ss", new Date(mills)).toString();
    }

    private class DetailViewHolder extends RecyclerView.ViewHolder {

        private TextView mFieldTextView;
        private TextView mValueTextView;

        DetailViewHolder(View itemView) {
            super(itemView);
            mFieldTextView = itemView.findViewById(R.id.point_detail_field_text_view);
            mValueTextView = itemView.findViewById(R.id.point_detail_value_text_view);
        }

        private void bindDetailView(int resId, String value) {
            mFieldTextView.setText(resId);
            mValueTextView.setText(value);

            // 对解析解项点击时弹出解析解代号解释
            if (getAdapterPosition() == 1) {
                Drawable drawable = mContext.getResources()
                        .getDrawable(R.drawable.ic_info_green600_14dp);
                mFieldTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                itemView.setOnClickListener(view -> showSolutionCodeInstruction());
            } else {
                mFieldTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                itemView.setOnClickListener(null);
            }
        }

        private void showSolutionCodeInstruction() {
            StringBuilder builder = new StringBuilder();
            // Thirteen fixed codes, matching the loop bound; each line pads the code to width two
            // so " 0" and "-1" line up, e.g. " •  0: " followed by
            // CatalystUtil.mapSolutionCode(0).
            int[] code = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, -1, -2, -9};
            for (int i = 0; i < 13; i++) {
                builder.append(String.format(" • %1$2s: %2$s", code[i], CatalystUtil.mapSolutionCode(code[i])))
                        .append("\n");
            }
            // Drops the newline appended after the last entry so the dialog text does not end with
            // a blank line.
            builder.setLength(builder.length() - 1);
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.title_solution_instruction)
                    .setMessage(builder)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }
}
