/*
 * Bridges the map drawing engine to Android: static callbacks draw primitives, bitmaps and text
 * onto one of two Drawfun canvases, show dialogs and toasts, and post EventBus events. Each
 * drawing call picks its canvas by comparing canvas_id with CANVAS_Map or CANVAS_Temp, and most
 * calls take colour, stroke and dash settings either from a fresh Paint built by createPaint or
 * from the shared MapView.linePaint and MapView.textPaint. Dialogs and activity launches rely on
 * the static activity field, so initData has to run before any of them. A set of helpers converts
 * Web Mercator coordinates to Gaussian coordinates in a 3-degree zone; the end-of-border-line
 * distance dialog and the scale bar use it to measure ground distance. The selection id, icon zoom
 * mode and toast offset are held in static fields shared by every caller.
 */
package com.jalmebex.XiangCunHui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.customview.ClearEditText.ClearEditTextNotBoder;
import com.example.customview.dialog.CustomViewDialog;
import com.example.customview.dialog.CustomViewDialogCallback;
import com.example.customview.dialog.IdialogCallback;
import com.example.customview.dialog.MyYesNoDialog;
import com.jalmebex.XiangCunHui.CallbackAck.GetPointFromMapAck;
import com.jalmebex.XiangCunHui.DrawView.CImage;
import com.jalmebex.XiangCunHui.DrawView.ColorFun;
import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.JniAndroid;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.CloseBorderLineDistanceViewAck;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.DrawEntityAck;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.SelectEntityCountAck;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.SetCommandAck;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.ShowBorderLine_last_edge_distance_Ack;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.ShowCloseButtonAck;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.ShowEndButtonAck;
import com.jalmebex.XiangCunHui.DrawView.MapSetUtil;
import com.jalmebex.XiangCunHui.DrawView.MapUtil.LayerMarkUtil;
import com.jalmebex.XiangCunHui.DrawView.MapUtil.UndoRedoUtil;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.DrawView.MarkUtil;
import com.jalmebex.XiangCunHui.Entities.ButtonEntity;
import com.jalmebex.XiangCunHui.Entities.CBox;
import com.jalmebex.XiangCunHui.Entities.GcDbBorderLine;
import com.jalmebex.XiangCunHui.Entities.GcDbCircle;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.Entities.GcDbFreeLine;
import com.jalmebex.XiangCunHui.Entities.GcDbGPSpoint;
import com.jalmebex.XiangCunHui.Entities.GcDbLine;
import com.jalmebex.XiangCunHui.Entities.GcDbLineMark;
import com.jalmebex.XiangCunHui.Entities.GcDbPolyline;
import com.jalmebex.XiangCunHui.Entities.GcDbText;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.GPS.Cellipsoid;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.GPS.GPSCoordinatePoint;
import com.jalmebex.XiangCunHui.GPS.Mercator;
import com.jalmebex.XiangCunHui.GPS.Projection;
import com.jalmebex.XiangCunHui.MyActivity.AtvAddText;
import com.jalmebex.XiangCunHui.MyInterFaces.AppEvent;
import com.jalmebex.XiangCunHui.MyInterFaces.AppJointUtil_gsMap;
import com.jalmebex.XiangCunHui.MySetting.MapConfigure;
import com.jalmebex.XiangCunHui2.R;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import app.draw.view.magnifier.MagnifierDrawer;
import maplib.maplib.maplib.maplib.MapInitializer;

public class Draw_event {
    /**
     * Host activity set by initData; used to inflate dialog layouts, build AlertDialogs and start
     * activities, so those methods need it to be non-null.
     */
    public static Activity activity;
    //连续提示时Toast距底部的偏移
    public static int toastOffsetY = 200;


    /**
     * Drawing methods send CANVAS_Map to Drawfun.mCanvas and CANVAS_Temp to Drawfun.myCanvas; most
     * of them draw nothing for any other id.
     */
    public static final int CANVAS_Map = 0;//底图画布
    public static final int CANVAS_Temp = 1;//临时画布
    /**
     * Bitmap that androidDrawCamera scales and draws; it has to be assigned first, or the call
     * throws inside its try block and draws nothing.
     */
    public static Bitmap mBitmappicture;

