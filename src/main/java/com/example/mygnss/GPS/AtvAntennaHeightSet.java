/*
 * Antenna height settings screen: it shows the configured antenna parameters, lets the user enter
 * a height and height type, and shows a live phase-centre height. On create it reads the current
 * antenna from the shared MyGnssConfigure singleton. After that, text edits, radio changes and the
 * return from the antenna picker all call refreshPhaseHeight, which goes through calc_phaseHeight.
 * OK writes the height and type back to the singleton, saves settings and sends the computed phase
 * height with CmdOper.set_INS_AntennaHeight. getAntennaHeight is a static helper that formats the
 * stored height and type label for display elsewhere.
 */
package com.example.mygnss.GPS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.mygnss.GPS.Antenna.Antennaheight;
import com.example.mygnss.GPS.AntennaUtil.AtvAntenna_Manager;
import com.example.mygnss.GPS.DevicePack.CmdOper;
import com.example.mygnss.GPS.MyView.WindowTop;
import com.example.mygnss.R;
import com.gartator.Language.LanguageManager;

import utils.CommonUtils;

public class AtvAntennaHeightSet extends Activity {
	public EditText heightInput;
	public TextView typeText;
	public Button okButton;
	public Button cancelButton;
	public TextView antennaTypeText;
	public TextView antenna_L;
	public TextView antenna_V;
	public TextView antenna_R;
	public TextView BtnSelectAntenna;
	public TextView phaseHeightText;

	public RadioButton rodRadio;
	public RadioButton straightRadio;
	public RadioButton slantRadio;
	public RadioGroup heightTypeGroup;

