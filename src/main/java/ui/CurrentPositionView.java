/*
 * Binds three TextViews from a supplied layout view and writes a position into them as text
 * labelled B, L and H. The constructor must receive a view that contains those ids before
 * showPosition is called.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import com.example.mygnss.GPS.Datatype;
import com.example.mygnss.R;

public final class CurrentPositionView {
    public TextView latitudeView;
    public TextView longitudeView;
    public TextView heightView;

    public CurrentPositionView(View v) {
        latitudeView = v.findViewById(R.id.tv_current_latitude);
        longitudeView = v.findViewById(R.id.tv_current_longitude);
        heightView = v.findViewById(R.id.tv_currenth_heigth);
    }

    public final void showPosition(double latitude, double longitude, double height) {
        latitudeView.setText("B: " + Datatype.formatCoordinate(latitude, Datatype.jwd_type.纬度));
        longitudeView.setText("L: " + Datatype.formatCoordinate(longitude, Datatype.jwd_type.经度));
        // Height is printed with four decimals through formatDecimal, while latitude and longitude
        // use the coordinate formatter with their jwd_type.
        heightView.setText("H: " + Datatype.formatDecimal(4, height));
    }
}
