/*
 * Shows the tilt level bubble: pitch and roll are drawn into an offscreen bitmap through mCanvas,
 * and onDraw copies that bitmap onto the screen. The constructor sizes the bitmap by drawTypes and
 * casts the context to Activity, so it must be given an Activity. drawTiltMarks reads the latest
 * pitch and roll from NMEA, converts them to degrees and moves the bubble there from lastPitch and
 * lastRoll in three drawLevelBubble calls. Each drawLevelBubble call clears the whole bitmap and
 * redraws the rings, crosshair, bubble and degree labels.
 */
package com.example.mygnss.GPS.INS;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.mygnss.GPS.MyGnssConfigure;
import com.example.mygnss.GPS.NMEA;

import java.text.DecimalFormat;

import utils.CommonUtils;

public class CdrawView extends View {

    public Bitmap bitmap;
    public Paint paint;
    public Canvas mCanvas;

    /**
     * Field initializers such as batteryWidth run before this body, so the 电池 bitmap is 200 by 100
     * and the 气泡 bitmap 300 by 300, while 卫星 takes the full screen size in pixels.
     */
    public CdrawView(Context context, CdrawView.drawTypes type) {
        super(context);
        paint = new Paint();
        //开启抗锯齿
        paint.setAntiAlias(true);
        //设置paint的颜色
        paint.setColor(Color.RED);

        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        float width = metric.widthPixels; // 屏幕宽度（像素）
        float height = metric.heightPixels;

        if (type == drawTypes.电池) {
            bitmap = Bitmap
                    .createBitmap(
                            (int) batteryWidth,
                            (int) batteryHeight,
                            Bitmap.Config.ARGB_8888);
        } else if (type == drawTypes.卫星) {
            bitmap = Bitmap
                    .createBitmap(
                            (int) width,
                            (int) height,
                            Bitmap.Config.ARGB_8888);
        } else if (type == drawTypes.气泡) {
            bitmap = Bitmap
                    .createBitmap(
                            (int) bubbleWidth,
                            (int) bubbleHeight,
                            Bitmap.Config.ARGB_8888);
        }
        mCanvas = new Canvas(bitmap);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }


    public enum drawTypes {
        电池,
        卫星,
        气泡;
    }

    public float batteryHeight = 100;
    public float batteryWidth = 200;
    public float bubbleHeight = 300;
    public float bubbleWidth = 300;
    public DecimalFormat df = new DecimalFormat("#0.0000");

    /**
     * Converts pitching and roll from radians to degrees and steps from the previous pose to the
     * new one by a third of the distance each time; with a distance of 3 the bubble is drawn 1, 2
     * and 3 units along the heading. Any exception is swallowed, and lastRoll and lastPitch then
     * keep their old values.
     */
    public final void drawTiltMarks() {
        try {
            float toX = (float) (NMEA.getInstance().slopeData.pitching * 180 / Math.PI);
            float toY = (float) (NMEA.getInstance().slopeData.roll * 180 / Math.PI);
            double heading = CommonUtils.computeBearing(lastPitch, lastRoll, toX, toY);
            double dis = Math.sqrt(Math.pow((toY - lastRoll), 2) + Math.pow((toX - lastPitch), 2));
            // 从上一姿态到当前姿态分三步绘制气泡
            for (int i = 0; i < 3; i++) {
                float cX = (float) (lastPitch + (i + 1) * dis / 3 * Math.cos(heading));
                float cY = (float) (lastRoll + (i + 1) * dis / 3 * Math.sin(heading));
                drawLevelBubble(cX, cY);
            }
            // Stored in degrees so the next call starts its steps from this pose.
            lastRoll = toY;
            lastPitch = toX;
        } catch (Exception err) {

        }
    }

