/*
 * Draws an INS calibration dial and updates it from EventBus messages. Before calibration ends,
 * the dial shows a circle with a cross, four 60-degree sectors, wedges for recorded angles, a
 * heading arrow, an "N" label and a count label per sector; afterwards it shows a filled disc with
 * a completion message. Calibration acks set the heading, rotate the sectors toward the target
 * heading and record effect points, then call invalidate so onDraw repaints from the shared
 * fields. Navigation acks clear the records, end effect mode or switch to the completed view. The
 * one- and two-argument constructors register with EventBus, and detaching unregisters.
 */
package com.example.mygnss.GPS.INS;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.example.mygnss.GPS.DevicePack.callBackAck.GetInsCalAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetInsNaviAck;
import com.example.mygnss.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import belnenor.AckRecord;

import utils.CommonUtils;

public class InsEffectPointView extends View {
    public Paint paint;
    /**
     * Arrow size in pixels: the arrow spans from its tip on the circle to a base arrowSize inward,
     * and its head is arrowSize wide.
     */
    public float arrowSize = 40f;
    /**
     * Degrees clockwise from the top of the dial; the calibration handler wraps negative values
     * into 0..360 before storing.
     */
    public float heading = 0.0f;
    //这四个记录反馈点在上一次时的计数,当本次的计数与上一次的计数之差大于0的时候才可以加入反馈点
    public int lastEffectCount1 = 0;
    public int lastEffectCount2 = 0;
    public int lastEffectCount3 = 0;
    public int lastEffectCount4 = 0;
    /**
     * Indexed by sector position, clockwise from sectorAngles[0]; each record links a sector to
     * one of the four device counters through counterIndex. Entries stay null until addEffectGroup
     * fills them, and clearGroups resets them.
     */
    public AckRecord[] groups = new AckRecord[4];
    public boolean effectActive = false;
    /**
     * Start angle of each sector in degrees clockwise from the top; every sector spans 60 degrees,
     * and the handler keeps them spaced 90 apart.
     */
    public float[] sectorAngles = {10f, 100f, 190f, 280f};
    public boolean calibrationComplete = false;
    /**
     * Gates calibrationComplete so that a navigation ack alone cannot switch to the completed
     * view.
     */
    public boolean calAckReceived = false;


    public InsEffectPointView(Context context) {
        this(context,null);
    }

