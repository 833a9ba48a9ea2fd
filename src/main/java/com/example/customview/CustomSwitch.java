/*
 * A Switch whose thumb, track and text appearance are set from this app's resources, whichever
 * constructor creates it.
 */
package com.example.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class CustomSwitch extends Switch {

    public CustomSwitch(Context context) {
        super(context);
        init(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public CustomSwitch(Context context,AttributeSet attrs,int defStyle,int defStyleres){
        super(context,attrs,defStyle,defStyleres);
        init(context);
    }

    /**
     * Runs after super, so these drawables and the text style replace any thumb, track or text
     * appearance set by XML attributes or a theme.
     */
    private void init(Context context) {
        setThumbDrawable(getResources().getDrawable(R.drawable.thumb));
        setTrackDrawable(getResources().getDrawable(R.drawable.track));
        setSwitchTextAppearance(context, R.style.SwitchStyle); // 应用文字样式
    }


}
