/*
 * Static helpers that read numbers from EditText fields and format angles and numbers as text.
 * CheckTextViewValue validates with isdouble and reports failures as a toast through
 * GsMapModuleUtil. Rad_ddmmss uses Angleformatter for zero-padded minutes and seconds. Both
 * formatters set the JVM default locale to US on each call, which affects any later default-locale
 * formatting in the process.
 */
package com.jalmebex.XiangCunHui.GPS;

import android.widget.EditText;

import com.jalmebex.XiangCunHui.GsMapModuleUtil;
import com.jalmebex.XiangCunHui2.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class Datatype // 静态方法
{

    /**
     * Returns false for blank or non-numeric text, for NaN, and for values of 0 or less when
     * mustBePositive is set; the text and non-positive checks stay silent when label is empty.
     */
    public static boolean CheckTextViewValue(EditText edt, String label,
                                             boolean mustBePositive) {
        boolean result = true;
        String sValue = edt.getText().toString();
        if (isdouble(sValue)) {
            result = true;
        } else {
            if (!label.equals(""))
                GsMapModuleUtil.myToast(label + " " + GsMapModuleUtil.getString(R.string.invalid) + "！");
            result = false;
            return result;
        }
        double dValue = Double.parseDouble(edt.getText().toString().trim());
        // The text "NaN" passes isdouble, so it is rejected here; this toast appears even when
        // label is empty.
        if (Double.isNaN(dValue)) {
            GsMapModuleUtil.myToast(label + " " + GsMapModuleUtil.getString(R.string.invalid) + "！");
            result = false;
            return result;
        }
        // The non-short-circuit & evaluates both sides but gives the same result as && for
        // booleans.
        if (mustBePositive & (dValue <= 0)) {
            if (!label.equals(""))
                GsMapModuleUtil.myToast(label + " " + GsMapModuleUtil.getString(R.string.invalid) + "！");
            result = false;
            return result;
        }
        return result;
    }

    /**
     * Example: 0.5 rad is 103132.4 arcseconds, giving dd=28, mm=38 and ss≈52.40, so with sDecimal
     * 2 the output is 28, 38 and 52.40 joined by the unit strings.
     */
    public static String Rad_ddmmss(double Dates, String ddUnit,
                                    String mmUnit, String ssUnit, int sDecimal) {
        String SDate = "";
        int negative = 1;

        if (Dates < 0) {
            negative = -1;
            Dates = Math.abs(Dates);
        }

        double radians = Dates;
        Dates = Dates * 180 / Math.PI * 3600;
        // The small nudge keeps values such as 44.99999999 that stand for a whole degree from
        // truncating down one.
        int dd = (int) ((Dates / 3600.0) + 0.00000001); //加0.00000001避免浮点误差
        Dates = Dates - dd * 3600;
        int mm = (int) ((Dates / 60.0) + 0.00000001);
        double ss = Dates - mm * 60;

        if (ss < 0) {
            ss = 0;
        }
        // Seconds that round up to 60 at the chosen precision carry into minutes and degrees.
        if (Angleformatter(sDecimal, ss).startsWith("60")) {
            ss = 0;
            mm++;
            if (mm >= 60) {
                mm = 0;
                dd++;
            }
        }
        // A magnitude above 2π produces only an empty string, or "-" when the input was negative.
        if (radians <= Math.PI * 2) {
            SDate += dd + ddUnit + Angleformatter(0, mm) + mmUnit
                    + Angleformatter(sDecimal, ss) + ssUnit;
        }

        if (negative == -1) {
            SDate = "-" + SDate;
        }

        return SDate;

    }

    /**
     * A pattern of "00" plus sDecimal decimal zeros always pads to two integer digits, e.g. (2,
     * 5.456) gives "05.46"; a negative sDecimal falls back to Double's own toString.
     */
    public static String Angleformatter(int sDecimal, double dValue) {
        String SValue = "";
        if (sDecimal >= 0) {
            String pattern = "";
            int i;
            if (sDecimal != 0) {
                pattern = "00.";
                for (i = 0; i <= sDecimal - 1; i++) {
                    pattern += "0";
                }
            } else {
                pattern = "00";
            }
            // The locale is set before the DecimalFormat is built so the separator is a dot.
            Locale.setDefault(Locale.US);
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            SValue = decimalFormat.format(dValue);
        } else {
            SValue = dValue + "";
        }
        return SValue;
    }

    /**
     * Blank text and anything Double.parseDouble rejects both return false.
     */
    public static boolean isdouble(String value) {
        boolean result = false;
        try {
            if (value.trim().equals("")) {
                result = false;
            } else {
                Double.parseDouble(value);
                result = true;
            }
        } catch (NumberFormatException e) {
            result = false;
        }
        return result;
    }

    /**
     * Same as Angleformatter, but the "#0" pattern does not pad the integer part, e.g. (2, 5.456)
     * gives "5.46".
     */
    public static String myFormatter(int sDecimal, double dValue) {
        String SValue = "";
        if (sDecimal >= 0) {
            String pattern = "";
            int i;
            if (sDecimal != 0) {
                pattern = "#0.";
                for (i = 0; i <= sDecimal - 1; i++) {
                    pattern = pattern + "0";
                }
            } else {
                pattern = "#0";
            }
            Locale.setDefault(Locale.US);
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            SValue = decimalFormat.format(dValue);
        } else {
            SValue = dValue + "";
        }

        return SValue;
    }

    /**
     * No validation is done here; text that isdouble rejects throws NumberFormatException.
     */
    public static double GetDoubleFormText(EditText edt) {
        return Double.parseDouble(edt.getText().toString().trim());
    }


}
