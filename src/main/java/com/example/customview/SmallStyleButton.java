/*
 * Button whose four constructors each call init only after the superclass has read any XML
 * attributes, so every instance ends up with the cyan background drawable and the small cyan text
 * style.
 */
package com.example.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 自定义按钮，用于统一按钮样式。
 */
public class SmallStyleButton extends Button {

    public SmallStyleButton(Context context) {
        super(context);
        init(context);
    }

    public SmallStyleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallStyleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SmallStyleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Overrides any XML background and the text attributes this style defines.
     * setTextAppearance(int) needs API 23.
     */
    private void init(Context context) {
        setBackgroundResource(R.drawable.btn_drawable_cyan);
        setTextAppearance(R.style.button_small_style_cyan);
    }
}