	public LinearLayout heightLayout;
	/**
	 * Comes from the "show" intent extra and stays false without one. When false, the height row
	 * is hidden and OK skips validating and saving the typed height, so the stored height is
	 * reused.
	 */
	public boolean showHeight = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LanguageManager.setLanguage(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.antenna_atv_height_set);
		setTitle(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Antenna_height_setting));

		View windowTopView = findViewById(R.id.window_top);
		new WindowTop(this, windowTopView, CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Antenna_height_setting),
				false);
		TextView textTitle = findViewById(R.id.tv_title);

		heightTypeGroup = findViewById(R.id.radioGroup1);
		rodRadio = findViewById(R.id.rbtn_gangao);
		straightRadio = findViewById(R.id.rbtn_zhigao);
		slantRadio = findViewById(R.id.rbtn_xiegao);
		ImageView image = findViewById(R.id.imageView1);
		BtnSelectAntenna = findViewById(R.id.tv_select_antenna);
		cancelButton = findViewById(R.id.btn_antenna_set_cancel);
		okButton = findViewById(R.id.btn_antenna_set_ok);
		heightLayout = findViewById(R.id.llayout_height);
		heightInput = findViewById(R.id.txt_txg);
		typeText = findViewById(R.id.tv_type);
		phaseHeightText = findViewById(R.id.tv_phaseHeight);
		LinearLayout llay_antenna_parameter = findViewById(R.id.llay_antenna_parameter);
		antennaTypeText = findViewById(R.id.tv_antennaType);
		antenna_R = findViewById(R.id.tv_radius);
		antenna_L = findViewById(R.id.tv_antenna_L);
		antenna_V = findViewById(R.id.tv_antenna_V);

		antennaTypeText.setText(MyGnssConfigure.getInstance().getAntenna().getType());
		antenna_R.setText("" + MyGnssConfigure.getInstance().getAntenna().getRadius());
		antenna_L.setText("" + MyGnssConfigure.getInstance().getAntenna().getL1phase());
		antenna_V.setText("" + MyGnssConfigure.getInstance().getAntenna().getDiff());

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			showHeight = bundle.getBoolean("show");
		}

		// The text is set before the TextWatcher is attached, so this initial value does not
		// trigger a refresh; the explicit call on the next line covers that.
		heightInput.setText(CommonUtils.formatDecimal(MyGnssConfigure.getInstance().getAntenna_height()));

		// Uses the stored height type because no radio button is checked yet at this point.
		refreshPhaseHeight(MyGnssConfigure.getInstance().getAntenna().getHeightType());
		heightInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				refreshPhaseHeight(getSelectedHeightType(AtvAntennaHeightSet.this));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		if (showHeight) {
			heightLayout.setVisibility(View.VISIBLE);
		} else {
			heightLayout.setVisibility(View.GONE);
		}
		// Only rod height is offered; the other options are hidden below
		Antennaheight initialType = Antennaheight.杆高;
		switch (initialType) {
		case 斜高:
			slantRadio.setChecked(true);
			typeText.setText(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_slant_height));
			break;
		case 杆高:
			rodRadio.setChecked(true);
			typeText.setText(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Rod_height));
			break;
		case 直高:
			straightRadio.setChecked(true);
			typeText.setText(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Straight_height));
			break;
		default:
			break;
		}

		slantRadio.setVisibility(View.GONE);
		straightRadio.setVisibility(View.GONE);
		heightTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rbtn_gangao) {
					typeText.setText(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Rod_height));
				} else if (checkedId == R.id.rbtn_zhigao) {
					typeText.setText(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Straight_height));
				} else if (checkedId == R.id.rbtn_xiegao) {
					typeText.setText(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_slant_height));
				}
				refreshPhaseHeight(getSelectedHeightType(AtvAntennaHeightSet.this));
			}
		});

		// The picker label has the form "type(description)", or just the type when the description
		// is empty; onActivityResult repeats this after a new antenna is picked.
		if (MyGnssConfigure.getInstance().getAntenna().getDescription().equals("")) {
			BtnSelectAntenna.setText(MyGnssConfigure.getInstance().getAntenna().getType());
		} else {
			BtnSelectAntenna.setText(MyGnssConfigure.getInstance().getAntenna().getType() + "("
					+ MyGnssConfigure.getInstance().getAntenna().getDescription() + ")");
		}
		BtnSelectAntenna.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent();
				mainIntent.setClass(AtvAntennaHeightSet.this, AtvAntenna_Manager.class);
				// Request code 1 is the only code onActivityResult handles.
				AtvAntennaHeightSet.this.startActivityForResult(mainIntent, 1);
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AtvAntennaHeightSet.this.finish();
			}
		});

		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeated taps within the rapid-call window are ignored, so the command is not
				// sent twice.
				if(CommonUtils.isRapidCall()){
					return;
				}
				if (showHeight) {
					if (!Datatype.checkValidInput(heightInput,
							CommonUtils.getAppString(R.string.AtvAntennaHeightSet_High_antenna))) {
						return;
					}
					double h = Datatype.readDouble(heightInput);
					if (h < 0) {
						CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Antenna_height_cannot_be_less_than_0));
						return;
					}
					// A slant height below the antenna radius has no real vertical component, so
					// it is rejected here instead of being silently clamped by calc_phaseHeight.
					if (slantRadio.isChecked()) {
						if (h < MyGnssConfigure.getInstance().getAntenna().getRadius()) {
							CommonUtils.showToast(
									CommonUtils.getAppString(R.string.AtvAntennaHeightSet_The_antenna_height_is_invalid_the_slope_height_should_be_greater_than_the_antenna_radius)
											+ MyGnssConfigure.getInstance().getAntenna().getRadius() + "m");
							return;
						}
					}
					MyGnssConfigure.getInstance().setAntenna_height(h);
					MyGnssConfigure.saveAppSet();
				}
				// The height type is saved even when the height row is hidden; the phase height
				// sent to the device uses the stored height, which may not match the hidden input.
				MyGnssConfigure.getInstance().getAntenna().setHeightType(getSelectedHeightType(AtvAntennaHeightSet.this));
				// is_ins_cmdmsg is false here, so the extra 0.05 offset is not applied to the
				// value sent.
				CmdOper.set_INS_AntennaHeight(calc_phaseHeight(MyGnssConfigure.getInstance().getAntenna().getHeightType(),
						MyGnssConfigure.getInstance().getAntenna_height(), false));
				MyGnssConfigure.saveAppSet();
				Intent mIntent = new Intent();
				setResult(RESULT_CANCELED, mIntent);
				finish();
			}
		});

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns without changing the label when the input is not numeric, so partial input such as
	 * "-" or "" leaves the previous phase height on screen.
	 */
	public final void refreshPhaseHeight(Antennaheight heightType) {
		String value = heightInput.getText().toString().trim();
		if (!Datatype.isNumeric(value)) {
			return;
		}
		double phaseHeight = calc_phaseHeight(heightType, Datatype.readDouble(heightInput),false);
		phaseHeightText.setText(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Phase_center_height) + CommonUtils.formatDecimal(phaseHeight));

	}

	/**
	 * Converts a measured height to the phase-centre height using the current antenna's L1phase,
	 * diff and radius. For 直高 it adds L1phase. For 杆高 it adds L1phase plus diff, for example 2.0 +
	 * 0.1 + 0.05 = 2.15. For 斜高 it takes the vertical leg of the slant, for example radius 0.9 and
	 * slant 1.5 give sqrt(2.25 - 0.81) = 1.2, then adds L1phase. An unmatched type returns the
	 * height unchanged.
	 */
	public static double calc_phaseHeight(Antennaheight heightType, double antenna_height,boolean is_ins_cmdmsg) {
		double phaseHeight = antenna_height;
		switch (heightType) {
		case 直高:
			phaseHeight = antenna_height + MyGnssConfigure.getInstance().getAntenna().getL1phase();
			break;
		case 斜高:
			if (antenna_height >= MyGnssConfigure.getInstance().getAntenna().getRadius()) {
				double h = Math.pow(antenna_height, 2) - Math.pow(MyGnssConfigure.getInstance().getAntenna().getRadius(), 2);
				phaseHeight = Math.sqrt(h) + MyGnssConfigure.getInstance().getAntenna().getL1phase();
			} else {
				phaseHeight = MyGnssConfigure.getInstance().getAntenna().getL1phase();
			}
			break;
		case 杆高:
			phaseHeight = antenna_height + MyGnssConfigure.getInstance().getAntenna().getL1phase() + MyGnssConfigure.getInstance().getAntenna().getDiff();
			break;
		default:
			break;
		}
		// When requested, 0.05 is added after the type-specific result.
		if(is_ins_cmdmsg){
			phaseHeight += 0.05;
		}
		return phaseHeight;
	}

	/**
	 * Checks the buttons in the order 直高, 杆高, 斜高. When no button is checked it falls back to 直高.
	 */
	public static Antennaheight getSelectedHeightType(AtvAntennaHeightSet set) {
		if (set.straightRadio.isChecked()) {
			return Antennaheight.直高;
		} else if (set.rodRadio.isChecked()) {
			return Antennaheight.杆高;
		} else if (set.slantRadio.isChecked()) {
			return Antennaheight.斜高;
		}
		return Antennaheight.直高;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker that returns no intent leaves the label and phase height as they were, even if
		// the antenna changed.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 1:
			if (MyGnssConfigure.getInstance().getAntenna().getDescription().equals("")) {
				BtnSelectAntenna.setText(MyGnssConfigure.getInstance().getAntenna().getType());
			} else {
				BtnSelectAntenna.setText(MyGnssConfigure.getInstance().getAntenna().getType() + "("
						+ MyGnssConfigure.getInstance().getAntenna().getDescription() + ")");
			}
			// The new antenna's L1phase, diff and radius feed into the phase height, so it is
			// recomputed with the selected type.
			refreshPhaseHeight(getSelectedHeightType(AtvAntennaHeightSet.this));
			break;
		}
	}
	
	/**
	 * Builds text of the form "height(type label)" from the stored configuration, for example
	 * "1.8(" + the rod height label + ")". An unmatched type gives empty parentheses. Any
	 * exception is printed and yields an empty string.
	 */
	public static String getAntennaHeight() {
		String result = "";
		try {			
			String heightType= "";
			switch (MyGnssConfigure.getInstance().getAntenna().getHeightType()) {
			case 斜高:
				heightType = CommonUtils.getAppString(R.string.AtvAntennaHeightSet_slant_height);
				break;
			case 杆高:
				heightType = CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Rod_height);
				break;
			case 直高:
				heightType = CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Straight_height);
				break;
			}
			result = MyGnssConfigure.getInstance().getAntenna_height()+"("+heightType+")";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
