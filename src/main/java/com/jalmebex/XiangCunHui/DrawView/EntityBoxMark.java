/*
 * Draws animated dashed cyan rectangles around map boxes on the dynamic tag canvas. startDraw sets
 * either one box with an optional label or a list of boxes, and turns drawing on. While drawing is
 * on, each draw call clears the tag layer, advances the dash phase and paints. stopDraw turns
 * drawing off and empties the box list. A shared instance is held statically and can be replaced
 * with setInstance.
 */
package com.jalmebex.XiangCunHui.DrawView;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;

import com.jalmebex.XiangCunHui.Entities.CBox;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GsLibDraw;

import java.util.ArrayList;

// 边框标注
public class EntityBoxMark {
	// 虚线相位值
	public static int dashPhase = 0;

	public static EntityBoxMark instance = new EntityBoxMark();

	public static EntityBoxMark getInstance() {
		return instance;
	}

	public static void setInstance() {
		instance = new EntityBoxMark();
	}

	public CBox box = new CBox();
	public ArrayList<CBox> boxes = new ArrayList<>();

	public String label = "";

	public boolean drawing = false;

	// 构造器
	public EntityBoxMark() {
		// Handler() binds to the constructing thread's Looper, so construction, including the
		// static instance, needs a thread that has one.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int task = msg.what;
			}
		};
	}

	// 启动边框标注
	public void startDraw(CBox newBox) {
		drawing = true;
		this.box = newBox;
		label = "";
	}

	public void startDraw(ArrayList<CBox> newBoxs) {
		drawing = true;
		// The caller's list is kept, not copied, so stopDraw clears that same list.
		this.boxes = newBoxs;
		label = "";
	}


	// 启动边框标注
	public void startDraw(CBox newBox, String label) {
		drawing = true;
		this.box = newBox;
		this.label = label;
	}

	public void stopDraw() {
		drawing = false;
		this.boxes.clear();
	}

	public final void drawBox(CBox box, String label, Paint paint) {
		Path path = new Path();
		GcGePoint3d pt1 = Drawfun.GeoToScreen(box.getMin_X(), box.getMin_Y());
		GcGePoint3d pt2 = Drawfun.GeoToScreen(box.getMax_X(), box.getMin_Y());
		GcGePoint3d pt3 = Drawfun.GeoToScreen(box.getMax_X(), box.getMax_Y());
		// pt4 is the corner with minimum x and maximum y, which is top-left on screen because y is
		// flipped. The label sits one text height above it; e.g. a base scale of 0.8 gives 40 px
		// text.
		GcGePoint3d pt4 = Drawfun.GeoToScreen(box.getMin_X(), box.getMax_Y());

		path.moveTo((float) pt1.x, (float) pt1.y);
		path.lineTo((float) pt2.x, (float) pt2.y);
		path.lineTo((float) pt3.x, (float) pt3.y);
		path.lineTo((float) pt4.x, (float) pt4.y);
		path.lineTo((float) pt1.x, (float) pt1.y);

		Drawfun.dynamicTagCanvas.drawPath(path, paint);

		if (!label.equals("")) {
			Paint txtpaint = new Paint(Paint.DITHER_FLAG);
			txtpaint.setStyle(Paint.Style.FILL);

			float stextsize = GsLibDraw.getBaseDrawScale() * 50f;
			txtpaint.setTextSize(stextsize);
			txtpaint.setColor(Color.CYAN);

			Drawfun.dynamicTagCanvas.drawText(label, (float) (pt4.x), (float) pt4.y - stextsize, txtpaint);
		}
	}

	// 绘图函数
	public void draw(MapView mapview) {
		if (drawing) {
			mapview.clearDynamicTag();

			Paint paint = new Paint(Paint.DITHER_FLAG);
			paint.setStrokeWidth(4);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setColor(Color.CYAN);
			float[] param = {30, 30, 30, 30};
			// Shifting the phase by 5 px per call moves the 30-on, 30-off dashes each frame. The
			// phase wraps to 0 once it passes 1000.
			dashPhase += 5;
			if (dashPhase > 1000) {
				dashPhase = 0;
			}

			paint.setPathEffect(new DashPathEffect(param, dashPhase));

			// A non-empty list takes precedence and is drawn without labels. A single box from
			// startDraw(CBox) shows only once the list is empty, e.g. after stopDraw.
			if (boxes.size() != 0) {
				for (int i = 0; i < boxes.size(); i++) {
					CBox b = boxes.get(i);
					drawBox(b, "", paint);
				}
			} else {
				drawBox(box, label, paint);
			}
		}
	}
}
