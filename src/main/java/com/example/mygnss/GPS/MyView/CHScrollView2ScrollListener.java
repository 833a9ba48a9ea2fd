/*
 * Implements CHScrollView2.ScrollStateListener by keeping a final reference to the CHScrollView2
 * given at construction.
 */
package com.example.mygnss.GPS.MyView;

public final class CHScrollView2ScrollListener implements CHScrollView2.ScrollStateListener
{
	public CHScrollView2ScrollListener(CHScrollView2 scrollView2)
	{
		this.scrollView = scrollView2;
	}

	public final CHScrollView2 scrollView;
}
