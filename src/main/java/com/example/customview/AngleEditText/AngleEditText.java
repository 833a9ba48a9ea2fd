/*
 * An EditText for one angle, written as degrees:minutes:seconds and read or set in radians.
 * setAngleType picks one of three formats, caps the length and resets the value to zero. mySetText
 * formats radians through rad_ddmmss_jwd, and getAngle splits the text on colons and converts it
 * back with DMS_TO_Rad. myAddTextChangedListener attaches an AngleTextWatcher and the clear icon,
 * and mySetText detaches that watcher while it writes. Paste and cut from the context menu are
 * refused with a toast.
 */
package com.example.customview.AngleEditText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.customview.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class AngleEditText extends EditText implements View.OnFocusChangeListener{

    AngleTextWatcher angleWatcher;
    private Drawable mClearDrawable;
    private boolean hasFoucs;
    private AngleTextWatcher.angleTypes aType= AngleTextWatcher.angleTypes.其他;

    public enum jwd_type {经度,纬度,其他}
    private static final int ID_PASTE = android.R.id.paste;

    private void initClearIcon() {
        // Index 2 is the right-hand compound drawable. One set in XML is reused as the clear icon;
        // otherwise the delete2 mipmap is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.delete2);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here, or the icon would have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP||event.getAction() ==MotionEvent.ACTION_DOWN) {
            if (getCompoundDrawables()[2] != null) {
                // The icon lies between the total right padding, which includes the drawable, and
                // the plain right padding. A touch whose x falls in that band counts as a tap on
                // it.
                boolean tappedX = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (tappedX) {
                    // Both the down and the up of such a tap reset the angle to zero and return
                    // false without calling super, so EditText's own touch handling is skipped.
                    mySetText(0.00000000);
                    setSelection(0);
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public AngleEditText(Context context) {
        super(context);
    }

    public AngleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AngleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * aType is set first because mySetText formats by it. π/4 formats as "45:00:00.00000N" (15
     * chars) for 纬度, "045:00:00.00000E" (16) for 经度 and "045:00:00.00000" (15) for 其他. Each cap
     * below is one more than that length.
     */
    public void setAngleType(AngleTextWatcher.angleTypes AngleType){
        aType = AngleType;
        if (AngleType== AngleTextWatcher.angleTypes.纬度){
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }else if (AngleType== AngleTextWatcher.angleTypes.经度){
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        }else{
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }
        mySetText(0.000000);
    }

    /**
     * Call this to get the clear icon and the watcher. Until then angleWatcher is null, and
     * mySetText sets text without detaching anything.
     */
    public void myAddTextChangedListener(){
        initClearIcon();
        angleWatcher= AngleTextWatcher.getNew(this);
        this.addTextChangedListener(angleWatcher);
        this.setBackground(getResources().getDrawable(R.drawable.bg_edittext));
    }

    /**
     * 给edittext呈现出一个角度，值为rad
     * @param value
     */
    public void mySetText(double value){
        if (angleWatcher!=null){
            // Detaching the watcher keeps it from reacting to text written by code; it is
            // reattached after setText.
            AngleEditText.this.removeTextChangedListener(angleWatcher);
        }
        //减到2π以内
        while (value>=3.14159265358979323846*2){
            // Full turns are subtracted until the value is below 2π, so 7.0 ends at about 0.7168.
            // Negative values are left as they are, and rad_ddmmss_jwd shows their sign as S or W.
            value=value-3.14159265358979323846*2;
        }

        if (aType== AngleTextWatcher.angleTypes.纬度){
            this.setText(rad_ddmmss_jwd(value,":", ":", "", 5,AngleEditText.jwd_type.纬度));
        } else if (aType== AngleTextWatcher.angleTypes.经度){
            this.setText(rad_ddmmss_jwd(value,":", ":", "", 5,AngleEditText.jwd_type.经度));
        }else{
            this.setText(rad_ddmmss_jwd(value,":", ":", "", 5,AngleEditText.jwd_type.其他));
        }
        if (angleWatcher!=null){
            AngleEditText.this.addTextChangedListener(angleWatcher);
        }
    }

    /**
     * 判断当前的edittext内容是否是合格的弧度
     * @return
     */
    public boolean checkAngle(){
        // The text passes only if it is at least as long as a formatted value (15, 16 and 15 for
        // 纬度, 经度 and 其他). AngleTextWatcher.dataFilter must also accept every character, given its
        // index and the whole text.
        int rstlen;
        if (aType== AngleTextWatcher.angleTypes.纬度){
            CharSequence mcharseq=this.getText();
            rstlen=mcharseq.length();
            if (rstlen<15)return false;
            for (int i=0;i<mcharseq.length();i++){
                boolean havechecked =AngleTextWatcher.dataFilter(mcharseq.subSequence(i,i+1),mcharseq,i,AngleTextWatcher.angleTypes.纬度);
                if (havechecked==false){
                    return false;
                }
            }
            return true;
        }else if (aType== AngleTextWatcher.angleTypes.经度){
            CharSequence mcharseq=this.getText();
            rstlen=mcharseq.length();
            if (rstlen<16)return false;
            for (int i=0;i<mcharseq.length();i++){
                boolean havechecked =AngleTextWatcher.dataFilter(mcharseq.subSequence(i,i+1),mcharseq,i,AngleTextWatcher.angleTypes.经度);
                if (havechecked==false){
                    return false;
                }
            }
            return true;
        }else {
            CharSequence mcharseq=this.getText();
            rstlen=mcharseq.length();
            if (rstlen<15)return false;
            for (int i=0;i<mcharseq.length();i++){
                boolean havechecked =AngleTextWatcher.dataFilter(mcharseq.subSequence(i,i+1),mcharseq,i,AngleTextWatcher.angleTypes.其他);
                if (havechecked==false){
                    return false;
                }
            }
            return true;
        }
    }


    /**
     * 获取角度，单位为弧度
     * @return
     */
    public double getAngle(){
        double r;
        double df;
        double mf;
        double sf;
        String mystr=this.getText().toString();
        // A limit of -1 keeps trailing empty parts, so "45:00:" yields three parts whose empty
        // seconds part fails to parse.
        String rstStr[] =mystr.split(":",-1);
        String sfStr=rstStr.length>2?rstStr[2]:"";
        //可以得到相应的方向标号
        int fx=1;
        if (aType== AngleTextWatcher.angleTypes.纬度){
            if (mystr.toLowerCase().endsWith("n")){
            }else if (mystr.toLowerCase().endsWith("s")){
                fx=-1;
            }else{
            }
            sfStr=sfStr.replace("n","");
            sfStr=sfStr.replace("s","");
            sfStr=sfStr.replace("N","");
            sfStr=sfStr.replace("S","");
        }else if (aType== AngleTextWatcher.angleTypes.经度){
            if (mystr.toLowerCase().endsWith("e")){
            }else if (mystr.toLowerCase().endsWith("w")){
                fx=-1;
            }else{
            }
            sfStr=sfStr.replace("E","");
            sfStr=sfStr.replace("W","");
            sfStr=sfStr.replace("e","");
            sfStr=sfStr.replace("w","");
        }else{
        }
        // Only exactly three parts are parsed; any other count, or a part that fails to parse,
        // gives 0.0.
        if (rstStr.length==3){
            try {
                df=Double.parseDouble(rstStr[0]);
                mf=Double.parseDouble(rstStr[1]);
                sf=Double.parseDouble(sfStr);
                r=fx*DMS_TO_Rad(df, mf, sf);
                return r;
            } catch (Exception e) {
                return 0.0;
            }
        }else{
            return 0.0;
        }
    }

    public AngleTextWatcher.angleTypes getAngleType(){
        return this.aType;
    }

    //返回度分秒
    public static String rad_ddmmss_jwd(double rad, String dunit, String munit, String sunit, int n, jwd_type angletype) {
        String fxStr;
        // The hemisphere letter is chosen from the sign before the value is made positive; 其他 gets
        // none.
        if (rad < 0.0) {
            if (angletype == jwd_type.纬度) {
                fxStr = "S";
            } else if (angletype == jwd_type.经度) {
                fxStr = "W";
            } else {
                fxStr = "";
            }
        } else {
            if (angletype == jwd_type.纬度) {
                fxStr = "N";
            } else if (angletype == jwd_type.经度) {
                fxStr = "E";
            } else {
                fxStr = "";
            }
        }
        rad = Math.abs(rad);
        if (rad > 3.141592653589793D * 2) {
            rad = 0.0D;
        }
        // t is the angle in arc seconds. The 1e-8 added before truncating keeps floating-point
        // error from dropping a whole degree or minute. For π/4, t is 162000, so d is 45 and m and
        // s are 0.
        double t = 180.0D * rad / 3.141592653589793D * 3600.0D;
        int d = (int) (t / 3600.0D + 1.0E-8D);
        double h = t - 3600.0D * d;
        double mf = h / 60.0D + 1.0E-8D;
        double m = (int) mf;
        double s = h - 60.0D * m;
        // The 1e-8 added to mf can push m one past what h allows, leaving s slightly negative, so
        // s is clamped to zero.
        if (s < 0.0D) {
            s = 0.0D;
        }
        // Seconds that round up to 60 at the chosen precision carry into minutes and degrees.
        if (Angleformatter(n, s).startsWith("60")) {
            s = 0.0D;
            m = m + 1;
            if (m == 60) {
                m = 0;
                d = d + 1;
            }
        }

        String rststr = "";
        if (rad <= 3.141592653589793D * 2) {
            if (angletype == jwd_type.纬度) {
                rststr = rststr + (new DecimalFormat("00")).format((long) d) + dunit;
                rststr = rststr + Angleformatter(0, m) + munit;
                rststr = rststr + Angleformatter(n, s) + sunit;
                rststr = rststr + fxStr;
            } else if (angletype == jwd_type.经度) {
                rststr = rststr + (new DecimalFormat("000")).format((long) d) + dunit;
                rststr = rststr + Angleformatter(0, m) + munit;
                rststr = rststr + Angleformatter(n, s) + sunit;
                rststr = rststr + fxStr;
            } else {
                rststr = rststr + (new DecimalFormat("000")).format((long) d) + dunit;
                rststr = rststr + Angleformatter(0, m) + munit;
                rststr = rststr + Angleformatter(n, s) + sunit;
            }
        }

        return rststr;
    }

    /**
     * The pattern has two integer digits plus n decimals, so n=2 prints 3.14159 as "03.14". n=0
     * gives "00", and a negative n returns the plain string of the value. The separator is fixed
     * to '.', which lets getAngle parse the text in any locale.
     */
    public static String Angleformatter(int n, double rad) {
        if (n < 0) {
            return rad + "";
        } else {
            String formatStr;
            if (n != 0){
                formatStr= "00.";
                for (int i = 0; i < n; i++) {
                    formatStr += "0";
                }
            }else{
                formatStr="00";
            }
            DecimalFormatSymbols sym = new DecimalFormatSymbols();
            sym.setDecimalSeparator('.');
            DecimalFormat f = new DecimalFormat(formatStr, sym);
            return f.format(rad);
        }
    }

    /**
     * The divisors are 180/π, 180·60/π and 180·3600/π. For example, 45, 30, 0 gives about 0.7941,
     * which is 45.5 degrees.
     */
    private double DMS_TO_Rad(double dms, double fen, double miao) {
        return dms / 57.29577951308232 + fen / 3437.746770784939 + miao / 206264.80624709636;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        ClipboardManager cm =   (ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("id:" + id);
        CharSequence paste = cm.getText();
        System.out.println("paste present = " + (paste != null));
        // Paste and cut return false without calling super, so the text is unchanged. Other menu
        // items fall through to EditText.
        if (id == ID_PASTE) {// 点击"粘贴"时，自定义逻辑
            System.out.println("=====在粘贴======");
            Toast toast = Toast.makeText(getContext(), "不能输入粘贴内容，请手动输入！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
            return false;
        } else if (id == android.R.id.cut) {// 剪切
            Toast toast = Toast.makeText(getContext(), "不能剪切！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
