/*
 * Makes a ListView's measured width equal to the widest measured child, while keeping the height
 * computed by ListView. The width is a running maximum held in maxChildWidth, which setListWidth
 * can overwrite before the next measure pass.
 */
package com.example.mygnss.GPS.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapListView extends ListView {

	public WrapListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public WrapListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	  // 列表宽度取子项中最大的测量宽度
	  @Override 
	    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
	        int measuredHeight = getMeasuredHeight(); 
	        measureChildren(widthMeasureSpec, heightMeasureSpec);  
	        // Only the children currently attached, meaning the rows laid out so far, are measured
	        // here, not every adapter item.
	        for (int i = 0; i < getChildCount(); i++) { 
	            View child = getChildAt(i); 
	            int childWidth = child.getMeasuredWidth(); 
	             // The maximum never shrinks between passes: children of 120 and then 80 leave the
	             // width at 120 unless setListWidth lowers it.
	             maxChildWidth = Math.max(maxChildWidth, childWidth); 
	         } 
	         setMeasuredDimension(maxChildWidth, measuredHeight); 
	     }

    public void setListWidth(int width) 
    { 
             // This only sets a starting floor: after setting 50, a 120-wide child makes the next
             // measure 120.
             maxChildWidth = width; 
             System.out.println("setWidth"); 
    } 

    public int maxChildWidth = 0; 
	
}
