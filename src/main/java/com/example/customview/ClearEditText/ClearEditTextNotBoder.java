/*
 * An EditText with no background that shows a right-hand clear icon while it has focus and holds
 * text, and empties itself when a touch is released over that icon. In init the view registers
 * itself as its own focus and text listener, and both callbacks toggle the icon through
 * setClearIconVisible. hasFoucs carries the focus state from onFocusChange to onTextChanged.
 */
package com.example.customview.ClearEditText;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.example.customview.R;

public class ClearEditTextNotBoder extends EditText implements
        View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;

    public ClearEditTextNotBoder(Context context) {
        this(context, null);
    }

    public ClearEditTextNotBoder(Context context, AttributeSet attrs) {
        //这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextNotBoder(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(
                    R.mipmap.delete2);
        }
        setTextColor(Color.BLACK);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
        // its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
        setBackground(null);
    }


    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A hidden icon leaves the right slot null, so a tap only clears the text while
                // the icon is shown. totalPaddingRight includes the icon, so the range covers the
                // icon and its drawable padding.
                if (getCompoundDrawables()[2] != null) {
                    boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                            (event.getX() < ((getWidth() - getPaddingRight())));
                    if (isInnerWidth) {
                        // Clearing fires onTextChanged, which hides the icon while focused,
                        // because the text is now empty.
                        setText("");
                    }
                }
                break;
        }
        // The event still reaches EditText, so normal touch handling runs as well.
        return super.onTouchEvent(event);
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


    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables
     * 为EditText绘制上去
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Only while focused, so text set in an unfocused field keeps the icon hidden.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
        // Text colour is refreshed on every text change: black when enabled, grey when disabled.
        setTextColor(isEnabled() ? Color.BLACK : Color.GRAY);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
