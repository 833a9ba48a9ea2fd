/*
 * A helper, not a View, that takes an already inflated settings row and fills in its title, prompt
 * and check icon. It keeps the Activity only to load the checked and unchecked images. When
 * touchable, the row turns gray while pressed and white on release or cancel.
 */
package com.example.customview;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Llayout_button {
    Activity mactivity;
    View myView;
    TextView tv_title,tv_prompt;
    ImageView igv_check_state;
    public LinearLayout llayout;

    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * The view must be a LinearLayout, or the cast below throws, and it must contain
     * igv_check_state, tv_title and tv_prompt, or the set calls fail on null.
     */
    public Llayout_button(Activity mactivity, View view,String title_setting,String prompt_setting,boolean state,boolean touchable,boolean isShowPrompt ){
        this.mactivity = mactivity;
        myView = view;

        igv_check_state = view.findViewById(R.id.igv_check_state);
        tv_title = view.findViewById(R.id.tv_title);
        tv_prompt = view.findViewById(R.id.tv_prompt);
        llayout = (LinearLayout) view;

        tv_title.setText(title_setting);
        tv_prompt.setText(prompt_setting);

        // The same checked or unchecked image choice as setState.
        if(state)igv_check_state.setImageDrawable(this.mactivity.getResources().getDrawable(R.mipmap.set_checked));
        else igv_check_state.setImageDrawable(this.mactivity.getResources().getDrawable(R.mipmap.set_unchecked));

        // Rows that are not touchable get no press color; touches on them keep their default
        // handling.
        if(touchable)view.setOnTouchListener(touchLis);

        // Removes only the prompt's compound drawables; the prompt text stays visible.
        if(!isShowPrompt)tv_prompt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

    }

    public void setVisibility(boolean state){
        if(state)myView.setVisibility(View.VISIBLE);else myView.setVisibility(View.GONE);
    }


    /**
     * Returns false so the row's own click handling still runs after the color change.
     */
    View.OnTouchListener touchLis = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundColor(Color.GRAY);
                    break;
                case MotionEvent.ACTION_UP:
                    // Up and cancel both set white, whatever background the row had before it was
                    // pressed.
                    v.setBackgroundColor(Color.WHITE);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundColor(Color.WHITE);
                    break;
            }
            return false;
        }
    };

    public void setEnable(boolean state){
        // Changes only the row's enabled flag; the child views keep their own.
        llayout.setEnabled(state);
    }
    public void setPrompt(String string){
        tv_prompt.setText(string);
    }

    public void setState(boolean state){
        if(state)igv_check_state.setImageDrawable(this.mactivity.getResources().getDrawable(R.mipmap.set_checked));
        else igv_check_state.setImageDrawable(this.mactivity.getResources().getDrawable(R.mipmap.set_unchecked));
    }

    public void showStateIcon(boolean state){
        if(state){
            igv_check_state.setVisibility(View.VISIBLE);
        } else {
            igv_check_state.setVisibility(View.GONE);
        }
    }
}
