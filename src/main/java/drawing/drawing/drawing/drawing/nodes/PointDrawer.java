/*
 * Draws edit handles over a line's vertices in screen space, picking the style from the current
 * map command. Each vertex goes through Drawfun.GeoToScreen and is drawn as a square via
 * Draw_event. In add-point mode, drawNode adds larger cross-marked handles at open-line ends and
 * segment midpoints; in delete-point mode each sampled vertex gets a square with an X; otherwise
 * it gets a square in the pinch-point color. The step argument samples vertices, so step 2 marks
 * indexes 0, 2, 4.
 */
package drawing.drawing.drawing.drawing.nodes;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapSetUtil;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GsLibDraw;

import java.util.ArrayList;

public class PointDrawer {
    public static void drawNodes(int layerId, boolean isClosed, ArrayList<GcGePoint3d> points, int step) {
        float baseRadius;
        GsLibDraw.getBaseDrawScale();

        // Sets the half-size of the square handles: 25 times the draw scale in the three editing
        // commands and 5 times otherwise. With scale 2 that gives squares 100 or 20 units wide.
        if (GsLibDraw.getCommand() == MapView.CommandTypes.moveNodePoint
                || GsLibDraw.getCommand() == MapView.CommandTypes.lineAddPoint
                || GsLibDraw.getCommand() == MapView.CommandTypes.lineDeletePoint) {
            baseRadius = GsLibDraw.getBaseDrawScale() * 25;
        } else {
            baseRadius = GsLibDraw.getBaseDrawScale() * 5;
        }

        if (GsLibDraw.getCommand() == MapView.CommandTypes.lineAddPoint) {
            float smallRadius = GsLibDraw.getBaseDrawScale() * 5;
            for (int i = 0; i < points.size(); i += step) {
                GcGePoint3d point = Drawfun.GeoToScreen(points.get(i).x, points.get(i).y);
                Draw_event.androidDrawRect(layerId,
                        (float) (point.x - smallRadius), (float) (point.y - smallRadius),
                        (float) (point.x + smallRadius), (float) (point.y + smallRadius),
                        2, false, 1, false
                );
            }
            float radius = GsLibDraw.getBaseDrawScale() * 25;
            // Open lines get handles at both ends and at the midpoints of their n-1 segments.
            // Closed lines get only midpoints, n of them, because the modulo wraps the last
            // segment back to vertex 0. For 4 points, open gives 2 end and 3 mid handles, and
            // closed gives 4 mid handles.
            for (int i = 0; i <= points.size() - 1; i++) {
                if (!isClosed && (i == 0 || i == points.size() - 1)) {
                    GcGePoint3d point = Drawfun.GeoToScreen(points.get(i).x, points.get(i).y);
                    drawNode(layerId, point, radius);
                }
                // Stops before pairing the last vertex with vertex 0, a closing segment an open
                // line lacks. A single open point gets only its end handle.
                if (i == points.size() - 1 && !isClosed) break;

                GcGePoint3d start = Drawfun.GeoToScreen(points.get(i).x, points.get(i).y);
                GcGePoint3d end = Drawfun.GeoToScreen(points.get((i + 1) % points.size()).x, points.get((i + 1) % points.size()).y);
                double midX = (start.x + end.x) / 2;
                double midY = (start.y + end.y) / 2;
                drawNode(layerId, new GcGePoint3d(midX, midY), radius);
            }
        } else if (GsLibDraw.getCommand() == MapView.CommandTypes.lineDeletePoint) {
            for (int i = 0; i < points.size(); i += step) {
                GcGePoint3d point = Drawfun.GeoToScreen(points.get(i).x, points.get(i).y);
                Draw_event.androidDrawRect(layerId,
                        (float) (point.x - baseRadius), (float) (point.y - baseRadius),
                        (float) (point.x + baseRadius), (float) (point.y + baseRadius),
                        2, false, 1, false
                );
                // The two diagonals reach baseRadius/2 each way and are drawn on layer 0 whatever
                // layerId is.
                Draw_event.androidDrawLine(0, (float) (point.x - baseRadius / 2), (float) (point.y - baseRadius / 2),
                        (float) (point.x + baseRadius / 2), (float) (point.y + baseRadius / 2),
                        1, false, 2, false);
                Draw_event.androidDrawLine(0, (float) (point.x - baseRadius / 2), (float) (point.y + baseRadius / 2),
                        (float) (point.x + baseRadius / 2), (float) (point.y - baseRadius / 2),
                        1, false, 2, false);
            }
        } else {
            for (int i = 0; i < points.size(); i += step) {
                GcGePoint3d point = Drawfun.GeoToScreen(points.get(i).x, points.get(i).y);
                Draw_event.androidDrawRect(layerId,
                        (float) (point.x - baseRadius), (float) (point.y - baseRadius),
                        (float) (point.x + baseRadius), (float) (point.y + baseRadius),
                        MapSetUtil.getPinchPointColor(), false, 1, false
                );
            }
        }
    }

    /**
     * Draws one add-point handle: an outer square of half-size length, an inner square of
     * half-size 5 times the scale, and a plus on layer 0 whose arms reach length/2. With scale 1
     * and length 25, that is a 50-wide square, a 10-wide core and arms of 12.5.
     */
    public static void drawNode(int layerId, GcGePoint3d position, float length) {
        Draw_event.androidDrawRect(layerId,
                (float) (position.x - length), (float) (position.y - length),
                (float) (position.x + length), (float) (position.y + length),
                2, false, 1, false
        );

        float radius = GsLibDraw.getBaseDrawScale() * 5;
        Draw_event.androidDrawRect(layerId,
                (float) (position.x - radius), (float) (position.y - radius),
                (float) (position.x + radius), (float) (position.y + radius),
                1, false, 1, false);

        Draw_event.androidDrawLine(0, (float) position.x, (float) (position.y - length / 2),
                (float) position.x, (float) (position.y + length / 2), 1, false, 2, false);
        Draw_event.androidDrawLine(0, (float) (position.x - length / 2), (float) position.y,
                (float) (position.x + length / 2), (float) position.y, 1, false, 2, false);
    }
}
