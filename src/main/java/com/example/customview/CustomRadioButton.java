/*
 * A RadioButton that replaces the standard indicator with a custom drawable, whichever constructor
 * creates it.
 */
package com.example.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class CustomRadioButton extends RadioButton {
    private Drawable buttonDrawable;

    public CustomRadioButton(Context context) {
        super(context);
        init();
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after super, so this drawable overrides any button drawable set by XML attributes or a
     * style.
     */
    private void init() {
        // 设置自定义按钮图
        setButtonDrawable(R.drawable.custom_radio_button);
    }
}
