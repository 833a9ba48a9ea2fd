/*
 * A LinearLayout that shows an image beside a single-line scrolling text and flashes a pressed
 * background when touched. Only the two-argument constructor inflates the child layout and applies
 * the customSrc and text attributes. The other constructors only call init, so tv_text and igv
 * stay null there, which is why the setters check for null. Every instance shares one static flag
 * that shows or hides its text each time onDraw runs.
 */
package com.example.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomImageTextButton extends LinearLayout {

    TextView tv_text;
    ImageView igv;

    private Handler handler = new Handler();
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP, so the delayed runnable can tell whether the
     * press has already been restored.
     */
    private boolean shouldRestoreBackground = false;

    // 静态布尔变量，用于控制所有 TextView 的可见性
    private static boolean isTextViewVisible = true;

    /**
     * The resting background, reapplied after each press; setNormalBackgroundId replaces it.
     */
    private int normalBackgroundId = R.drawable.btn_selector_white;

    // 静态方法，用于设置所有 TextView 的可见性
    public static void setAllTextViewsVisible(boolean isVisible) {
        // Nothing is redrawn here, so each button picks up the new value on its next onDraw.
        isTextViewVisible = isVisible;
    }

    public CustomImageTextButton(Context context) {
        super(context);
        init(context);
    }

    public CustomImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before the attributes are applied, because it assigns igv and tv_text.
        initView(context);

        // 获取自定义按钮的 XML 属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomImageTextButton);
        // -1 marks a missing customSrc attribute, so the inflated layout's own image is kept.
        int imageResId = a.getResourceId(R.styleable.CustomImageTextButton_customSrc, -1);
        String textValue = a.getString(R.styleable.CustomImageTextButton_text);
        a.recycle();

        // 设置图片资源
        if (imageResId != -1) {
            igv.setImageResource(imageResId);
        }

        // 设置文本内容
        if (textValue != null) {
            tv_text.setText(textValue);
        }

        // Runs last, so the normal background replaces any background the attributes set.
        init(context);

    }

    public CustomImageTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CustomImageTextButton(Context context,AttributeSet attrs,int defStyle,int defstyleres){
        super(context,attrs,defStyle,defstyleres);
        init(context);
    }

    private void init(Context context){
        setNormalBackground();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setBackgroundResource(R.drawable.btn_bg_cyan_pressed);
                    shouldRestoreBackground = true;

                    // 延迟一段时间后恢复背景
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Restores only if no ACTION_UP came first. For example, down at 0 ms
                            // and up at 100 ms: the up restores the background and clears the
                            // flag, so this does nothing at 300 ms. Down at 0 ms and held until
                            // 500 ms: the background returns to normal at 300 ms while the finger
                            // is still down.
                            if (shouldRestoreBackground) {
                                setNormalBackground();
                                shouldRestoreBackground = false;
                            }
                        }
                    }, 300); // 中间延迟 300 毫秒
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    setNormalBackground();
                    shouldRestoreBackground = false;
                }
                // Returning false leaves the event to the view's own touch handling, so click
                // listeners still fire.
                return false;
            }
        });
    }

    public void setNormalBackgroundId(int id){
        normalBackgroundId = id;
        setNormalBackground();
    }

    public void setTextColor(int color){
        // tv_text is null when the button was built by a constructor other than the two-argument
        // one.
        if(tv_text != null)tv_text.setTextColor(color);
    }


    private void setNormalBackground(){
        setBackgroundResource(normalBackgroundId);
    }

    private void initView(Context context){

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children to this button, so the lookups
        // below search this view.
        View layout = inflater.inflate(R.layout.layout_image_text,this);

        igv = layout.findViewById(R.id.igv);
        tv_text = layout.findViewById(R.id.tv_text);
        tv_text.setTextColor(Color.BLACK);
        // A marquee scrolls only when the text is selected and kept on one line, so these settings
        // work together with the ellipsize below.
        tv_text.setSelected(true);
        tv_text.setHorizontallyScrolling(true);
        tv_text.setSingleLine(true);
        tv_text.setFocusable(true);
        tv_text.setFocusableInTouchMode(true);

        tv_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv_text.setMarqueeRepeatLimit(-1); // 设置无限循环滚动

    }

    public void setImageResource(int resourceId){
        if(igv != null)igv.setImageResource(resourceId);
    }

    public void setText(String string){
        if(tv_text != null)tv_text.setText(string);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 检查是否需要隐藏 TextView
        if (tv_text != null) {
            if (isTextViewVisible) {
                tv_text.setVisibility(VISIBLE);
            } else {
                tv_text.setVisibility(GONE);
            }
        }
    }

}
