package mapscale.draw.view.ruler;

import android.content.Context;
import android.view.View;

/**
 * Scale ruler view of the map. MapView keeps one; the bar itself is painted by
 * Draw_event.drawScale onto the scale canvas.
 */
public class ScaleRuler extends View {
    public ScaleRuler(Context context) {
        super(context);
    }
}
