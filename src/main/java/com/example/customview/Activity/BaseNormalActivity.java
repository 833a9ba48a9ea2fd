/*
 * Provides the same window setup and helpers as BaseActivity but without the template methods.
 * Subclasses set their own content view after super.onCreate, and findViewsFinish is triggered
 * from onContentChanged instead.
 */
package com.example.customview.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gartator.Language.LanguageManager;

public abstract class BaseNormalActivity extends Activity {

    private long lastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageManager.setLanguage(this);
        // Subclasses must call setContentView only after this onCreate returns, because the
        // feature request here has to precede adding content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Android calls this on every content change, so findViewsFinish runs again after each
	 * setContentView.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
        // Runs once the subclass has set its content view, so an override here finds the
        // subclass's views.
        findViewsFinish();
	}
	
	protected void findViewsFinish() {
		
	}
	

    /**
     * 判断是否快速双击
     * @return
     */
	public boolean isFastClick() {
	    long time = System.currentTimeMillis();
		// Returns false and records the time only when more than 500 ms have passed. A quick
		// second tap returns true without moving the timestamp.
		if ( Math.abs(time - lastClickTime) > 500) {
	        lastClickTime = time;
	        return false;
	    }	  
	    return true;
	}
	
	/**
     * 设置View的可见性
     * @param view
     * @param visibility
     */
    protected void setViewVisible(View view, int visibility) {
        if (view == null) {
            return;
        }
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }
	
}
