/*
 * Shows one floating icon button next to a chosen map entity, shared through the static
 * buttonEntity instance. setTargetEntityUUID picks the entity and stores the callback. draw, run
 * during a redraw, looks the entity up and places the icon. drawIcon records where the icon
 * actually landed, and click tests taps against that rectangle. A hit runs the callback, clears
 * the target and redraws, so the next draw hides the button.
 */
package com.jalmebex.XiangCunHui.Entities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui2.R;

public class ButtonEntity
{
    /**
     * Shared instance; callers are expected to use this one.
     */
    public static ButtonEntity buttonEntity = new ButtonEntity();

    /**
     * An empty string means no target, and draw then marks the button hidden.
     */
    public String targetEntityUUID = "";

    public boolean shown = false;
    /**
     * Screen rectangle of the last drawn icon, written only by drawIcon and read by click.
     */
    public float width = 0, height = 0;
    public float pointX = 0, pointY = 0;
    /**
     * Decoded when the instance is built, which for the static instance is class initialisation,
     * so Draw_event.getActivity() must already return an activity then.
     */
    public Bitmap icon = BitmapFactory.decodeResource(Draw_event.getActivity().getResources(), R.mipmap.icon_line_edit);
    public interface ClickCallback
    {
        void clickCallback();
    }

    /**
     * Returns true only when the last draw showed the button and the point lies strictly inside
     * its rectangle; a tap exactly on an edge misses.
     */
    public  boolean click(double x, double y)
    {
        if(shown)
        {
            if(x < pointX + width && x > pointX)
            {
                if(y < pointY + height && y > pointY)
                {
                    callback.clickCallback();

                    // Cleared before drawAll so that redraw takes the empty-target path and hides
                    // the button.
                    targetEntityUUID = "";
                    GsLibDraw.drawAll();
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * shown is left as it is; it only drops to false on the next draw.
     */
    public void close()
    {
        targetEntityUUID = "";
    }

    public  void draw()
    {
        // The do/while(false) block lets both failed lookups break out to the shared shown = false
        // below.
        do
        {
            if(targetEntityUUID.equals(""))
            {
                break;
            }

            GcDbEntity entity = MapDataField.getEntityByUuid(targetEntityUUID);
            if(entity == null)
            {
                break;
            }

            CBox box = MapDataField.GeoBox_screenBox(entity.getBox());
            // The icon's left edge is the box's horizontal centre, and its top sits 100 base-scale
            // units past the box's max Y.
            drawIcon((box.getMin_X() + box.getMax_X()) / 2, box.getMax_Y() + 100 * GsLibDraw.getBaseDrawScale());
            shown = true;
            return;
        }
        while (false);

        shown = false;
    }

    public String getTargetEntityUUID()
    {
        return  targetEntityUUID;
    }

    public boolean isShow()
    {
        return shown;
    }

    public void setTargetEntityUUID(String uuid, ClickCallback callback)
    {
        targetEntityUUID = uuid;
        this.callback = callback;
    }

    /**
     * Icons wider than 500 px shrink to 500 px wide with the aspect ratio kept, e.g. 1000x600
     * gives scale 0.5 and 500x300, while narrower icons keep scale 1. Exceptions are printed and
     * swallowed, leaving the previous click rectangle in place.
     */
    public final void drawIcon(double x, double y) {
        try {
            Paint mPaint = new Paint(Paint.DITHER_FLAG);
            mPaint.setAntiAlias(true); //抗锯齿
            int photoWighth = icon.getWidth();//获取位图宽
            int photoHeight = icon.getHeight();//获取位图高

            float newScale = 500;

            float iconWidth = photoWighth*1.0f;
            if (iconWidth>newScale)//设置的尺寸小于图片尺寸
            {
                newScale = newScale/photoWighth;
            }else {
                newScale = 1;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(newScale,newScale);

            Bitmap photoBmp = Bitmap.createBitmap(icon, 0, 0, photoWighth, photoHeight,
                    matrix, true); //位图
            if (!photoBmp.isRecycled())//位图有效
            {
                // A negative coordinate, or an icon reaching past the right or bottom screen edge,
                // moves its top-left corner to the screen's horizontal centre at two thirds of its
                // height.
                if (y < 0 || x < 0 || (photoBmp.getHeight()+y)> MapView.screenHeight ||
                        (photoBmp.getWidth()+x)> MapView.screenWidth){
                    // 超出屏幕时，改画在屏幕水平中央、三分之二高度处
                    x = (MapView.screenWidth / 2f);
                    y = (MapView.screenHeight * 2f / 3f);
                    Drawfun.mCanvas.drawBitmap(photoBmp, (float)x + 0.0f, (float)y + 0.0f, mPaint);
                }else {
                    Drawfun.mCanvas.drawBitmap(photoBmp, (float)x + 0.0f, (float)y + 0.0f, mPaint);
                }
                // The click area follows the position actually drawn, including the fallback
                // position.
                width = photoBmp.getWidth();
                height = photoBmp.getHeight();
                pointX = (float)x;
                pointY = (float)y;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public ClickCallback callback;
};
