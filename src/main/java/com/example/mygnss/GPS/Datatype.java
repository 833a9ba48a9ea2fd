/*
 * Parses and validates numeric input and formats numbers and radian angles, the angles as
 * degrees:minutes:seconds. formatDms and formatCoordinate round seconds through formatPadded and
 * carry a rounded 60 into minutes and degrees; checkValidInput combines isNumeric with toasts.
 * formatDecimal and formatPadded set the process default locale to US, keeping a dot separator.
 */
package com.example.mygnss.GPS;

import android.widget.EditText;

import com.example.mygnss.R;

import java.text.DecimalFormat;
import java.util.Locale;

import utils.CommonUtils;

public final class Datatype {
	/**
	 * Blank text is rejected; anything Double.parseDouble accepts, including "NaN" and "Infinity",
	 * counts. A null str throws, since only NumberFormatException is caught.
	 */
	public static boolean isNumeric(String str) {
		boolean flag = false;

		try {
			if (str.trim().equals(""))
				return false;

			Double.parseDouble(str);
			flag = true;
		} catch (NumberFormatException numberformatexception) {

		}
		return flag;
	}

	/**
	 * Negative decllen returns Double.toString output; otherwise the pattern is "#0" plus decllen
	 * zero decimals, e.g. decllen 3 turns 2.5 into "2.500".
	 */
	public static String formatDecimal(int decllen, double number) {
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("");
		int i = decllen;
		if (i >= 0) {
			stringbuilder = new StringBuilder();
			stringbuilder.append("#0");
			if (i != 0) {
				stringbuilder.append(".");
				for (int j = 0; j < decllen; j++)
					stringbuilder.append("0");

			}
			Locale.setDefault(Locale.US);
			DecimalFormat decimalformat = new DecimalFormat(
					stringbuilder.toString());
			stringbuilder = new StringBuilder();
			stringbuilder.append(decimalformat.format(number));

		} else {
			stringbuilder.append(number);
		}
		return stringbuilder.toString();
	}

	/**
	 * Parses the trimmed text; non-numeric text throws NumberFormatException.
	 */
	public static double readDouble(EditText etkCheck) {
		return Double
				.parseDouble((new StringBuilder()).append(
						"0".equals(etkCheck.getText().toString().trim()) ? etkCheck
								.getText().toString().trim()
								: etkCheck.getText().toString().trim())
						.toString());
	}

	/**
	 * The NaN branch exists because isNumeric accepts "NaN"; non-numeric input toasts only when
	 * pdn is non-empty, NaN always does.
	 */
	public static boolean checkValidInput(EditText etkInput, String pdn) {
		boolean flag = false;
		boolean flag1 = isNumeric((new StringBuilder()).append(
				etkInput.getText().toString()).toString());
		if (!flag1) {
			if (!pdn.equals("")) {
				CommonUtils.showToast(""
						+ pdn
						+ " "
						+ CommonUtils
								.getAppString(R.string.invalid) + "！");

			}

		} else if (Double.isNaN(Double.parseDouble((new StringBuilder())
				.append(etkInput.getText().toString().trim()).toString()))) {
			CommonUtils.showToast((new StringBuilder())
					.append(pdn)
					.append(" ")
					.append(CommonUtils
							.getAppString(R.string.invalid)).append("！")
					.toString());
		} else {
			flag = true;
		}
		return flag;
	}

