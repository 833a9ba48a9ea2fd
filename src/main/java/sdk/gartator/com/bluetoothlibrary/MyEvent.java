/*
 * Gives pressed views visual feedback and fills spinners. Both touch listeners turn a view gray on
 * press and white on release or cancel. TextViewTouch can also clear the gray when the finger
 * moves. SetSpinnerData builds an adapter from a string array.
 */
package sdk.gartator.com.bluetoothlibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class MyEvent {
public static View.OnTouchListener touchLis=new View.OnTouchListener() {//textviewClick background changed
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK strips the pointer-index bits, so multi-touch events compare against the
		// base action codes.
		switch (event.getAction()&MotionEvent.ACTION_MASK)
		{	
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundColor(Color.GRAY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundColor(Color.WHITE);
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
};
public static class TextViewTouch implements View.OnTouchListener{
	boolean moveClear;
	public TextViewTouch(){}
	public TextViewTouch(boolean moveClear) {
		this.moveClear=moveClear;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()&MotionEvent.ACTION_MASK)
		{	
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundColor(Color.GRAY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_MOVE:
				// Only with moveClear set does a move drop the highlight, and the no-argument
				// constructor leaves it false.
				if(moveClear){
					v.setBackgroundColor(Color.WHITE);
				}
				break;
		}
		return false;
	}
	
}
private ArrayAdapter<String> spinnerAdapter;
public void SetSpinnerData(Context context, Spinner spinner, String[] array){
	try {
		if (array != null) {

			spinnerAdapter = new ArrayAdapter<String>(context,
					android.R.layout.simple_spinner_item, array);
			spinnerAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(spinnerAdapter);
			// A one-item spinner is disabled, and a null array leaves the spinner untouched.
			if (spinner.getCount() == 1)
				spinner.setEnabled(false);
			else
				spinner.setEnabled(true);
		}

	} catch (Exception ex) {
		ex.printStackTrace();
	}
}
}
