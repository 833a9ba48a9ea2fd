/*
 * Draws a map magnifier onto Drawfun.myCanvas. drawMagnifier cuts an 80-unit square around the
 * touch point from MapView.baseBitmap and MapView.overlayBitmap, and uses circleCrop to make each
 * one round. It then doubles the size of both and draws them over a scaled frame image, adding a
 * red crosshair. Every length is multiplied by GsLibDraw.getBaseDrawScale(), so the sizes in the
 * examples below assume a scale of 1.
 */
package app.draw.view.magnifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.Osmdroid.OsmdroidMapUtil;
import com.jalmebex.XiangCunHui2.R;

/**
 * 放大镜
 */
public class MagnifierDrawer {
    public Context context;
    /**
     * Last magnified base-map circle, 160 by 160 at scale 1, kept after each call.
     */
    public Bitmap lensBitmap;
    /**
     * Last magnified overlay circle, drawn in the same place as lensBitmap.
     */
    public Bitmap overlayLensBitmap;

    /**
     * Reused on every call; its CLEAR transfer mode is set again inside drawMagnifier.
     */
    public Paint clearPaint = new Paint();

    public MagnifierDrawer(Context context) {
        this.context = context;
    }

    /**
     * Draws a magnified circle of the map around (left, top) onto Drawfun.myCanvas. lensBitmap and
     * overlayLensBitmap keep the last lens bitmaps after the call.
     */
    public void drawMagnifier(float left, float top) {
        try {
            // Doubles both crops, so an 80-unit square becomes a 160-unit lens.
            Matrix matrix = new Matrix();
            matrix.postScale(2, 2);
            int topPx = (int) top, leftPx = (int) left;
            // Gives up without drawing when the crop square would start left of or above the
            // origin. For example, left=30 at scale 1 gives 30-40<0.
            if (leftPx - 40 * GsLibDraw.getBaseDrawScale() < 0 || topPx - 40 * GsLibDraw.getBaseDrawScale() < 0) return;
            Paint paint = new Paint(android.graphics.Paint.DITHER_FLAG);
            // Clearing first leaves mCanvas_temp holding only this frame's base layer and
            // mapBitmap.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Drawfun.mCanvas_temp.drawPaint(clearPaint);
            if (OsmdroidMapUtil.getInstance().getBitmap_arGIS() != null) {
                Drawfun.mCanvas_temp.drawBitmap(OsmdroidMapUtil.getInstance().getBitmap_arGIS(), 0, 0, paint);
            }
            Drawfun.mCanvas_temp.drawBitmap(MapView.mapBitmap, 0, 0, paint);
            // Crops the square centred on the touch point: touch (100,200) gives origin (60,160)
            // and size 80x80. The result is made circular and then scaled 2x into lensBitmap.
            lensBitmap = Bitmap.createBitmap(MagnifierDrawer.circleCrop(Bitmap.
                            createBitmap(MapView.baseBitmap,
                                    (int) (leftPx - 40 * GsLibDraw.getBaseDrawScale()), (int) (topPx - 40 * GsLibDraw.getBaseDrawScale()),
                                    (int) (80 * GsLibDraw.getBaseDrawScale()), (int) (80 * GsLibDraw.getBaseDrawScale()))),
                    0, 0, (int) (80 * GsLibDraw.getBaseDrawScale()), (int) (80 * GsLibDraw.getBaseDrawScale()),
                    matrix, true);

            // Default lens position. When the touch falls inside the box from (1,120) to
            // (300,360), the lens moves down to y=500 so it stays clear of that region.
            float left1 = 130 * GsLibDraw.getBaseDrawScale();
            float top1 = 200 * GsLibDraw.getBaseDrawScale();
            if (left > 1 * GsLibDraw.getBaseDrawScale() && left < 300 * GsLibDraw.getBaseDrawScale() &&
                    top > 120 * GsLibDraw.getBaseDrawScale() && top < 360 * GsLibDraw.getBaseDrawScale()) {
                top1 = 500 * GsLibDraw.getBaseDrawScale();
            }
            Paint paint1 = new Paint(android.graphics.Paint.DITHER_FLAG);
            paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint1.setColor(Color.RED);

            Paint paint2 = new Paint(android.graphics.Paint.DITHER_FLAG);
            int mipmap;
            MapView.drawPaint.setColor(Color.WHITE);
            // Both branches leave drawPaint black and pick the same frame image. Only paint2's
            // colour follows the background.
            if (GsLibDraw.getBackgroundColor1() == Color.WHITE) {
                //白色背景
                MapView.drawPaint.setColor(Color.BLACK);
                mipmap = R.mipmap.img_magnify3;
                paint2.setColor(Color.RED);
            } else {
                mipmap = R.mipmap.img_magnify3;
                MapView.drawPaint.setColor(Color.BLACK);
                paint2.setColor(Color.GRAY);
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), mipmap);

            // Scales the frame image uniformly to the lens width plus 10. A 160-wide lens gives a
            // 170-wide frame, drawn 5 up and 5 left so it surrounds the lens.
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            Matrix matrix1 = new Matrix();
            float scaleWidth = (float) (lensBitmap.getWidth() + 10 * GsLibDraw.getBaseDrawScale()) / width;
            matrix1.postScale(scaleWidth, scaleWidth);
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix1, true);
            Drawfun.myCanvas.drawBitmap(bitmap2, left1 - 5 * GsLibDraw.getBaseDrawScale(), top1 - 5 * GsLibDraw.getBaseDrawScale(), paint2);
            Drawfun.myCanvas.drawBitmap(lensBitmap, left1, top1, paint2);

