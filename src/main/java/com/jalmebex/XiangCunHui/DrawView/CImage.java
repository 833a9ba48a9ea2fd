/*
 * Describes one georeferenced raster image and draws it onto the shared map canvas. readTFW builds
 * an instance from a world file, giving the top-left corner and per-pixel ground size, optionally
 * converted to Web Mercator. getSize or setMyBitmap then derive ground width and height, and
 * getBox turns these into the box that draw relies on. For TIF images draw scales a bitmap already
 * held in myBitmap; for JPG images it decodes only the visible part of the file on each call.
 * Exceptions are printed and swallowed.
 */
package com.jalmebex.XiangCunHui.DrawView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalmebex.XiangCunHui.Entities.CBox;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class CImage implements Serializable {
    public static final  long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
    public static CImage myCImage=new CImage();

    public enum imageTypes {
        TIF,JPG
    }


    public  CImage(){


    }


    /**
     * Returns null when there are fewer than six lines or parsing fails. Entries 0 and 3 of
     * tfwLines hold the x and y pixel sizes (y is negative in world files, hence abs), and entries
     * 4 and 5 hold the centre of the upper-left pixel.
     */
    public static CImage readTFW(String filename){
        CImage CImageTemp=new CImage();
        try {
            File file=new File(filename);
            String[] tfwLines=GsMapModuleUtil.readToString(file,"GB2312").split("\n");
            if (tfwLines.length < 6) {
                return null;
            }
            CImageTemp.pixel_x = Double.parseDouble(tfwLines[0]);
            CImageTemp.pixel_y =Math.abs(Double.parseDouble(tfwLines[3]));

            // Shifts from the pixel centre to the outer corner by half a pixel: size 0.5 with
            // centre x 1000.25, y 2000 gives leftTop 1000.0, 2000.25.
            CImageTemp.leftTop_x = Double.parseDouble(tfwLines[4])-CImageTemp.pixel_x/2;
            CImageTemp.leftTop_y = Double.parseDouble(tfwLines[5])+CImageTemp.pixel_y/2;

            if(CooCalculate.useWebMercator==true) {
                CEpoint p1=CooCalculate.gaussianToWebMercator(CImageTemp.leftTop_x, CImageTemp.leftTop_y);

                CImageTemp.leftTop_x=p1.x;
                CImageTemp.leftTop_y=p1.y;

                // Factors are taken at the already converted corner, and their mean multiplies
                // both pixel sizes, e.g. factors 1.2 and 1.4 turn a 0.5 pixel into 0.65.
                double[] scales=CooCalculate.getGaussianToWebMercator_scale(CImageTemp.leftTop_x, CImageTemp.leftTop_y);
                double scale=(scales[0]+scales[1])/2;
                CImageTemp.pixel_x=CImageTemp.pixel_x*scale;
                CImageTemp.pixel_y=CImageTemp.pixel_y*scale;

            }

            return CImageTemp;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Decodes the rectangle at left, top with the given width and height, subsampled by
     * inSampleSize, and returns null if opening or decoding throws IOException. Decoder and stream
     * are released in finally, so only the returned bitmap is kept.
     */
    public static Bitmap setImageRegion(String filePath,int left,int top,int width,int height,int inSampleSize){
        Bitmap bitmap=null;
        Rect myRect = new Rect();
        InputStream is=null;
        BitmapRegionDecoder decoder=null;
        try {
            //获得一个指向输入流的指针
            is=new FileInputStream(filePath);
            //基于输入流创建一个BitmapRegionDecoder
            decoder = BitmapRegionDecoder.newInstance(is, true);
            //设置要从图片中截取的矩形范围
            int imageWidth = decoder.getWidth();
            int imageHeight = decoder.getHeight();
            // Right and bottom edges are computed from the requested values and clipped to the
            // image size before left and top are clamped to zero.
            int h=height+top;
            int w=width+left;
            if(w>imageWidth){
                w=imageWidth;
            }
            if(h>imageHeight){
                h=imageHeight;
            }
            if(left<0){
                left=0;
            }
            if(top<0){
                top=0;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize=inSampleSize;//2压缩为1/2,3为1/3;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Rect.set takes right and bottom, not width and height, which is why w and h were
            // built as sums.
            myRect.set(left, top, w, h);
            bitmap = decoder.decodeRegion(myRect, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(decoder!=null){
                decoder.recycle();
            }
            if(is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
    public boolean show=true;
    public CBox box=new CBox();
    public  imageTypes  type=imageTypes.TIF;
    public double imageWidth=0;//单位：像素pixel
    public double imageHeigth=0;//单位：像素pixel
    public String filePath="";
    public double leftTop_x=0;
    public double leftTop_y=0;
    public double pixel_x=0;
    public double pixel_y=0;
    public double geo_Width=0;
    public double geo_height=0;
    public Bitmap myBitmap =null;
    public void destroyMyBitmap(){
        myBitmap=null;
    }
    /**
     * Ground size is pixel count times pixel size, e.g. 2000 pixels at 0.5 give 1000.
     */
    private void getSize(Bitmap bitmap){
        imageWidth=bitmap.getWidth();//单位。像素
        imageHeigth=bitmap.getHeight();
        geo_Width=bitmap.getWidth()*pixel_x;//单位：米
        geo_height=bitmap.getHeight()*pixel_y;

    }
    public void getSize(int w,int h){
        imageWidth=w;//单位。像素
        imageHeigth=h;
        geo_Width=imageWidth*pixel_x;//单位：米
        geo_height=imageHeigth*pixel_y;

    }
    /**
     * Draws nothing when show is false or when box, which getBox must already have filled, lies
     * wholly outside the screen.
     */
    public void draw(boolean forceDraw, Paint mPaint){
        try {
            if(show==false){
                return;
            }
            GcGePoint3d ptRT=Drawfun.GeoToScreen(box.max_X, box.max_Y);
            GcGePoint3d ptLB=Drawfun.GeoToScreen(box.min_X, box.min_Y);
            //判断是否超出屏幕范围
            if(ptRT.x<0||ptLB.y<0||ptRT.y> MapView.screenHeight||ptLB.x> MapView.screenWidth){
                return;
            }

            if(type==imageTypes.JPG){

                GcGePoint3d locationTemp_RT=new GcGePoint3d();

                // Ground coordinates of the screen's bottom-left and top-right corners bound what
                // can be seen.
                GcGePoint3d  locationTemp_LB= Drawfun.screenToLocation(0, MapView.screenHeight);
                GcGePoint3d   locationTemp_RT1= Drawfun.screenToLocation(MapView.screenWidth,0);
                // locationTemp_RT takes the visible left x and top y: the larger of image left and
                // screen left, and the smaller of image top and screen top.
                if (box.min_X <= locationTemp_LB.x) {
                    locationTemp_RT.x = locationTemp_LB.x;
                } else if (box.min_X > locationTemp_LB.x) {
                    locationTemp_RT.x = box.min_X;
                }
                if (box.max_Y >= locationTemp_RT1.y) {
                    locationTemp_RT.y = locationTemp_RT1.y;
                } else if (box.max_Y < locationTemp_RT1.y) {
                    locationTemp_RT.y = box.max_Y;
                }
                double w=0;
                // w and h are the visible ground extent, clipped at the screen's right and bottom
                // edges in the same way.
                if(box.min_X+geo_Width>locationTemp_RT1.x){
                    w= locationTemp_RT1.x-locationTemp_RT.x;
                }else if(box.min_X+geo_Width<=locationTemp_RT1.x){
                    w=box.min_X+geo_Width-locationTemp_RT.x;
                }
                double h=0;
                if(box.max_Y-geo_height<locationTemp_LB.y){
                    h=locationTemp_RT.y-locationTemp_LB.y;
                }else if(box.max_Y-geo_height>=locationTemp_LB.y){
                    h=locationTemp_RT.y-(box.max_Y-geo_height);
                }
                // Dividing a ground length by getScaleK gives screen pixels; dividing by pixel_x
                // or pixel_y gives source pixels.
                double mapScalePix_W=w/GsLibDraw.getScaleK();
                double mapScalePix_H=h/GsLibDraw.getScaleK();
                double mapSizePix_W=w/pixel_x;//图片原始大小
                double mapSizePix_H=h/pixel_y;
                // The ratio is the subsampling factor: 1000 source pixels shown across 250 screen
                // pixels give 4, and values below 1 are raised to 1.
                int scale_w=(int)(mapSizePix_W/mapScalePix_W);
                int scale_H=(int)(mapSizePix_H/mapScalePix_H);
                int scale= Math.max(scale_w,scale_H);
                if(scale<1){
                    scale=1;
                }
                // Offset of the visible corner inside the image, in source pixels, measured from
                // the image's top-left.
                int tempX=(int)((locationTemp_RT.x-box.min_X)/pixel_x);
                int tempY=(int)((box.max_Y-locationTemp_RT.y)/pixel_y);
                myBitmap=setImageRegion(filePath,tempX,tempY,(int)mapSizePix_W,(int)mapSizePix_H,scale);
                if(myBitmap!=null){

                    // When the image spans under 2 screen pixels it is drawn as a filled dot
                    // instead of a bitmap.
                    double max=Math.max(Math.abs(ptLB.y-ptRT.y),Math.abs(ptRT.x-ptLB.x));
                    if(max<2){
                        mPaint.setStyle(Paint.Style.FILL);
                        Drawfun.mCanvas.drawCircle((float)(ptRT.x),(float)(ptLB.y),GsLibDraw.getBaseDrawScale()*2,mPaint);
                        return;
                    }
                        Matrix matrix = new Matrix();
                        // Stretches the subsampled bitmap back to the visible screen size, then
                        // moves it to the visible top-left corner.
                        float scale_x = (float) (w /  GsLibDraw.getScaleK()/ myBitmap.getWidth());
                        float scale_y = (float) (h /  GsLibDraw.getScaleK()/ myBitmap.getHeight());

                        matrix.postScale(scale_x, scale_y);
                        GcGePoint3d p3d=new GcGePoint3d();
                        p3d=Drawfun.GeoToScreen(locationTemp_RT.x,locationTemp_RT.y);
                        matrix.postTranslate((float)p3d.x, (float)p3d.y);
                        Drawfun.mCanvas.drawBitmap(myBitmap, matrix, mPaint);
                }

            }else if(type==imageTypes.TIF ){
                // A TIF is drawn only once a bitmap has been set; the whole bitmap is scaled to
                // ground size over getScaleK and placed at leftTop.
                if( myBitmap!=null){
                    double max=Math.max(Math.abs(ptLB.y-ptRT.y),Math.abs(ptRT.x-ptLB.x));
                    if(max<2){
                        mPaint.setStyle(Paint.Style.FILL);
                        Drawfun.mCanvas.drawCircle((float)(ptRT.x),(float)(ptLB.y),GsLibDraw.getBaseDrawScale()*2,mPaint);
                        return;
                    }
                    Matrix matrix = new Matrix();
                    float w = (float) (geo_Width /  GsLibDraw.getScaleK()/ imageWidth);
                    float h = (float) (geo_height /  GsLibDraw.getScaleK()/ imageHeigth);

                    matrix.postScale(w, h);
                    GcGePoint3d p3d=new GcGePoint3d();
                    p3d=Drawfun.GeoToScreen(leftTop_x,leftTop_y);
                    matrix.postTranslate((float)p3d.x, (float)p3d.y);
                    Drawfun.mCanvas.drawBitmap(myBitmap, matrix, mPaint);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The top edge is leftTop_y and the bottom lies geo_height lower, so ground y grows upward.
     */
    public void getBox(){
        box.max_X=leftTop_x+geo_Width;
        box.max_Y=leftTop_y;
        box.min_X=leftTop_x;
        box.min_Y=leftTop_y-geo_height;
    }
    public Bitmap getMyBitmap(){
        return myBitmap;
    }
    /**
     * Checks only that filePath exists and that its lowercase form ends with tif or jpg to match
     * type; no bitmap is read, and any exception yields false.
     */
    public boolean loadTIFimage(){
        try {
            boolean ex=new File(filePath).exists();
            if(ex==false){
                return false;
            }
            if(type==imageTypes.TIF) {
                if (filePath.toLowerCase().endsWith("tif") == false) {
                    return false;
                }
            }else if(type==imageTypes.JPG){
                if (filePath.toLowerCase().endsWith("jpg") == false) {
                    return false;
                }
            }

        }catch (Exception e){
            return false;
        }
        return true;
    }
    /**
     * Storing a bitmap also recomputes pixel and ground sizes from it, so pixel_x and pixel_y need
     * to be set first.
     */
    public void setMyBitmap(Bitmap bitmap) {
        this.myBitmap = bitmap;
        getSize(bitmap);

    }
}
