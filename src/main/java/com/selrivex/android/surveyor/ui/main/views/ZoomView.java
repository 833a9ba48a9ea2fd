/*
 * Vertical pair of zoom-in and zoom-out image buttons that pass taps to an OnZoomViewClickListener
 * and switch to greyed images at the zoom limits. Only the constructor that takes a listener
 * builds the buttons; the other two constructors leave them unset.
 */
package com.selrivex.android.surveyor.ui.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrivex.android.surveyor.R;

public class ZoomView extends LinearLayout {
    private OnZoomViewClickListener mListener;
    private ImageView zoomIn;
    private ImageView zoomOut;

    public interface OnZoomViewClickListener {
        void onZoomOutClick();

        void onZoomInClick();
    }

    public ZoomView(Context context) {
        super(context);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomView(Context context, OnZoomViewClickListener listener) {
        super(context);

        final float density = getResources().getDisplayMetrics().density;
        // The button side is 130/3.5 density units. For example, at density 2 it is (int)(260/3.5)
        // = 74 pixels.
        final int zoomSize = (int) (130f * density / 3.5f);
        LinearLayout.LayoutParams zoombtnParam = new LinearLayout.LayoutParams(
                zoomSize,
                zoomSize);
        zoomIn = new ImageView(context);
        zoomIn.setId(R.id.zoomin_view);
        zoomIn.setLayoutParams(zoombtnParam);
        zoomIn.setScaleType(ImageView.ScaleType.FIT_XY);
        zoomIn.setImageResource(R.drawable.zoomin_v);
        zoomIn.setClickable(true);
        // Both buttons share onClickListener, which tells them apart by identity.
        zoomIn.setOnClickListener(onClickListener);

        zoomOut = new ImageView(context);
        zoomOut.setId(R.id.zoomout_view);
        zoomOut.setLayoutParams(zoombtnParam);
        zoomOut.setScaleType(ImageView.ScaleType.FIT_XY);
        zoomOut.setImageResource(R.drawable.zoomout_v);
        zoomOut.setClickable(true);
        zoomOut.setOnClickListener(onClickListener);

        setOrientation(LinearLayout.VERTICAL);
        addView(zoomIn);
        addView(zoomOut);
        this.mListener = listener;
    }

    public void setZoomBitmap(float zoom, float max, float min) {
        try {
            // Exact float comparisons choose the case. Strictly between the limits, both buttons
            // are normal; equal to min greys zoom-out; equal to max greys zoom-in; and a value
            // outside the range changes nothing. Any exception, including one from buttons that
            // were never built, is printed and ignored.
            if (zoom < max && zoom > min) {
                // 通常绘制
                zoomIn.setImageResource(R.drawable.zoomin_v);
                zoomOut.setImageResource(R.drawable.zoomout_v);

            } else if (zoom == min) {
                // 缩小按钮变灰
                zoomOut.setImageResource(R.drawable.zoomout_v_disabled);
                zoomIn.setImageResource(R.drawable.zoomin_v);

            } else if (zoom == max) {
                // 放大按钮变灰
                zoomIn.setImageResource(R.drawable.zoomin_v_disabled);
                zoomOut.setImageResource(R.drawable.zoomout_v);

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initialisers run after super() but before the constructor body, so this is already set
     * when the buttons are wired to it.
     */
    public OnClickListener onClickListener = new OnClickListener() {
        public void onClick(View view) {
            if (view.equals(zoomIn)) { // zoom in
                mListener.onZoomInClick();
            } else if (view.equals(zoomOut)) { // zoom out
                mListener.onZoomOutClick();
            }
        }

    };
}
