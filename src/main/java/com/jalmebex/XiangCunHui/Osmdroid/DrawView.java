/*
 * A plain View that draws a green one-pixel line from startPoint to endPoint, with a circle of
 * radius 20 pixels around each end.
 */
package com.jalmebex.XiangCunHui.Osmdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

public class DrawView extends View {
    /**
     * endPoint starts at (0,0), so before any setter the line runs from (10,10) to the view's
     * corner.
     */
    public Point startPoint = new Point(10, 10);
    public Point endPoint = new Point();
    public DrawView(Context context) {
        super(context);
    }

    public Point getEndPoint() {
        return endPoint;
    }

    /**
     * Returns the live Point, so changing it changes the next drawing.
     */
    public Point getStartPoint() {
        return startPoint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 当前画笔
        Paint paint = new Paint();;
        //空心
        paint.setStyle(Paint.Style.STROKE);
        // 颜色：绿色
        paint.setColor(Color.GREEN);
        // 抗锯齿
        paint.setAntiAlias(true);
        // 设置画笔宽度
        paint.setStrokeWidth(1.0f);
        // 画一条线
        canvas.drawLine(startPoint.x,startPoint.y,endPoint.x,endPoint.y,paint);//画线功能的方法
        canvas.drawCircle(startPoint.x,startPoint.y,20, paint);
        canvas.drawCircle(endPoint.x,endPoint.y,20, paint);
    }

    /**
     * Replaces the point without calling invalidate, so the new position shows only on the next
     * redraw triggered elsewhere.
     */
    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }
}
