/*
 * Scrolls a CHScrollView2 horizontally to a fixed x offset when run, keeping y at zero.
 */
package callbacks;

import com.example.mygnss.GPS.MyView.CHScrollView2;

public final class ScrollToOffset implements Runnable
{
	public final CHScrollView2 view;
	public final int position;



	public ScrollToOffset(CHScrollView2 view, int position)
	{
		this.view = view;
		this.position = position;
	}


	@Override
	public final void run()
	{
		view.scrollTo(this.position, 0);
	}
}
