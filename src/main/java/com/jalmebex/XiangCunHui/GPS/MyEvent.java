package com.jalmebex.XiangCunHui.GPS;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class MyEvent// 主要用于资源管理事件
{
    public ArrayAdapter<String> spinnerAdapter = null;// Adapter

    /**
     * Null Items leaves the spinner unchanged. A list with one entry disables it, and any
     * exception is printed and swallowed.
     */
    public void SetSpinnerData(Context context, Spinner s, String[] Items) {
        try {
            if (Items != null) {
                spinnerAdapter = new ArrayAdapter<String>(context,
                        android.R.layout.simple_spinner_item, Items);
                spinnerAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                s.setAdapter(spinnerAdapter);
                if (s.getCount() == 1)
                    s.setEnabled(false);
                else
                    s.setEnabled(true);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * One listener shared by all views. It turns the view gray on press and white on release or
     * cancel; other actions leave the colour unchanged. Returning false lets normal click handling
     * continue.
     */
    public static View.OnTouchListener touchLis = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundColor(Color.GRAY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundColor(Color.WHITE);
                    break;
            }
            return false;
        }
    };
}