    static {
        // Runs once when the class is loaded: it builds a Handler that shows the "frame" string
        // from a message's Bundle as a toast when msg.what is 1, and then constructs a
        // MapInitializer.
        new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 1) {
                    Bundle b = msg.getData();
                    String strMsg = b.getString("frame");
                    myToast(strMsg);
                }
            }

        };
        new MapInitializer();
    }

    /**
     * Returns {x, y} of the current GPS fix, or {0, 0} when the fix state is either of the two
     * listed no-fix strings.
     */
    public static double[] androidGetGPSpoint() {
        double[] result = new double[2];

        // Asks the host for a fresh location before the stored point in ApplicationFun is read.
        AppJointUtil_gsMap.myOtherInterface.getLocationPoint();
        // The state is compared as text; any state other than these two strings counts as a usable
        // fix.
        if (!ApplicationFun.getInstance().getGPSpoint().state.equals("无数据")
                && !ApplicationFun.getInstance().getGPSpoint().state.equals("未定位")) {
            result[0] = ApplicationFun.getInstance().getGPSpoint().x;
            result[1] = ApplicationFun.getInstance().getGPSpoint().y;

        }
        return result;
    }

    public static void androidLogD(double value) {
        Log.d("NDK", "" + value);
    }

    public static void androidToast(String msg) {
        myToast(msg);
    }

    public static void androidCustomToast(String msg) {
        myToastCustom(msg);
    }

    public static void androidSetCurrentLevelId(long mid) {

    }

    /**
     * This method and the ones below forward engine requests to the UI as EventBus events or host
     * calls, so they do no view work themselves.
     */
    public static void androidCloseInputDistanceView() {
        EventBus.getDefault().post(new CloseBorderLineDistanceViewAck());
    }

    public static void androidShowEndButton(boolean visible) {
        EventBus.getDefault().post(new ShowEndButtonAck(visible));
    }

    public static void androidShowCloseButton(boolean visible) {
        EventBus.getDefault().post(new ShowCloseButtonAck(visible));

    }

    //显示界址边长度
    public static void androidShowBorderLine_ENDdistance(double distance, int pointIndex) {
        // Carries the length of the last border-line edge and the index of its point to
        // subscribers, which show it.
        EventBus.getDefault().post(new ShowBorderLine_last_edge_distance_Ack(distance, pointIndex));
    }

    public static void androidShowInputLineMarkDistance(double distance) {
        // Hands the distance to the host's mark-distance screen, launched from the stored
        // activity.
        AppJointUtil_gsMap.myOtherInterface.openMarkDistanceActivity(activity, distance);
    }

    public static void androidSetCommandAck(int commandType) {
        EventBus.getDefault().post(new SetCommandAck(commandType));
    }

    /**
     * Posts the entity id and its type name so the attributes UI can open. A drawPoint command is
     * then switched back to moveMap, which ends point placement after one point.
     */
    public static void openAttributesWindow(long entityid) {
        String entityType = GsFunction.getTypeName(entityid);
        EventBus.getDefault().post(new DrawEntityAck(entityid, entityType));

        if (GsLibDraw.getCommand() == MapView.CommandTypes.drawPoint) {
            GsLibDraw.setCommand(MapView.CommandTypes.moveMap);
        }
    }


    public static void openInputInforWindow(long entityid) {
    }

    /**
     * Draws the icon registered under markImage at (x, y) and returns the drawn {width, height} in
     * pixels. The result stays {0, 0} when no bitmap is registered under that key or when the icon
     * shrinks to a dot.
     */
    public static float[] androidDrawPointMark(int canvas_id, double x, double y, int object_color, String markImage, int alignType) {
        float[] markSize = new float[2];
        // Fill-style paint in the object colour, passed to drawBitmap.
        Paint myPaint = createPaint(object_color, true, 1, false);
        Matrix matrix;
        // An unknown key leaves the canvas untouched.
        if (MarkUtil.map_markBitmap.containsKey(markImage)) {
            Bitmap bm = MarkUtil.map_markBitmap.get(markImage);
            float scale;

            int bitmapWidth = bm.getWidth();
            int bitmapHeight = bm.getHeight();
            matrix = new Matrix();
            // stepZoom takes the banded sizes from getIconScale, smoothZoom scales with map zoom,
            // and maintainSize draws the bitmap at its own size.
            if (pointIconZoomModes == PointIconZoomModes.stepZoom) {
                scale = getIconScale(bitmapWidth);
            } else if (pointIconZoomModes == PointIconZoomModes.smoothZoom) {
                // Aims at 2 map units of width. For example, scaleK 0.5 and a 64 px icon give 2 /
                // 0.5 / 64 = 0.0625, or 4 px, which the next check raises.
                scale = (float) (2.0 / GsLibDraw.getScaleK() / bitmapWidth);

                //保证最小20px
                if (bitmapWidth * scale < 20) {
                    // Raises the icon to 20 px times the base draw scale; with base 1 and width 64
                    // that is a scale of 0.3125.
                    scale = 20 * GsLibDraw.getBaseDrawScale() / bitmapWidth;
                }
            } else {
                scale = 1;
            }
            // At 3 px wide or less a bitmap would not be readable, so a 2 px dot is drawn in its
            // place.
            if (scale * bitmapWidth > 3) {
                // Caps the drawn width at 500 px, so a 50 px icon never scales past 10.
                if (scale * bitmapWidth > 500) {
                    scale = (float) 500 / bitmapWidth;
                }
                matrix.postScale(scale, scale);
                // Builds a scaled, filtered copy; the registered bitmap itself is left unscaled.
                Bitmap bitmap2 = Bitmap.createBitmap(bm, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                if (!bitmap2.isRecycled()) {
                    float x_offset = 0;
                    float y_offset = 0;
                    // Offsets move the scaled bitmap's top-left corner so the chosen anchor lands
                    // on (x, y). For example, BottomCenter with a 40×60 result shifts by (-20,
                    // -60). Any type not listed here keeps zero offsets, so (x, y) becomes the
                    // top-left corner.
                    switch (GcDbGPSpoint.IconAlignTypes.getItem(alignType)) {
                        case TopRight:
                            x_offset = -scale * bitmapWidth;
                            y_offset = 0;
                            break;
                        case TopCenter:
                            x_offset = -scale * bitmapWidth / 2;
                            y_offset = 0;
                            break;
                        case BottomCenter:
                            x_offset = -scale * bitmapWidth / 2;
                            y_offset = -scale * bitmapHeight;
                            break;
                        case BottomLeft:
                            y_offset = -scale * bitmapHeight;
                            break;
                        case BottomRigth:
                            x_offset = -scale * bitmapWidth;
                            y_offset = -scale * bitmapHeight;
                            break;
                        case RigthCenter:
                            x_offset = -scale * bitmapWidth;
                            y_offset = -scale * bitmapHeight / 2;
                            break;
                        case LeftCenter:
                            y_offset = -scale * bitmapHeight / 2;
                            break;
                        case Center:
                            x_offset = -scale * bitmapWidth / 2;
                            y_offset = -scale * bitmapHeight / 2;
                            break;
                    }
                    // Unlike the other drawing methods, any id other than CANVAS_Map draws on the
                    // temporary canvas here.
                    if (canvas_id == Draw_event.CANVAS_Map) {
                        Drawfun.mCanvas.drawBitmap(bitmap2, (float) x + x_offset, (float) y + y_offset
                                , myPaint);
                    } else {
                        Drawfun.myCanvas.drawBitmap(bitmap2, (float) x + x_offset, (float) y + y_offset
                                , myPaint);
                    }
                    // Reports the size of the scaled bitmap, letting the caller know how much room
                    // the icon takes.
                    markSize[0] = bitmap2.getWidth();
                    markSize[1] = bitmap2.getHeight();
                }
            } else {
                // Fallback dot of radius 2 px at the exact point, with no alignment offset.
                myPaint.setStyle(Paint.Style.FILL);
                if (canvas_id == Draw_event.CANVAS_Map) {
                    Drawfun.mCanvas.drawCircle((float) x, (float) y, 2.0f,
                            myPaint);
                } else {
                    Drawfun.myCanvas.drawCircle((float) x, (float) y, 2.0f,
                            myPaint);
                }
            }
        }
        return markSize;
    }

    //获取图标缩放比例
    public static float getIconScale(int iconWidth) {
        // Picks the stepZoom icon scale in three zoom bands. Below scaleK 0.1 it aims at 3 map
        // units, with a 50 px floor: scaleK 0.05 with a 32 px icon gives 1.875, or 60 px, which
        // stays. Up to scaleK 5 it is 50 px times the base draw scale, and above that it is 30 px.
        float scale;
        if (GsLibDraw.getScaleK() < 0.1) {
            scale = (float) (3.0 / GsLibDraw.getScaleK() / iconWidth);
            if (scale * iconWidth < 50) {
                scale = 50 * GsLibDraw.getBaseDrawScale() / iconWidth;
            }
        } else if (GsLibDraw.getScaleK() < 5) {
            scale = 50 * GsLibDraw.getBaseDrawScale() / iconWidth;
        } else {
            scale = 30 * GsLibDraw.getBaseDrawScale() / iconWidth;
        }
        return scale;
    }

    /**
     * Sets the shared text paint used by androidDrawText: colour converted by ColorFun, outline or
     * solid glyphs, and fontWidth as the text size.
     */
    public static void androidSetTextPaint(int object_color, boolean isShape, float fontWidth) {
        MapView.textPaint.setColor(ColorFun.CADtoAndroidColor(object_color));
        if (isShape) {
            MapView.textPaint.setStyle(Paint.Style.STROKE);
        } else {
            MapView.textPaint.setStyle(Paint.Style.FILL);
        }
        MapView.textPaint.setTextSize(fontWidth);
    }

    public static void androidSetStrokeWidth(float mLineWidth) {
        MapView.linePaint.setStrokeWidth(mLineWidth);
    }


    /**
     * Updates the shared line paint. When hasPickedColot is false, any dash set by
     * androidSetPathEffect is cleared; when it is true, the dash is kept.
     */
    public static void androidSetPaint(int object_color, boolean isShape, boolean hasPickedColot) {
        if (!hasPickedColot) {
            MapView.linePaint.setPathEffect(null);
        }
        MapView.linePaint.setColor(ColorFun.CADtoAndroidColor(object_color));
        if (isShape) {
            MapView.linePaint.setStyle(Paint.Style.STROKE);
        } else {
            MapView.linePaint.setStyle(Paint.Style.FILL);
        }
    }

    public static void androidSetTextPaintColor(int object_color) {
        MapView.textPaint.setColor(ColorFun.CADtoAndroidColor(object_color));
    }

    /**
     * Passes the picked map point to the add-text screen as double extras "x", "y" and "h"; the
     * host activity starts it.
     */
    public static void androidDrawTextGetPointFormMapBack(double xaxis, double yaxis, double haxis) {
        Intent intent = new Intent();
        intent.setClass(ApplicationFun.getInstance().application,
                AtvAddText.class);

        Bundle extras = new Bundle();
        extras.putDouble("x", xaxis);
        extras.putDouble("y", yaxis);
        extras.putDouble("h", haxis);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /**
     * Draws text with the shared MapView.textPaint, so androidSetTextPaint or
     * androidSetTextPaintColor has to set it up first. Any exception during drawing is swallowed.
     */
    public static void androidDrawText(int canvas_id, float xaxis, float yaxis,
                                       int fontsize, String textstring, float rotate_angle) {
        try {
            // A non-zero angle lays the text along a short straight path rather than rotating the
            // canvas.
            if (rotate_angle != 0) {
                Path mPath = new Path();
                mPath.moveTo(xaxis, yaxis);
                // The path is fontsize*2 long in the angle's direction, with y subtracted because
                // screen y grows downward. At 90 degrees and fontsize 12 it runs 24 px straight up
                // from the anchor.
                mPath.lineTo(xaxis + fontsize * 2 * (float) Math.cos(Math.toRadians(rotate_angle)), yaxis
                        - fontsize * 2 * (float) (Math.sin(Math.toRadians(rotate_angle))));
                if (canvas_id == Draw_event.CANVAS_Map) {
                    Drawfun.mCanvas.drawTextOnPath(textstring, mPath, 0, 0, MapView.textPaint);
                } else if (canvas_id == Draw_event.CANVAS_Temp) {
                    Drawfun.myCanvas.drawTextOnPath(textstring, mPath, 0, 0, MapView.textPaint);
                }

            } else {
                if (canvas_id == Draw_event.CANVAS_Map) {
                    Drawfun.mCanvas.drawText(textstring, xaxis, yaxis, MapView.textPaint);
                } else if (canvas_id == Draw_event.CANVAS_Temp) {
                    Drawfun.myCanvas.drawText(textstring, xaxis, yaxis, MapView.textPaint);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 画图时，输入半径
     */
    public static void androidSetRadiusDialog() {
        // Shows a radius input dialog. A valid number is passed to GsLibDraw.setCircleRadius and
        // the dialog closes; an invalid one keeps it open. Cancel rolls the drawing back with
        // undo(false).
        LayoutInflater myLinflater = activity.getLayoutInflater();
        final View dialogView = myLinflater.inflate(R.layout.draw_circle_radius_dialog, null);
        final EditText txtRadius = dialogView
                .findViewById(R.id.txt_radius);
        CustomViewDialog myCmdDialog = new CustomViewDialog();

        myCmdDialog.openDialog(activity, dialogView, GsMapModuleUtil.getString(R.string.Input_radius), GsMapModuleUtil.getString(R.string.ok), GsMapModuleUtil.getString(R.string.cancel),
                new CustomViewDialogCallback() {

                    @Override
                    public void yesButtonClick(CustomViewDialogCallback.CloseDialogCallback myCallback) {
                        // The check rejects input that does not give a usable radius, labelling
                        // the message with the radius string; closeDialog(false) then leaves the
                        // dialog up for another try.
                        if (!GsMapModuleUtil.CheckTextViewValue(txtRadius,
                                GsMapModuleUtil.getString(R.string.radius), true)) {
                            myCallback.closeDialog(false);
                        } else {
                            GsLibDraw
                                    .setCircleRadius(GsMapModuleUtil.GetDoubleFormText(txtRadius));
                            myCallback.closeDialog(true);
                        }

                    }

                    @Override
                    public void NoButtonClick() {
                        // Cancelling undoes the pending drawing step, so no circle is created
                        // without a radius.
                        GsLibDraw.undo(false);

                    }
                });
    }

    /**
     * Broadcasts the picked point (x, y, h) to subscribers. If an operation callback is
     * registered, it also gets the point wrapped in a new GPS point entity that has a fresh entity
     * id.
     */
    public static void androidGetPointFormMapBack(double xaxis, double yaxis, double haxis) {
        EventBus.getDefault().post(new GetPointFromMapAck(xaxis, yaxis, haxis));
        if (JniAndroid.operationCallBack != null) {
            GcDbGPSpoint pointEntity = new GcDbGPSpoint(MapDataField.getNewEntityID());
            pointEntity.x = xaxis;
            pointEntity.y = yaxis;
            pointEntity.h = haxis;
            JniAndroid.operationCallBack.mapOperationCallBack(pointEntity);
        }
    }

    public static String androidCreateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Draws an axis-aligned rectangle from corner (xaxis, yaxis) to (xaxis_end, yaxis_end) with
     * its own paint, so the shared paints are left unchanged.
     */
    public static void androidDrawRect(int canvas_id, float xaxis, float yaxis, float xaxis_end, float yaxis_end, int object_color, boolean isShape, float linewidth, boolean hasPickedColot) {
        Paint myPaint = createPaint(object_color, isShape, linewidth, hasPickedColot);

        RectF rect = new RectF(xaxis, yaxis, xaxis_end, yaxis_end);
        if (canvas_id == Draw_event.CANVAS_Map) {
            Drawfun.mCanvas.drawRect(rect, myPaint);
        } else if (canvas_id == Draw_event.CANVAS_Temp) {
            Drawfun.myCanvas.drawRect(rect, myPaint);
        }
    }

    /**
     * Coordinates and radius arrive as double and are narrowed to float for the Canvas call.
     */
    public static void androidDrawCircle(int canvas_id, double xaxis, double yaxis, double radius, int object_color, boolean isShape, float linewidth, boolean hasPickedColot) {
        Paint myPaint = createPaint(object_color, isShape, linewidth, hasPickedColot);
        if (canvas_id == Draw_event.CANVAS_Map) {
            Drawfun.mCanvas.drawCircle((float) xaxis, (float) yaxis, (float) radius, myPaint);
        } else if (canvas_id == Draw_event.CANVAS_Temp) {
            Drawfun.myCanvas.drawCircle((float) xaxis, (float) yaxis, (float) radius, myPaint);
        }
    }

    /**
     * Draws an arc of the oval bounded by the rect; angles are in degrees per Canvas.drawArc, and
     * useCenter closes it into a wedge.
     */
    public static void androidDrawArc(int canvas_id, float xaxis, float yaxis, float xaxis_end,
                                      float yaxis_end, float startAngle, float sweepAngle,
                                      boolean useCenter, int object_color, boolean isShape,
                                      float linewidth, boolean hasPickedColot) {
        Paint myPaint = createPaint(object_color, isShape, linewidth, hasPickedColot);
        RectF rect = new RectF(xaxis, yaxis, xaxis_end, yaxis_end);
        if (canvas_id == Draw_event.CANVAS_Map) {
            Drawfun.mCanvas.drawArc(rect, startAngle, sweepAngle, useCenter, myPaint);
        } else if (canvas_id == Draw_event.CANVAS_Temp) {
            Drawfun.myCanvas.drawArc(rect, startAngle, sweepAngle, useCenter, myPaint);
        }
    }

    /**
     * Draws one segment with its own paint; ids other than the two canvas constants draw nothing.
     */
    public static void androidDrawLine(int canvas_id, double xaxis1, double yaxis1,
                                       double xaxis2, double yaxis2, int object_color,
                                       boolean isShape, float linewidth, boolean hasPickedColot) {

        Paint myPaint = createPaint(object_color, isShape, linewidth, hasPickedColot);
        if (canvas_id == Draw_event.CANVAS_Map) {
            Drawfun.mCanvas
                    .drawLine((float) xaxis1, (float) yaxis1, (float) xaxis2, (float) yaxis2, myPaint);
        } else if (canvas_id == Draw_event.CANVAS_Temp) {
            Drawfun.myCanvas.drawLine((float) xaxis1, (float) yaxis1, (float) xaxis2, (float) yaxis2, myPaint);
        }
    }

    /**
     * nodePoints is flat: {x0, y0, x1, y1, ...}. The first pair starts the path and each later
     * pair adds a straight segment. A trailing odd value is ignored, and an empty array gives an
     * empty path.
     */
    public static void androidDrawPath(int canvas_id, float[] nodePoints, int object_color,
                                       boolean isShape, float linewidth, boolean hasPickedColot, boolean isFillColor) {
        Path path = new Path();
        for (int i = 0; i < nodePoints.length / 2; i++) {
            if (i == 0) {
                path.moveTo(nodePoints[i * 2], nodePoints[i * 2 + 1]);
            } else {
                path.lineTo(nodePoints[i * 2], nodePoints[i * 2 + 1]);
            }
        }
        Paint myPaint = createPaint(object_color, isShape, linewidth, hasPickedColot);

        // The translucent fill uses the object colour at alpha 30 of 255 and is painted before the
        // outline, so the stroke stays fully visible on top.
        if (isFillColor) {
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setAntiAlias(true); //消除锯齿
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(ColorFun.CADtoAndroidColor(object_color));
            fillPaint.setAlpha(30);
            if (canvas_id == Draw_event.CANVAS_Map) {
                Drawfun.mCanvas.drawPath(path, fillPaint);
            } else if (canvas_id == Draw_event.CANVAS_Temp) {
                Drawfun.myCanvas.drawPath(path, fillPaint);
            }
        }
        // The outline is drawn whether or not a fill was drawn.
        if (canvas_id == Draw_event.CANVAS_Map) {
            Drawfun.mCanvas.drawPath(path, myPaint);
        } else if (canvas_id == Draw_event.CANVAS_Temp) {
            Drawfun.myCanvas.drawPath(path, myPaint);
        }


    }

    /**
     * 创建画笔
     */
    public static Paint createPaint(int object_color, boolean isShape, float linewidth, boolean hasPickedColot) {
        // Builds an independent dithered, anti-aliased paint, so per-call colour, width and style
        // never leak into the shared MapView paints.
        Paint myPaint = new Paint(Paint.DITHER_FLAG);

        myPaint.setAntiAlias(true); // 消除锯齿
        myPaint.setColor(ColorFun.CADtoAndroidColor(object_color));
        myPaint.setStrokeWidth(linewidth);
        if (isShape) {
            myPaint.setStyle(Paint.Style.STROKE);
        } else {
            myPaint.setStyle(Paint.Style.FILL);
        }
        // A picked entity gets a fixed dash of 8 px on and 8 px off, starting 10 px into the
        // pattern.
        if (hasPickedColot) {
            float[] lintervals = new float[]{8, 8, 8, 8};
            myPaint.setPathEffect(new DashPathEffect(lintervals, 10));
        }
        return myPaint;
    }

    /**
     * Sets or clears a dash on the shared line paint. A null or empty intervals array removes the
     * dash; otherwise intervals and phase go straight to DashPathEffect.
     */
    public static void androidSetPathEffect(float[] intervals, float phase) {
        try {
            if (intervals == null || intervals.length == 0) {
                MapView.linePaint.setPathEffect(null);
                return;
            }
            Paint paint = new Paint(Paint.DITHER_FLAG);
            paint.setColor(Color.RED);
            float[] lintervals = new float[]{8, 8, 8, 8};
            // DashPathEffect throws for an odd count or fewer than two entries; the catch below
            // prints that and leaves the previous effect in place.
            DashPathEffect linePathEffect = new DashPathEffect(intervals, phase);
            MapView.linePaint.setPathEffect(linePathEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the magnifier to the given screen point; nothing happens when MapView has no
     * magnifier.
     */
    public static void androidMagnifier(float xaxis, float yaxis) {
        MagnifierDrawer magnifier = MapView.magnifier;
        if (magnifier != null) {
            magnifier.drawMagnifier(xaxis, yaxis);
        }
    }

    /**
     * Returns, in radians, the central meridian of the 3-degree zone that contains the Web
     * Mercator point (x, y). Note that the conversion takes y before x.
     */
    public static double androidCalculateCentralMeridian(double x, double y) {
        Cellipsoid ell = Cellipsoid.getInstance();
        Projection mproject = CooCalculate.webMercatorProjection;
        //x,y 是web墨卡托平面坐标
        //1.获取经纬度
        GPSCoordinatePoint pt_BL = Mercator.WebMercator_xy_BL(ell, mproject, y, x);
        //2.计算这个点换算到3度带时的中央子午线
        double L = pt_BL.L;
        // Rounds longitude to the nearest multiple of 3 degrees. For example, 116.8 degrees gives
        // 116.8 / 3 = 38.93, which rounds to 39, and 39 × 3 = 117 degrees, then converted back to
        // radians.
        return (int) Math.rint(L * 180 / Math.PI / 3) * 3 * Math.PI / 180;
    }

    /**
     * Same zone meridian as above, returned at index 0 of a two-element array.
     */
    public static double[] androidCalculateCentralMeridian2(double x, double y) {
        Cellipsoid ell = Cellipsoid.getInstance();
        Projection mproject = CooCalculate.webMercatorProjection;
        //x,y 是web墨卡托平面坐标
        //1.获取经纬度
        GPSCoordinatePoint pt_BL = Mercator.WebMercator_xy_BL(ell, mproject, y, x);
        //2.计算这个点换算到3度带时的中央子午线
        double L = pt_BL.L;
        double centralMeridian = (int) Math.rint(L * 180 / Math.PI / 3) * 3 * Math.PI / 180;
        double[] result = new double[2];
        result[0] = centralMeridian;
        return result;
    }


    /**
     * Converts a Web Mercator point to Gaussian coordinates on the given central meridian (in
     * radians). It goes through latitude and longitude and returns {E, N}.
     */
    public static double[] androidWebMercator2Gaussian(double centralMeridian, double x, double y) {
        Cellipsoid ell = Cellipsoid.getInstance();
        Projection webMercatorProjection = CooCalculate.webMercatorProjection;
        //1.计算出这个点的经纬度
        GPSCoordinatePoint pt_BL = Mercator.WebMercator_xy_BL(ell, webMercatorProjection, y, x);
        //2.利用这个点的经纬度和3度带中央子午线，计算这个点的高斯坐标
        Projection mproject = new Projection();
        // Gaussian projection with a 500000 false easting, so E is 500000 on the central meridian
        // and N is measured from the equator.
        mproject.projectionType = Projection.eumProjection.高斯投影;
        mproject.setCentralMeridian(centralMeridian);
        mproject.setDbl东加常数(500000);
        GPSCoordinatePoint pt_GS = CooCalculate.fun投影正算(ell, mproject, pt_BL.B, pt_BL.L);
        double[] result = new double[2];
        result[0] = pt_GS.E;
        result[1] = pt_GS.N;
        return result;
    }

    /**
     * Icon sizing mode read by androidDrawPointMark; it starts at stepZoom and is shared by every
     * caller.
     */
    public static PointIconZoomModes pointIconZoomModes = PointIconZoomModes.stepZoom;

    public enum PointIconZoomModes {
        stepZoom,//步进(默认)
        smoothZoom,//平滑
        maintainSize;//保持大小
    }

    public static void setPointIconZoomModes(PointIconZoomModes mode) {
        pointIconZoomModes = mode;
    }

    public static PointIconZoomModes getPointIconZoomModes() {
        return pointIconZoomModes;
    }

    /**
     * Stores the activity that every dialog and startActivity call here relies on; the context
     * argument is not kept.
     */
    public static void initData(Context appContext, Activity mactivity) {
        activity = mactivity;
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Id of the single selected entity, or -1 when none or several are selected.
     */
    public static long selectEntityId = -1;

    public static void setSelectEntityId(long id) {
        selectEntityId = id;
    }

    public static long getSelectEntityId() {
        return selectEntityId;
    }

    /**
     * Keeps selectEntityId only when exactly one entity is selected. With zero or several, it
     * resets to -1 and closes the floating button entity, and in both cases the count is then
     * posted.
     */
    public static void selectEntityCount(int count) {
        long[] selectId = GsLibDraw.getSelectedEntityId();
        if (selectId != null && selectId.length == 1) {
            selectEntityId = selectId[0];
        } else {
            selectEntityId = -1;
            ButtonEntity.buttonEntity.close();
        }
        EventBus.getDefault().post(new SelectEntityCountAck(count));
    }

    /**
     * Asks the user to confirm the length of the closing border-line edge, running from the last
     * drawn point to the line's start point. A zero distance ends the line without a dialog.
     */
    public static void androidEndDistanceDialog(double drawEndX, double drawEndY, double border_start_x, double border_start_y) {
        double orignal_distance;
        // In Web Mercator, plain planar distance is stretched by the projection, so both ends are
        // converted to Gaussian coordinates on the end point's zone meridian first; otherwise the
        // coordinates are treated as metric and used directly.
        if (CooCalculate.useWebMercator) {
            double L0 = androidCalculateCentralMeridian(drawEndX, drawEndY);
            double[] xy_Mid = androidWebMercator2Gaussian(L0, border_start_x, border_start_y);
            double[] xy_Mid2 = androidWebMercator2Gaussian(L0, drawEndX, drawEndY);
            orignal_distance = Math.sqrt(Math.pow(xy_Mid[0] - xy_Mid2[0], 2) + Math.pow(xy_Mid[1] - xy_Mid2[1], 2));
        } else {
            orignal_distance = Math.sqrt(Math.pow(border_start_x - drawEndX, 2) + Math.pow(border_start_y - drawEndY, 2));
        }
        if (orignal_distance == 0) {
            GsLibDraw.endBorderline(true, false);
            return;
        }
        LayoutInflater myLinflater = activity.getLayoutInflater();
        final View dialogView = myLinflater.inflate(R.layout.dialog_end_ploygen_distance, null);
        final ClearEditTextNotBoder txt_distance = dialogView.findViewById(R.id.txt_distance);
        // Pre-fills the measured length rounded to 3 decimals, so accepting it unchanged falls
        // inside the tolerance below.
        txt_distance.setText(GsMapModuleUtil.Myformatter(3, orignal_distance));
        double finalOrignal_distance = orignal_distance;
        AlertDialog.Builder mybuilder = new AlertDialog.Builder(activity);
        mybuilder
                .setTitle("确认最后一条边的距离")
                .setView(dialogView)
                .setPositiveButton(GsMapModuleUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean myResult = true;

                        if (!GsMapModuleUtil.CheckTextViewValue(txt_distance, "距离", true)) {
                            myResult = false;
                        } else {
                            double myinput = GsMapModuleUtil.GetDoubleFormText(txt_distance);
                            // Differences up to 0.15 in distance units are accepted as the drawn
                            // geometry; for example, a map length of 10.000 with an input of 10.1
                            // just ends the line.
                            if (Math.abs(myinput - finalOrignal_distance) > 0.15) {
                                // The bearing is used with sin for x and cos for y, so the new
                                // point lies on the same direction from the start point as the
                                // drawn end, but at the typed distance.
                                double fwj = GsMapModuleUtil.CAL_fwj(border_start_y, border_start_x, drawEndY, drawEndX);
                                GcGePoint3d newPoint = new GcGePoint3d();
                                newPoint.x = border_start_x + Math.sin(fwj) * myinput;
                                newPoint.y = border_start_y + Math.cos(fwj) * myinput;
                                if (CooCalculate.useWebMercator) {
                                    double L0 = androidCalculateCentralMeridian(newPoint.x, newPoint.y);
                                    double[] xy_Mid = androidWebMercator2Gaussian(L0, border_start_x, border_start_y);
                                    double[] xy_Mid2 = androidWebMercator2Gaussian(L0, newPoint.x, newPoint.y);
                                    double orignal_distance2 = Math.sqrt(Math.pow(xy_Mid[0] - xy_Mid2[0], 2) + Math.pow(xy_Mid[1] - xy_Mid2[1], 2));
                                    double bl = myinput / orignal_distance2;
                                    // Corrects for Mercator stretch with the ratio of typed length
                                    // to Gaussian length. If 10 Mercator units come out as 8
                                    // ground metres, bl is 1.25 and the offset becomes 12.5 units,
                                    // giving about 10 m on the ground.
                                    newPoint.x = border_start_x + Math.sin(fwj) * (myinput * bl);
                                    newPoint.y = border_start_y + myinput * bl * Math.cos(fwj);
                                }
                                handleDistanceMismatch(newPoint);
                            } else {
                                // Within tolerance the line ends as drawn, and no point is added.
                                GsLibDraw.endBorderline(true, false);
                            }
                        }
                        try {
                            // Writes the mShowing field of the dialog's superclass, so an invalid
                            // entry leaves the dialog on screen for correction instead of closing
                            // after the click.
                            Field field = dialog.getClass().getSuperclass().getDeclaredField(
                                    "mShowing");
                            field.setAccessible(true);
                            // 输入有效时将mShowing设为true使对话框正常关闭，否则设为false使其保持显示
                            field.set(dialog, myResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(GsMapModuleUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            // Resets the same field to true, so the dialog closes even if an
                            // earlier invalid entry set it to false.
                            Field field = dialog.getClass().getSuperclass()
                                    .getDeclaredField("mShowing");
                            field.setAccessible(true);
                            // 将mShowing变量设为true，使对话框正常关闭
                            field.set(dialog, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        AlertDialog mydialog = mybuilder.create();

        // The dialog can close only through its buttons, so the edge cannot be left half-confirmed
        // by a back press or outside tap.
        mydialog.setCanceledOnTouchOutside(false);
        mydialog.setCancelable(false);
        mydialog.show();
    }

    /**
     * 处理距离不匹配的情况
     */
    public static void handleDistanceMismatch(GcGePoint3d newPoint) {
        // 弹出一个对话框询问用户是否继续
        showDistanceMismatchDialog(newPoint);
    }

    /**
     * 显示距离不匹配的对话框
     */
    public static void showDistanceMismatchDialog(final GcGePoint3d newPoint) {
        // Offers to close the border line at the corrected point. Yes adds the point and then ends
        // the line; No only closes the dialog, which leaves the line open.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("与图上距离相差较大是否继续？")
                .setMessage(" ");
        builder.setNeutralButton(GsMapModuleUtil.getString(R.string.YES), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 继续添加新点并结束新线段
                GsLibDraw.BorderlineAddPoint(newPoint.x, newPoint.y);
                // Adds the point before ending the line, so the closing edge uses the typed
                // distance.
                GsLibDraw.endBorderline(true, false);
            }
        });
        builder.setPositiveButton(GsMapModuleUtil.getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消操作
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks whether to undo the drawn shape; Yes calls undo(false) and prints any failure, and No
     * does nothing.
     */
    public static void androidUndoAsk() {
        MyYesNoDialog myAskDialog = new MyYesNoDialog();
        myAskDialog.openDialog(activity, "撤销绘制提示", "是否撤销绘制的图形？", GsMapModuleUtil.getString(R.string.YES), GsMapModuleUtil.getString(R.string.NOT), new IdialogCallback() {

            @Override
            public void yesButtonClick() {
                try {
                    GsLibDraw.undo(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void NoButtonClick() {

            }
        });
    }

    /**
     * Redraws the scale bar on Drawfun.scaleCanvas. It picks a round ground length that fits
     * within 150 scaled px, draws a horizontal bar with end ticks and a centred label, and can add
     * a vertical copy.
     */
    public void drawScale() {
        //清空比例尺画布
        Paint mPaint = new Paint();
        //设置不保留颜色
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR mode wipes the whole scale canvas, removing the previous bar before the new one is
        // drawn.
        Drawfun.scaleCanvas.drawPaint(mPaint);

        DecimalFormat myformatter = new DecimalFormat("#0.0000");
        // Left end of the bar in screen px; scaled by the base draw scale so it keeps its physical
        // size on dense screens.
        float min_x = 30 * GsLibDraw.getBaseDrawScale();
        float _scaleText_offset = 10 * GsLibDraw.getBaseDrawScale();
        //比例尺最大长度对应的地图距离
        double lenX = 150 * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK();
        //取整后的距离
        double barMeters;
        //比例尺在屏幕上的长度
        float space;
        //字符串
        String strScale;

        // Steps through 1000, 500, 100, 50, 10, 5 and 1 to find the largest round length that
        // fits. With base 1 and scaleK 2, lenX is 300: km is 0 and 300/500 is 0, so the 100 step
        // gives 300 m, drawn 150 px long. With scaleK 0.05, lenX 7.5 gives 5 m at 100 px.
        int km = (int) (lenX / 1000);
        if (km != 0) {
            barMeters = km * 1000;
            space = (float) (barMeters / GsLibDraw.getScaleK());
            strScale = km + "km";
        } else if ((int) (lenX / 500) != 0) {
            int meters = (int) (lenX / 500) * 500;
            barMeters = meters;
            space = (float) (barMeters / GsLibDraw.getScaleK());
            strScale = meters + "m";
        } else if ((int) (lenX / 100) != 0) {
            int meters = (int) (lenX / 100) * 100;
            barMeters = meters;
            space = (float) (barMeters / GsLibDraw.getScaleK());
            strScale = meters + "m";
        } else if ((int) (lenX / 50) != 0) {
            int meters = (int) (lenX / 50) * 50;
            barMeters = meters;
            space = (float) (barMeters / GsLibDraw.getScaleK());
            strScale = meters + "m";
        } else if ((int) (lenX / 10) != 0) {
            int meters = (int) (lenX / 10) * 10;
            barMeters = meters;
            space = (float) (barMeters / GsLibDraw.getScaleK());
            strScale = meters + "m";
        } else if ((int) (lenX / 5) != 0) {
            int meters = (int) (lenX / 5) * 5;
            barMeters = meters;
            space = (float) (barMeters / GsLibDraw.getScaleK());
            strScale = meters + "m";
        } else if ((int) lenX != 0) {
            int meters = (int) lenX;
            barMeters = meters;
            space = (float) (barMeters / GsLibDraw.getScaleK());
            strScale = meters + "m";
        } else {
            // Below one unit the exact length is shown to four decimals and the bar keeps its full
            // 150 scaled px.
            barMeters = lenX;
            strScale = myformatter.format(barMeters) + "m";
            space = 150 * GsLibDraw.getBaseDrawScale();
        }

        Paint myPaint = new Paint(Paint.DITHER_FLAG);

        myPaint.setTextSize(20 * GsLibDraw.getBaseDrawScale());
        myPaint.setStrokeWidth(3 * GsLibDraw.getBaseDrawScale());
        myPaint.setColor(Color.RED);
        // Fixed screen row of the horizontal bar, in px from the top of the scale canvas.
        float mScreenY = 400;
        // In Web Mercator the bar length is recomputed. The bar's left end is taken to Gaussian
        // coordinates, barMeters ground metres are added eastward, both points are projected back
        // to map and then screen coordinates, and the pixel distance between them becomes the bar
        // length.
        if (CooCalculate.useWebMercator) {
            //Web墨卡托下，按高斯平面距离换算比例尺在屏幕上的长度
            GcGePoint3d point = Drawfun.screenToLocation(min_x, mScreenY);
            // The zone meridian comes from the screen point at the bar's left end, so the Gaussian
            // distance is measured where the bar is drawn.
            double L0 = androidCalculateCentralMeridian(point.x, point.y);
            double[] xy_Mid = androidWebMercator2Gaussian(L0, point.x, point.y);
            //起点
            CEpoint mLocation = new CEpoint();
            mLocation.x = xy_Mid[0];
            mLocation.y = xy_Mid[1];
            //终点
            CEpoint mLocation2 = new CEpoint();
            // barMeters is added as ground metres due east in Gaussian coordinates, then the code
            // converts back to find how many screen px that covers here.
            mLocation2.x = xy_Mid[0] + barMeters;
            mLocation2.y = xy_Mid[1];

            Projection mproject = new Projection();
            mproject.setCentralMeridian(L0);
            mproject.setDbl东加常数(500000);
            mproject.setCentralMeridian(L0);
            // Gaussian to latitude/longitude for both ends, then BL2xy gives the map coordinates
            // that GeoToScreen accepts.
            CooCalculate.fun坐标反算(mLocation, mproject);
            CooCalculate.fun坐标反算(mLocation2, mproject);

            CooCalculate.BL2xy(mLocation);
            CooCalculate.BL2xy(mLocation2);

            GcGePoint3d pls = Drawfun.GeoToScreen(mLocation.x, mLocation.y);
            GcGePoint3d pls2 = Drawfun.GeoToScreen(mLocation2.x, mLocation2.y);
            // The pixel distance between the two projected ends replaces the plain barMeters /
            // scaleK length.
            space = (float) Math.sqrt(Math.pow(pls.x - pls2.x, 2) + Math.pow(pls.y - pls2.y, 2));
        }
        float mLineHeight = 4 * GsLibDraw.getBaseDrawScale();
        //横线
        Drawfun.scaleCanvas.drawLine(min_x, mScreenY, min_x + space, mScreenY, myPaint);
        //左边线
        Drawfun.scaleCanvas.drawLine(min_x, mScreenY - mLineHeight,
                min_x, mScreenY + mLineHeight, myPaint);
        //右边线
        Drawfun.scaleCanvas.drawLine(min_x + space,
                mScreenY - mLineHeight, min_x + space,
                mScreenY + mLineHeight, myPaint);
        // Measures the label so it is centred over the bar's midpoint, sitting _scaleText_offset
        // above the line.
        Rect bounds = new Rect();
        myPaint.getTextBounds(strScale, 0, strScale.length(), bounds);
        float myLabelWidth = bounds.width();
        Drawfun.scaleCanvas.drawText(strScale, min_x + space / 2 - myLabelWidth / 2, mScreenY - _scaleText_offset, myPaint);

        // The optional vertical bar starts 15 scaled px below the horizontal one and reuses its
        // length and label.
        if (MapSetUtil.isShowVerticalScale()) {
            mScreenY = mScreenY + 15 * GsLibDraw.getBaseDrawScale();

            //用上面相同的方法，再画个竖向的标记
            //竖线
            Drawfun.scaleCanvas.drawLine(min_x, mScreenY, min_x,
                    mScreenY + space, myPaint);
            //上边线
            Drawfun.scaleCanvas.drawLine(min_x - mLineHeight, mScreenY,
                    min_x + mLineHeight, mScreenY, myPaint);
            //下边线
            Drawfun.scaleCanvas.drawLine(min_x - mLineHeight,
                    mScreenY + space, min_x + mLineHeight,
                    mScreenY + space, myPaint);
            //提示文字，旋转90度绘制
            Drawfun.scaleCanvas.save();

            // Rotating about the text anchor turns the label 90 degrees in place beside the
            // vertical bar; save and restore keep the rotation off later drawing.
            Drawfun.scaleCanvas.rotate(90, min_x + _scaleText_offset, mScreenY + space / 2 - myLabelWidth / 2);
            Drawfun.scaleCanvas.drawText(strScale, min_x + _scaleText_offset,
                    mScreenY + space / 2 - myLabelWidth / 2, myPaint);
            Drawfun.scaleCanvas.restore();
        }

    }

    /**
     * Invalidates the map view and then redraws all content; nothing happens before a MapView
     * exists.
     */
    public static void androidDrawAll() {
        //重绘
        if (MapView.mapView != null) {
            MapView.mapView.invalidate();
            MapView.mapView.drawAll();
        }

    }

    /**
     * Registers the entity under its id, records it for undo, and only then opens the attributes
     * window if asked, so the window sees a stored entity.
     */
    public static void addEntity(GcDbEntity entity, boolean openAttributes) {
        MapDataField.addEntity(entity.m_lId, entity);
        UndoRedoUtil.prepareForUndo(entity.m_lId);
        if (openAttributes) {
            openAttributesWindow(entity.m_lId);
        }
    }

    /**
     * Draws the camera bitmap centred on (xaxis, yaxis), aiming at 2 map units of width. Icons of
     * 2 px or less are skipped; the width is capped at 500 px and at maxWidth, and the scale never
     * goes below 0.4.
     */
    public static void androidDrawCamera(int canvas_id, float xaxis, float yaxis, float maxWidth) {
        try {
            int bitmapWidth = mBitmappicture.getWidth();
            int bitmapHeight = mBitmappicture.getHeight();
            Matrix matrix = new Matrix();
            // For example, scaleK 0.01 and a 100 px bitmap give 2 / 0.01 / 100 = 2, which the 500
            // px cap cuts to 5.
            float scale = (float) (2.0 / GsLibDraw.getScaleK() / bitmapWidth);
            if (scale * bitmapWidth > 2) {
                if (scale * bitmapWidth > 500) {
                    scale = (float) 500 / bitmapWidth;
                }
                if (scale * bitmapWidth > maxWidth) {
                    scale = maxWidth / bitmapWidth;
                }
                //最小缩放0.4
                if (scale < 0.4) {
                    // Applied after both caps, so the 0.4 floor takes priority over maxWidth.
                    scale = 0.4f;
                }
                matrix.postScale(scale, scale);
                Bitmap bitmap2 = Bitmap.createBitmap(mBitmappicture, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                // Fill-style paint with no dash, passed to drawBitmap.
                Paint myPaint = createPaint(-16777216, false, 0, false);
                if (canvas_id == Draw_event.CANVAS_Map) {
                    Drawfun.mCanvas.drawBitmap(bitmap2, xaxis - bitmapWidth * scale / 2, yaxis - bitmapHeight * scale / 2, myPaint);
                } else if (canvas_id == Draw_event.CANVAS_Temp) {
                    Drawfun.myCanvas.drawBitmap(bitmap2, xaxis - bitmapWidth * scale / 2, yaxis - bitmapHeight * scale / 2, myPaint);
                }
                // The scaled copy is recycled right after drawing, so each call allocates and
                // frees its own bitmap.
                if (!bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a stored entity to its type name by class. The checks run in this order and the first
     * match wins, so an entity that is an instance of several listed classes gets the earliest
     * name.
     */
    public static String androidGetEntityTypeName(long entityid) {
        if (MapDataField.containsEntity(entityid)) {
            GcDbEntity entity = MapDataField.getEntityById(entityid);
            if (entity instanceof GcDbGPSpoint) {
                return GcDbEntity.entityTypes.CGPSPoint.toString();
            }
            if (entity instanceof GcDbBorderLine) {
                return GcDbEntity.entityTypes.CBorderLine.toString();
            }
            if (entity instanceof GcDbPolyline) {
                return GcDbEntity.entityTypes.CPolyline.toString();
            }
            if (entity instanceof GcDbFreeLine) {
                return GcDbEntity.entityTypes.CFreeline.toString();
            }
            if (entity instanceof GcDbLine) {
                return GcDbEntity.entityTypes.CLine.toString();
            }
            if (entity instanceof GcDbCircle) {
                return GcDbEntity.entityTypes.CCircle.toString();
            }
            if (entity instanceof GcDbText) {
                return GcDbEntity.entityTypes.CText.toString();
            }
            if (entity instanceof GcDbLineMark) {
                return GcDbEntity.entityTypes.CLineMark.toString();
            }
            // A stored entity of any unlisted class is reported as Other.
            return GcDbEntity.entityTypes.Other.toString();
        }
        // Unknown ids give an empty string rather than a type name.
        return "";
    }

    public static void androidNoticeShow(String msg) {
        AppEvent.post(AppEvent.Message.提示内容, msg);
    }

    //计算底图与可见要素的范围：max_X, max_Y, min_X, min_Y
    public static double[] androidGetBaseMapBox() {
        // Starts from the image map's box when the image is shown and all four of its values are
        // non-zero. It then widens the box with every visible entity, and all four values stay 0
        // when there is neither.
        double[] result = new double[4];
        boolean hasBox = false;
        if (CImage.myCImage != null && MapConfigure.getInstance().isShowImageMap()) {
            CBox imageBox = CImage.myCImage.box;
            result[0] = imageBox.max_X;
            result[1] = imageBox.max_Y;
            result[2] = imageBox.min_X;
            result[3] = imageBox.min_Y;
            // The image box counts as set only when no value is 0; otherwise the first visible
            // entity seeds the result.
            hasBox = result[0] != 0 && result[1] != 0 && result[2] != 0 && result[3] != 0;
        }
        for (GcDbEntity entity : MapDataField.getcEntityMap().values()) {
            // Every entity's box is recalculated, hidden ones included, before layer visibility is
            // checked.
            entity.calculateBox();
            if (!LayerMarkUtil.getInstance().isShow(entity)) {
                continue;
            }
            // The first counted box is copied whole, so the zero-filled starting array never wins
            // a max or min.
            if (!hasBox) {
                result[0] = entity.getBox().getMax_X();
                result[1] = entity.getBox().getMax_Y();
                result[2] = entity.getBox().getMin_X();
                result[3] = entity.getBox().getMin_Y();
                hasBox = true;
                continue;
            }
            result[0] = Math.max(entity.getBox().getMax_X(), result[0]);
            result[1] = Math.max(entity.getBox().getMax_Y(), result[1]);
            result[2] = Math.min(entity.getBox().getMin_X(), result[2]);
            result[3] = Math.min(entity.getBox().getMin_Y(), result[3]);
        }
        return result;
    }

    /**
     * Returns {width, height} of the tight pixel bounds of text at textSize with the default
     * typeface.
     */
    public static int[] getTextBounds(String text, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return new int[]{bounds.width(), bounds.height()};
    }

    /**
     * Shows a short bottom toast, raising each new one by 200 px so repeated messages stay apart.
     * Failures are printed and not thrown.
     */
    public static void myToast(String msg) {
        try {
            //连续提示时逐次上移，超过600后回到初始位置
            if (toastOffsetY > 600) {
                // The offsets run 200, 400, 600; the next call finds 800 and starts again at 200.
                toastOffsetY = 200;
            }
            Toast toast = Toast.makeText(ApplicationFun.getInstance().application, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, toastOffsetY);
            toast.show();
            // Raised after showing, so the next toast sits 200 px higher.
            toastOffsetY += 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void myToastCustom(String msg) {
    }

    /**
     * Passes the entity id and edge index to the host, which starts photo capture for that polygon
     * edge from the stored activity.
     */
    public static void takePhotos(long entityId, int edgeIndex) {
        AppJointUtil_gsMap.myOtherInterface.selectPolygonEdgeTakePicture(activity, entityId, edgeIndex);
    }
}
