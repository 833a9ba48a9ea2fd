/*
 * Screen for adding a new antenna type or editing one in the shared MyGnssConfigure antennaList.
 * findViews builds the form and, when the static isEditMode flag is set, prefills it from the
 * entry at editIndex. Two labels open Atv_predefinedAntennaList with a raw resource id, and a
 * single antenna sent back from there reaches onActivityResult and fills the form. The OK handler
 * validates every field, then either appends a new Antenna or overwrites the edited one, and
 * closes the screen.
 */
package com.example.mygnss.GPS.AntennaUtil;

import sdk.gartator.com.bluetoothlibrary.MyEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.customview.Activity.BaseBackActivity;
import com.example.customview.ClearEditText.ClearEditTextNotBoder;
import com.example.mygnss.GPS.Antenna;
import com.example.mygnss.GPS.MyGnssConfigure;
import com.example.mygnss.R;

import java.util.ArrayList;

import utils.CommonUtils;

public class AtvAntennaAdd extends BaseBackActivity {
    /**
     * Position in MyGnssConfigure's antennaList of the antenna to edit. It is static, so it must
     * be assigned before this screen is created. It is read only when isEditMode is true, and then
     * it must name an existing entry.
     */
    public static int editIndex;
    /**
     * Static switch between add and edit that stays as it is across launches until other code
     * changes it. It picks the title, whether the form is prefilled, and which save branch the OK
     * handler takes.
     */
    public static boolean isEditMode;
    public Button cancelButton;
    public ClearEditTextNotBoder descriptionEdit;
    public ClearEditTextNotBoder diffEdit;
    public ClearEditTextNotBoder l1PhaseEdit;
    public Button okButton;
    public ClearEditTextNotBoder radiusEdit;
    public TextView titleView;
    public ClearEditTextNotBoder typeEdit;
    public TextView zhdAntenna, huaceAntenna;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        this.tvHead.setText(CommonUtils.getAppString(R.string.activity_atv_antenna_add_XML_Add_antenna));
    }

    @Override
    public final void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_atv_antenna_add);
        setTitle(CommonUtils.getAppString(R.string.AtvAntennaAdd_Antenna_type_management));
        this.titleView = findViewById(R.id.tv_title);
        this.typeEdit = findViewById(R.id.txt_type);
        this.descriptionEdit = findViewById(R.id.txt_description);
        this.radiusEdit = findViewById(R.id.txt_radius);
        this.l1PhaseEdit = findViewById(R.id.txt_l1phase);
        this.diffEdit = findViewById(R.id.txt_diff);
        this.cancelButton = findViewById(R.id.btn_antenna_add_cancel);
        this.okButton = findViewById(R.id.btn_antenna_add_ok);
        // Forces the predefined-antenna row to be visible whatever the layout declares for it.
        findViewById(R.id.llayout_other_antenna).setVisibility(View.VISIBLE);
        zhdAntenna = findViewById(R.id.tv_ZHD_antenna);
        huaceAntenna = findViewById(R.id.tv_huace_antenna);
        zhdAntenna.setOnTouchListener(MyEvent.touchLis);
        huaceAntenna.setOnTouchListener(MyEvent.touchLis);
        zhdAntenna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("title", "中海达天线列表");
                // Only the raw resource id is passed, not the antenna data itself.
                b.putInt("fileID", R.raw.antenna_zhd);
                i.putExtras(b);
                i.setClass(AtvAntennaAdd.this, Atv_predefinedAntennaList.class);
                // The other label uses the same request code 1, so onActivityResult treats results
                // from both lists alike.
                startActivityForResult(i, 1);
            }
        });
        huaceAntenna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("title", "华测天线列表");
                b.putInt("fileID", R.raw.antenna_huace);
                i.putExtras(b);
                i.setClass(AtvAntennaAdd.this, Atv_predefinedAntennaList.class);
                startActivityForResult(i, 1);
            }
        });
        // Edit mode prefills type, description, radius, L1 phase and diff; the description is
        // saved from whatever the field then holds.
        if (isEditMode) {
            this.titleView.setText(CommonUtils.getAppString(R.string.AtvAntennaAdd_Edit_antenna_parameters));
            // editIndex must name an existing entry of antennaList here, or this get fails before
            // the form is shown.
            Antenna antenna = MyGnssConfigure.getInstance().antennaList.get(editIndex);
            this.typeEdit.setText(antenna.getType());
            this.descriptionEdit.setText(antenna.getDescription());
            this.radiusEdit.setText(antenna.getRadius() + "");
            this.l1PhaseEdit.setText(antenna.getL1phase() + "");
            this.diffEdit.setText(antenna.getDiff() + "");
        } else {
            this.titleView.setText(CommonUtils.getAppString(R.string.AtvAntennaAdd_Add_antenna_parameters));
        }
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtvAntennaAdd.this.finish();
            }
        });
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, each with one toast.
                // The order is: empty type, radius, L1 phase and diff, then radius numeric and
                // above zero, then L1 phase numeric, then diff numeric. Text is trimmed first, so
                // a field holding only spaces counts as empty.
                if (AtvAntennaAdd.this.typeEdit.getText().toString().trim().equals("")) {
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_The_model_setting_cannot_be_empty));
                } else if (AtvAntennaAdd.this.radiusEdit.getText().toString().trim().equals("")) {
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_The_radius_setting_cannot_be_empty));
                } else if (AtvAntennaAdd.this.l1PhaseEdit.getText().toString().trim().equals("")) {
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_Phase_deviation_L_cannot_be_empty));
                } else if (AtvAntennaAdd.this.diffEdit.getText().toString().trim().equals("")) {
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_The_bottom_to_the_height_difference_V_cannot_be_empty));
                } else if (CommonUtils.isNumber(AtvAntennaAdd.this.radiusEdit.getText().toString().trim())) {
                    double radius = Double.parseDouble(AtvAntennaAdd.this.radiusEdit.getText().toString().trim());
                    // Zero is rejected as well as negatives: an entry of 0 parses to 0.0 and gets
                    // the greater-than-0 toast. L1 phase and diff have no sign or range limit.
                    if (radius <= 0.0d) {
                        CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_Radius_must_be_greater_than_0));
                    } else if (CommonUtils.isNumber(AtvAntennaAdd.this.l1PhaseEdit.getText().toString().trim())) {
                        double l1phase = Double.parseDouble(AtvAntennaAdd.this.l1PhaseEdit.getText().toString().trim());
                        if (CommonUtils.isNumber(AtvAntennaAdd.this.diffEdit.getText().toString().trim())) {
                            double diff = Double.parseDouble(AtvAntennaAdd.this.diffEdit.getText().toString().trim());
                            if (!AtvAntennaAdd.isEditMode) {
                                // In add mode the trimmed type must not equal any existing type.
                                // The compare is exact, so "ab1" and "AB1" can coexist, while "
                                // AB1 " clashes with "AB1" after trimming.
                                for (int i = 0; i < MyGnssConfigure.getInstance().antennaList.size(); i++) {
                                    if (MyGnssConfigure.getInstance().antennaList.get(i).getType().equals(AtvAntennaAdd.this.typeEdit.getText().toString().trim())) {
                                        CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_model) + AtvAntennaAdd.this.typeEdit.getText().toString().trim() + CommonUtils.getAppString(R.string.AtvAntennaAdd_already_exists));
                                        // Returning here skips setResult and finish, so the screen
                                        // stays open with its input for the user to change the
                                        // type.
                                        return;
                                    }
                                }
                                Antenna antenna2 = new Antenna();
                                String typeName = AtvAntennaAdd.this.typeEdit.getText().toString().trim();
                                String typeDescription = AtvAntennaAdd.this.descriptionEdit.getText().toString().trim();
                                antenna2.setType(typeName);
                                antenna2.setDescription(typeDescription);
                                antenna2.setRadius(radius);
                                antenna2.setL1phase(l1phase);
                                antenna2.setDiff(diff);
                                // Antennas added from this screen are marked non-default.
                                antenna2.setDefault(false);
                                MyGnssConfigure.getInstance().antennaList.add(antenna2);
                                MyGnssConfigure.saveAppSet();
                                CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_Antenna) + antenna2.getType() + CommonUtils.getAppString(R.string.AtvAntennaAdd_Saved));
                            } else {
                                // Edit overwrites every field of the entry at editIndex, its type
                                // included, with no check against the other types, and sets its
                                // default flag to false.
                                Antenna antenna3 = MyGnssConfigure.getInstance().antennaList.get(AtvAntennaAdd.editIndex);
                                String typeName2 = AtvAntennaAdd.this.typeEdit.getText().toString().trim();
                                String typeDescription2 = AtvAntennaAdd.this.descriptionEdit.getText().toString().trim();
                                antenna3.setType(typeName2);
                                antenna3.setDescription(typeDescription2);
                                antenna3.setRadius(radius);
                                antenna3.setL1phase(l1phase);
                                antenna3.setDiff(diff);
                                antenna3.setDefault(false);
                            }
                            Intent intent = new Intent();
                            // Both add and edit return RESULT_CANCELED with an empty intent.
                            AtvAntennaAdd.this.setResult(RESULT_CANCELED, intent);
                            AtvAntennaAdd.this.finish();
                            return;
                        }
                        // Reached only when the diff text fails isNumber, after radius and L1
                        // phase have passed.
                        CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_Bottom_to_measure_height_difference_is_invalid));
                    } else {
                        // Reached when the L1 phase text fails isNumber, so diff is not checked.
                        CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_Invalid_phase_deviation));
                    }
                } else {
                    // Radius text that fails isNumber ends here, before L1 phase or diff are
                    // tested as numbers.
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaAdd_Invalid_radius));
                }
            }
        });
    }

    @Override
    public final void setListener(Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result intent the form keeps its current values.
        if (data == null) {
            return;
        }
        try {
            Bundle b = data.getExtras();
            if (requestCode == 1 && b != null) {
                // If the "list" extra is not an ArrayList, this cast throws and the catch below
                // prints the trace and leaves the form unchanged.
                ArrayList<Antenna> antennaList = (ArrayList<Antenna>) b.getSerializable("list");
                // Only a result of exactly one antenna fills the form, and an empty or longer list
                // is ignored. The description field is not touched, so any text typed there stays.
                if (antennaList != null && antennaList.size() == 1) {
                    Antenna antenna = antennaList.get(0);
                    this.typeEdit.setText(antenna.getType());
                    this.radiusEdit.setText(antenna.getRadius() + "");
                    this.l1PhaseEdit.setText(antenna.getL1phase() + "");
                    this.diffEdit.setText(antenna.getDiff() + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
