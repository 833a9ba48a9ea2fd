/*
 * Base class for activities built from a template. onCreate applies the language, removes the
 * title bar and keeps the screen on, then calls findViews, findViewsFinish, initData and
 * setListener in that order. Subclasses therefore set their layout in findViews and can rely on
 * views existing by initData.
 */
package com.example.customview.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gartator.Language.LanguageManager;

public abstract class BaseActivity extends Activity {
    private long lastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageManager.setLanguage(this);
        // This must come before findViews, because window features have to be requested before a
        // subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViews(savedInstanceState);
        findViewsFinish();
        initData(savedInstanceState);
        setListener(savedInstanceState);
	}
	/**
	 * 用于查找视图
	 */
	protected abstract void findViews(Bundle savedInstanceState);
	
	/**
	 * 用于设置监听器
	 */
	protected abstract void setListener(Bundle savedInstanceState);
	
	protected void findViewsFinish() {
		
	}
	

	  protected abstract void initData(Bundle savedInstanceState);
	

   /**
     * 判断是否快速双击
     * @return
     */
	public boolean isFastClick() {
	    long time = System.currentTimeMillis();
		// Only a gap over 500 ms updates the timestamp. Taps at 1000 and 1300 ms give false then
		// true, and a tap at 1600 ms gives false again, because the second tap did not move the
		// time.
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
        // Values other than the three visibility constants are ignored, and setVisibility is
        // skipped when the view already has the requested value.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }
}