	public static String formatDms(double ddd) {
		String s1 = "";
		boolean flag = true;
		if (ddd < 0) {
			ddd = Math.abs(ddd);
			flag = false;
		}
		// Works in total seconds; adding 1e-8 before truncating keeps 44.9999999999 degrees from
		// dropping to 44.
		double 秒 = 180 * ddd / Math.PI * 3600;
		double degrees = (int) ((秒 / 3600) + 0.00000001);
		秒 = 秒 - degrees * 3600;

		double minutes = (int) (秒 / 60 + 0.00000001);
		秒 = 秒 - minutes * 60;
		if (秒 < 0) {
			秒 = 0;
		}
		minutes = (int) minutes;
		// Seconds print as whole numbers, so 59.6 would show "60"; that carries into minutes, and
		// 60 minutes into degrees.
		if (formatPadded(0, 秒).startsWith("60")) {
			minutes = minutes + 1;
			秒 = 0;
			if (minutes == 60) {
				minutes = 0;
				degrees = degrees + 1;
			}
		}
		// Above 2π the result is empty, or "-" alone when negative; π/4 gives "45:00:00".
		if (ddd <= 2 * Math.PI) {
			s1 += (int) degrees + ":" + formatPadded(0, minutes) + ":"
					+ formatPadded(0, 秒);
		}

		String result = "";
		if (flag == false) {
			result = "-" + s1;
		} else {
			result = s1;
		}
		return result;
	}

	/**
	 * Like formatDecimal with at least two integer digits: formatPadded(0, 5) is "05",
	 * formatPadded(5, 3.2) is "03.20000".
	 */
	public static String formatPadded(int decllen, double number) {
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("");
		int i = decllen;
		if (i >= 0) {
			stringbuilder = new StringBuilder();
			double abs = Math.abs(number);
			stringbuilder.append("00");

			if (decllen != 0) {
				stringbuilder.append(".");
				for (int j = 0; j < decllen; j++)
					stringbuilder.append("0");

			}
			Locale.setDefault(Locale.US);
			DecimalFormat decimalformat = new DecimalFormat(
					stringbuilder.toString());
			stringbuilder = new StringBuilder();
			stringbuilder.append(decimalformat.format(number));

		} else {
			stringbuilder.append(number);
		}
		return stringbuilder.toString();
	}

	/**
	 * 纬度 gets N or S and two-digit degrees, 经度 gets E or W and three digits, 其他 gets no letter and
	 * three digits.
	 */
	public static String formatCoordinate(double rads, jwd_type type) {
		String 半球 = "";
		if (rads < 0) {
			if (type == jwd_type.纬度) {
				半球 = "S";
			} else if (type == jwd_type.经度) {
				半球 = "W";
			} else {
				半球 = "";
			}

		} else {
			if (type == jwd_type.纬度) {
				半球 = "N";
			} else if (type == jwd_type.经度) {
				半球 = "E";
			} else {
				半球 = "";
			}
		}
		;
		rads = Math.abs(rads);
		// Magnitudes beyond 2π become 0. Seconds keep five decimals, so the carry fires at
		// "60.00000"; latitude π/6 gives "30:00:00.00000N".
		if (rads > Math.PI * 2) {
			rads = 0;
		}
		double 秒 = 180 * rads / Math.PI * 3600;
		double degrees = (int) (秒 / 3600 + 0.00000001);
		秒 = 秒 - degrees * 3600;

		double minutes = (int) (秒 / 60 + 0.00000001);
		秒 = 秒 - minutes * 60;

		if (秒 < 0) {
			秒 = 0;
		}
		if (formatPadded(5, 秒).startsWith("60.0")) {
			minutes = minutes + 1;
			秒 = 0;
			if (minutes == 60) {
				minutes = 0;
				degrees = degrees + 1;
			}
		}

		String s1 = "";
		if (rads <= Math.PI * 2) {
			if (type == jwd_type.纬度) {
				s1 = new DecimalFormat("00").format(degrees) + ":"
						+ formatPadded(0, minutes) + ":" + formatPadded(5, 秒);
				s1 = s1 + 半球;
			} else if (type == jwd_type.经度) {
				s1 = new DecimalFormat("000").format(degrees) + ":"
						+ formatPadded(0, minutes) + ":" + formatPadded(5, 秒);
				s1 = s1 + 半球;
			} else {
				s1 = new DecimalFormat("000").format(degrees) + ":"
						+ formatPadded(0, minutes) + ":" + formatPadded(5, 秒);
			}
		}

		return s1;
	}

	public enum jwd_type {
		经度, 纬度, 其他;

		jwd_type() {
		}
	}
}