            // Cuts the same square from the overlay layer so the overlay lines up over the base
            // lens.
            Bitmap bmp = circleCrop(Bitmap.
                    createBitmap(MapView.overlayBitmap,
                            (int) (leftPx - 40 * GsLibDraw.getBaseDrawScale()), (int) (topPx - 40 * GsLibDraw.getBaseDrawScale()),
                            (int) (80 * GsLibDraw.getBaseDrawScale()), (int) (80 * GsLibDraw.getBaseDrawScale())));

            overlayLensBitmap = Bitmap.createBitmap(bmp, 0, 0, (int) (80 * GsLibDraw.getBaseDrawScale()), (int) (80 * GsLibDraw.getBaseDrawScale()), matrix, true);
            Drawfun.myCanvas.drawBitmap(overlayLensBitmap, left1, top1, paint1);

            // Four red strokes form a crosshair around the lens centre at (left1+80, top1+80).
            // Each one stops 10 short of the centre, which leaves the centre point visible.
            paint1.setStrokeWidth(2);
            Drawfun.myCanvas.drawLine(left1 + 80 * GsLibDraw.getBaseDrawScale(), top1, left1 + 80 * GsLibDraw.getBaseDrawScale(), top1 + 70 * GsLibDraw.getBaseDrawScale(), paint1);
            Drawfun.myCanvas.drawLine(left1 + 90 * GsLibDraw.getBaseDrawScale(), top1 + 80 * GsLibDraw.getBaseDrawScale(), left1 + 160 * GsLibDraw.getBaseDrawScale(), top1 + 80 * GsLibDraw.getBaseDrawScale(), paint1);
            Drawfun.myCanvas.drawLine(left1 + 80 * GsLibDraw.getBaseDrawScale(), top1 + 90 * GsLibDraw.getBaseDrawScale(), left1 + 80 * GsLibDraw.getBaseDrawScale(), top1 + 160 * GsLibDraw.getBaseDrawScale(), paint1);
            Drawfun.myCanvas.drawLine(left1, top1 + 80 * GsLibDraw.getBaseDrawScale(), left1 + 70 * GsLibDraw.getBaseDrawScale(), top1 + 80 * GsLibDraw.getBaseDrawScale(), paint1);

            // Only the temporary bitmaps are recycled. lensBitmap and overlayLensBitmap stay live in the
            // fields.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片圆角效果
    public static Bitmap circleCrop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float left;
        float right;
        float clip;
        float roundPx;
        if (width <= height) {
            clip = 0;
            left = clip;
            right = width;
            height = width;
            roundPx = width / 2;
        } else {
            clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            width = height;
            roundPx = height / 2;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int) left, 0, (int) right, width);
        Rect dst = new Rect(0, 0, width, width);
        RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // A rounded rect whose radius is half the side is a filled circle. The SRC_IN bitmap draw
        // then keeps source pixels only where this circle is opaque.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }
}