    public InsEffectPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Only this constructor path registers, and the one-argument constructor reaches it as
        // well.
        EventBus.getDefault().register(this);
    }

    public InsEffectPointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        //计算文字的尺寸
        paint.setTextSize(computeTextSize(context));
        Log.e("MainActivity", "paint.getStrokeWidth() = " + paint.getStrokeWidth());
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //初始化一些数据信息
        int width = getWidth();
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // Radius is 80% of half the smaller side, e.g. a 1000x800 view gives 800/2*0.8 = 320 px.
        float r = (getHeight() < width ? getHeight() : width) / 2f * 0.8f;
        //画一个圆
        if(!calibrationComplete){
            //使用当前设备的屏幕密度来表达单位 dp 与之等价的 Pixel 像素值
            float pixelValue = (1f 
                        * getContext().getResources().getDisplayMetrics().density);
                    //设置 paint 画笔的 宽度
                    paint.setStrokeWidth(pixelValue);
            paint.setColor(Color.rgb(196, 203, 209));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, r, paint);

            canvas.save();
            //画十字线
            for (int i = 0; i < 4; i++) {
                // Each pass rotates a further 90 degrees and draws a radius from the top, so four
                // passes form the cross; restore then undoes the accumulated rotation.
                canvas.rotate(90f,cx,cy);
                canvas.drawLine(cx, cy-r, cx, cy, paint);
            }
            canvas.restore();

            //画四个扇形区
            paint.setStrokeWidth(getContext().getResources().getDisplayMetrics().density * 3.0f);
            paint.setColor(Color.rgb(0, 87, 196));
            RectF rect = new RectF(cx - r, cy - r, cx + r, cy + r);

            // Canvas arcs start at 3 o'clock, so 90 is subtracted to measure from the top;
            // useCenter=true draws a closed wedge rather than a bare arc.
            canvas.drawArc(rect, sectorAngles[0] - 90f, 60, true, paint);
            canvas.drawArc(rect, sectorAngles[1] - 90f, 60, true, paint);
            canvas.drawArc(rect, sectorAngles[2] - 90f, 60, true, paint);
            canvas.drawArc(rect, sectorAngles[3] - 90f, 60, true, paint);

            //绘制每个扇区的特效反馈点
            for (int i = 0; i < groups.length; i++) {
                AckRecord g = groups[i];
                if (g == null) continue;
                float anglePos = -1f;
                if (i == 0) anglePos = sectorAngles[0];
                else if (i == 1) anglePos = sectorAngles[1];
                else if (i == 2) anglePos = sectorAngles[2];
                else if (i == 3) anglePos = sectorAngles[3];
                if (anglePos == -1) continue;

                for (Float kv: (ArrayList<Float>) g.insAngles) {
                    float value = kv;
                    // A recorded INS angle of 30 fills the full radius, e.g. 15 gives r/2, so
                    // every reading draws a concentric wedge inside its sector.
                    float rr = (value / 30.0f) * r;
                    RectF pred = new RectF(cx - rr, cy - rr, cx + rr, cy + rr);
                    canvas.drawArc(pred,anglePos-90f,60,true,paint);
                }
            }

            //绘制指示箭头（按 heading 旋转）
            canvas.save();
            paint.setColor(Color.rgb(34, 242, 47));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0f);
            Path arrow = new Path();
            // The arrow is built pointing straight up with its tip on the circle top, and the
            // canvas rotation by heading turns it.
            arrow.moveTo(cx, cy);
            arrow.lineTo(cx - arrowSize/4f, cy - r + arrowSize);
            arrow.lineTo(cx - arrowSize/2f, cy - r + arrowSize);
            arrow.lineTo(cx, cy - r);
            arrow.lineTo(cx + arrowSize/2f, cy - r + arrowSize);
            arrow.lineTo(cx + arrowSize/4f, cy - r + arrowSize);
            arrow.close();
            canvas.rotate(heading, cx, cy);
            canvas.drawPath(arrow, paint);
            canvas.restore();

            //绘制北方向标签N
            paint.setColor(Color.rgb(196, 203, 209));
            paint.setStyle(Paint.Style.FILL);

            String labelN = "N";
            Rect boundsN = new Rect();
            // 获取文本的外包矩形尺寸
            paint.getTextBounds(labelN, 0, labelN.length(), boundsN);

            // 文字水平居中于 cx，绘制在圆顶部上方
            float textNY = cy - r - Math.abs(boundsN.bottom - boundsN.top) * 0.2F;

            // bounds.right / 2 is integer division and roughly half the glyph width, which centres
            // the label on cx.
            canvas.drawText("N", cx - boundsN.right / 2, textNY, paint);

            //绘制计数文本
            canvas.save();
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < groups.length; i++) {
                AckRecord g = groups[i];
                int i2 = 0;
                if(g !=null){
                    i2 = g.pointCount;
                }
                String countStr = i2 + "/50";
                //根据计数的大小改变颜色（50 以前全是红色，达到 50 时就设置为蓝色）
                if(i2 >= 50){
                    paint.setColor(Color.BLUE);
                }else{
                    paint.setColor(Color.RED);
                }

                Rect boundsCount = new Rect();
                // 获取文本的外包矩形尺寸
                paint.getTextBounds(countStr, 0, countStr.length(), boundsCount);
                // 文字绘制在圆顶部上方，随画布旋转到对应扇形区
                float textCountY = cy - r - Math.abs(boundsCount.bottom - boundsCount.top) * 0.2F;

                // The first rotation puts label 0 at the middle of sector 0 (start + 30). Each
                // later rotation adds 90, and this lands on the next sector's middle only because
                // the sectors stay 90 degrees apart.
                if(i==0) {
                    canvas.rotate(sectorAngles[0] + 30f, cx, cy);
                } else {
                    canvas.rotate(90f,cx,cy);
                }

                canvas.drawText(countStr, cx - boundsCount.right / 2, textCountY, paint);

            }
            canvas.restore();

        }else{
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(cx,cy,r,paint);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            String completeStr = CommonUtils.getAppString(R.string.Calibration_is_complete);
            Rect bounds = new Rect();
            // 1. 获取文本的外包矩形尺寸
            paint.getTextBounds(completeStr, 0, completeStr.length(), bounds);
            // 2. 获取字体度量（FontMetrics），用于计算基线位置
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // 3. 计算文字 X 坐标：圆心X - 文字宽度的一半
            float textX = cx - bounds.right / 2;
            // 4. 计算文字基线 Y 坐标，使文字垂直居中于 cy
            float textY = cy + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
            // 5. 绘制
            canvas.drawText(completeStr, textX, textY, paint);
        }
    }

    /**
     * Converts 20 sp to pixels, e.g. a scaledDensity of 3 gives 60 px, so the text follows the
     * user's font scaling.
     */
    public final float computeTextSize(Context context) {
        float textSizeSp = 20;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return textSizeSp * scaledDensity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetInsCalAck(GetInsCalAck object) {
        calAckReceived = true;
        //接收校准反馈信息，来改变 heading 的角度和扇形区的范围
        float currentHeading = object.getCurHeading();
        float currentInsAngle = object.getCurInsAngle();
        //指示方向
        float targetHeading = object.getTargetHeading();

        float headingDeg = currentHeading;
        // A single +360 wraps values such as -45 to 315; the code adds 360 only once, so values
        // below -360 stay negative.
        if (headingDeg < 0) headingDeg += 360;
        float targetDeg = targetHeading;
        if (targetDeg < 0) targetDeg += 360;

        heading = headingDeg;
        //根据目标航向，四个扇形区转动到对应的角度处
        if(targetDeg >= 0 && targetDeg < 90){
            sectorAngles[0] = targetDeg - 30;
            sectorAngles[1] = sectorAngles[0] + 90f;
            sectorAngles[2] = sectorAngles[1] + 90f;
            sectorAngles[3] = sectorAngles[2] + 90f;
        }else if(targetDeg >= 90 && targetDeg < 180){
            sectorAngles[1] = targetDeg - 30;
            sectorAngles[0] = sectorAngles[1] - 90f;
            sectorAngles[2] = sectorAngles[1] + 90f;
            sectorAngles[3] = sectorAngles[2] + 90f;
        }else if(targetDeg >= 180 && targetDeg < 270){
            sectorAngles[2] = targetDeg - 30;
            sectorAngles[1] = sectorAngles[2] - 90f;
            sectorAngles[0] = sectorAngles[1] - 90f;
            sectorAngles[3] = sectorAngles[2] + 90f;
        }else if(targetDeg >= 270 && targetDeg < 360){
            sectorAngles[3] = targetDeg - 30;
            sectorAngles[2] = sectorAngles[3] - 90f;
            sectorAngles[1] = sectorAngles[2] - 90f;
            sectorAngles[0] = sectorAngles[1] - 90f;
        }

        int c1 = object.getEffectPointCount_1();
        int c2 = object.getEffectPointCount_2();
        int c3 = object.getEffectPointCount_3();
        int c4 = object.getEffectPointCount_4();

        //四个计数都为 0 时，清除所有扇形区
        if(c1 == 0 && c2 == 0 && c3 == 0 && c4 == 0){
            clearGroups();
        }
        //已进入特效模式
        if(effectActive){
            //当进入特效模式后每次接收到的反馈信息，分别记录到相应的扇形区中
            for (int i = 0; i < groups.length; i++) {
                AckRecord g = groups[i];
                if (g == null) continue;
                if(g.counterIndex == 1) {
                    int diff1 = Math.abs(g.pointCount - c1);
                    if (diff1 > 0) {
                        g.insAngles.add(currentInsAngle);
                        g.pointCount = c1;
                    }
                }else if(g.counterIndex == 2) {
                    int diff2 = Math.abs(g.pointCount - c2);
                    if (diff2 > 0) {
                        g.insAngles.add(currentInsAngle);
                        g.pointCount = c2;
                    }
                }else if(g.counterIndex == 3) {
                    int diff3 = Math.abs(g.pointCount - c3);
                    if (diff3 > 0) {
                        g.insAngles.add(currentInsAngle);
                        g.pointCount = c3;
                    }
                }else if(g.counterIndex == 4) {
                    int diff4 = Math.abs(g.pointCount - c4);
                    if (diff4 > 0) {
                        g.insAngles.add(currentInsAngle);
                        g.pointCount = c4;
                    }
                }
            }
        }else{
            //当收到新的反馈信息时，判断哪个计数有新的反馈点，以此进入特效模式
            if(c1 - lastEffectCount1 > 0){
                addEffectGroup(targetDeg,currentInsAngle,1,c1);
            }else if(c2 - lastEffectCount2 > 0){
                addEffectGroup(targetDeg,currentInsAngle,2,c2);
            }else if(c3 - lastEffectCount3 > 0){
                addEffectGroup(targetDeg,currentInsAngle,3,c3);
            }else if(c4 - lastEffectCount4 > 0){
                addEffectGroup(targetDeg,currentInsAngle,4,c4);
            }
        }

        //记录最新计数作为下次 diff 判断基准（放在处理模式之后）
        lastEffectCount1 = c1;
        lastEffectCount2 = c2;
        lastEffectCount3 = c3;
        lastEffectCount4 = c4;

        // Schedules onDraw on the main thread to show the new heading, sectors and points.
        invalidate();
    }

    /**
     * The sector whose quadrant holds the target becomes the anchor, taking counter curCode, count
     * c and the first angle. The other three sectors, going clockwise, get the following counter
     * numbers and wrap from 4 back to 1. E.g. anchor 2 with curCode 3 gives sector 3 counter 4,
     * sector 0 counter 1 and sector 1 counter 2.
     */
    public final void addEffectGroup(double targetHeading,float currentInsAngle,int curCode,int c) {
        //根据目标航向判断当前新发现的反馈点属于哪个扇形区
        int anchorIdx = -1;
        if(targetHeading >= 0 && targetHeading < 90){
            anchorIdx = 0;
        }else if(targetHeading >= 90 && targetHeading < 180){
            anchorIdx = 1;
        }else if(targetHeading >= 180 && targetHeading < 270){
            anchorIdx = 2;
        }else if(targetHeading >= 270 && targetHeading < 360){
            anchorIdx = 3;
        }
        // A heading outside 0..360 leaves the groups and effectActive untouched.
        if(anchorIdx == -1)return;

        //在所属的扇形中添加对应的角度，其余扇形区依次分配后续的编号
        groups[anchorIdx] = new AckRecord();
        groups[anchorIdx].counterIndex = curCode;
        groups[anchorIdx].pointCount = c;
        groups[anchorIdx].insAngles.add(currentInsAngle);

        int nextSectorIdx = anchorIdx + 1;
        int nextCode = curCode + 1;
        // The loop runs three times, one pass for each sector after the anchor, and wraps the
        // index past 3 back to 0.
        for (int i = 0; i < groups.length - 1; i++) {
            if(nextSectorIdx > groups.length-1) nextSectorIdx = 0;
            if(nextCode > 4) nextCode = 1;
            groups[nextSectorIdx] = new AckRecord();
            groups[nextSectorIdx].counterIndex = nextCode;
            nextSectorIdx ++;
            nextCode ++;
        }
        effectActive = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetInsNaviAck(GetInsNaviAck ack) {
        int status = ack.getCheckStatus();
        // When this status bit is set, the records are always cleared; the completed view only
        // follows if a calibration ack has already arrived.
        if((status & 0x00000400) != 0){
            // 清除特效
            clearGroups();
            // 仅在收到 CAL ACK 后才标记校准完成
            if (calAckReceived) {
                calibrationComplete = true;
                invalidate();
            }
        }
        // When none of these four bits is set, effect mode ends, but the groups stay and are still
        // drawn; the next calibration ack then looks for a grown counter again.
        if((status & 0x00000040) == 0 &&
                (status & 0x00000080) == 0 &&
                (status & 0x00000100) == 0 &&
                (status & 0x00000200) == 0){
            effectActive = false;
        }
    }

    /**
     * Resets the groups, effect mode and baselines without repainting, so callers rely on a later
     * invalidate.
     */
    public final void clearGroups(){
        effectActive = false;
        lastEffectCount1 = 0;
        lastEffectCount2 = 0;
        lastEffectCount3 = 0;
        lastEffectCount4 = 0;
        for (int i = 0; i < groups.length; i++) {
            groups[i] = null;
        }
    }
}
