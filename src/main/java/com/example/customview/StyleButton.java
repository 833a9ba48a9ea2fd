/*
 * Button whose four constructors each call init only after the superclass has read any XML
 * attributes, so every instance ends up with the blue background drawable and the black button
 * text style.
 */
package com.example.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 自定义按钮，用于统一按钮样式。
 */
public class StyleButton extends Button {

    public StyleButton(Context context) {
        super(context);
        init(context);
    }

    public StyleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StyleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StyleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs last, so it overrides any XML background and the text attributes this style defines. It
     * needs API 23.
     */
    private void init(Context context) {
        setBackgroundResource(R.drawable.btn_drawable_blue);
        setTextAppearance(R.style.button_style_black);
    }
}