    /**
     * fX and fY are degrees; the bubble offset is each angle times fR divided by √2, so with fR
     * 50, 1° gives about 35.36 pixels.
     */
    public final void drawLevelBubble(float fX, float fY) {
        // 倾斜改正开启时使用较小的放大倍数
        float fR = 50;
        if (MyGnssConfigure.getInstance().isTilt_correction()) fR = 5;

        float offsetX = (float) (fX * fR / Math.sqrt(2));
        float offsetY = (float) (fY * fR / Math.sqrt(2));


        Paint myPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setColor(Color.BLACK);
        Paint eraser = new Paint();
        //将画笔的图形混合模式设置成CLEAR
        eraser.setXfermode(
                new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Clearing the bitmap first means only the last drawLevelBubble call of a drawTiltMarks
        // sequence stays visible.
        mCanvas.drawPaint(eraser);
        invalidate();

        float centerX = bubbleWidth / 2;
        float centerY = bubbleHeight / 2;

        Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL);


        float bR1 = bubbleWidth / 3;//中间小圆
        float bR2 = bubbleWidth / 2 - 1;//最外圈大圆

        // 0xe0ffff has a zero alpha byte, so the setAlpha call that follows is what makes this
        // outer fill visible; swapping the two calls would leave it transparent.
        bubblePaint.setColor(0xe0ffff);//最外圈颜色
        bubblePaint.setAlpha(200);


        mCanvas.drawCircle(centerX * 1, centerY * 1, bR2 * 1, bubblePaint);

        bubblePaint.setAlpha(255);

        // On the 300 by 300 bitmap, bR1 is 100, bR2 is 149 and bR3 is 37.5 pixels.
        float bR3 = bubbleWidth / 8;//气泡
        float cX = centerX + offsetX;
        // Screen y grows downward, so a positive fY moves the bubble up.
        float cY = centerY - offsetY;

        // disN is the bubble's distance from the centre, that is the length of the offset; under
        // bR1 the bubble is green, otherwise red.
        float disN = (float) Math.sqrt(Math.pow((centerX - (cX)), 2) + Math.pow((centerY - (cY)), 2));
        if (disN < bR1) {
            bubblePaint.setColor(Color.rgb(50, 205, 50));
        } else {
            bubblePaint.setColor(Color.RED);
        }

        if (bR2 - disN > bR3) {
            mCanvas.drawCircle(cX * 1, cY * 1, bR3 * 1, bubblePaint);
        } else {
            // 气泡超出外圈时贴着外圈绘制
            float sp = (bR2 - bR3) / disN;

            float spx = centerX + sp * offsetX;
            float spy = centerY - sp * offsetY;
            mCanvas.drawCircle(spx * 1, spy * 1, bR3 * 1, bubblePaint);
        }

        // ========= 画初始小圆 =========
        mCanvas.drawCircle(centerX * 1, centerY * 1,
                bR1 * 1, myPaint);

        // ========= 画气泡 =======
        mCanvas.drawCircle(centerX * 1,
                centerY * 1,
                bR3 * 1, myPaint);

        //十字线
        mCanvas.drawLine(0, centerY * 1.0f, (centerX + bR2) * 1.0f, centerY * 1.0f, myPaint);
        mCanvas.drawLine(centerX * 1.0f, (centerY - bR2) * 1.0f, centerX * 1.0f, (centerY + bR2) * 1.0f, myPaint);
        // ========= 画大圆 ============
        myPaint.setStrokeWidth(2 * 1);
        mCanvas.drawCircle(centerX * 1, centerY * 1, bR2 * 1, myPaint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.BLUE);
        textPaint.setTextSize(20f);

        // df gives four decimal places; the pitch label sits near the right end of the horizontal
        // axis and the roll label near the top of the vertical axis.
        String s1 = df.format(fX) + "°";
        mCanvas.drawText(s1, (centerX + bR2 - 65) * 1, centerY, textPaint);

        String s2 = df.format(fY) + "°";
        mCanvas.drawText(s2, (centerX - 30) * 1, (centerY - bR2 + 30) * 1, textPaint);

    }

    /**
     * Previous pose in degrees; starting at 0 makes the first drawTiltMarks sweep out from the
     * centre.
     */
    public float lastRoll = 0;
    public float lastPitch = 0;
}
