/*
 * Runnable that sets a CHScrollView2's horizontal scroll to the stored value, with the vertical
 * scroll reset to zero.
 */
package callbacks;

import com.example.mygnss.GPS.MyView.CHScrollView2;

public final class ScrollToPosition implements Runnable
{
	public final CHScrollView2 view;
	public final int position;



	public ScrollToPosition(CHScrollView2 view, int position)
	{
		this.view = view;
		this.position = position;

	}



	@Override
	public final void run()
	{

		view.scrollTo(this.position,0);

	}
}
