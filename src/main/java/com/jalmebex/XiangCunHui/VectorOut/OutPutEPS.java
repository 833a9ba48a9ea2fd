/*
 * Writes drawing entities to a text exchange file with one field per CRLF-terminated line, encoded
 * in GB2312. outputEXF opens the shared static writer and writes a header read from a raw
 * resource. It then writes a point section, a line section, an empty polygon section, an
 * annotation section and a closing block, and it closes the writer in a finally block. The writer
 * and the writeFailed flag are static state shared by every method, so the write helpers must run
 * only between openWriter and closeWriter. I/O errors never stop the export; they set writeFailed,
 * which decides the final toast.
 */
package com.jalmebex.XiangCunHui.VectorOut;

import com.jalmebex.XiangCunHui.ApplicationFun;
import com.jalmebex.XiangCunHui.DrawView.DrawFile;
import com.jalmebex.XiangCunHui.Entities.GcDbCircle;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.Entities.GcDbFreeLine;
import com.jalmebex.XiangCunHui.Entities.GcDbGPSpoint;
import com.jalmebex.XiangCunHui.Entities.GcDbLine;
import com.jalmebex.XiangCunHui.Entities.GcDbPolyline;
import com.jalmebex.XiangCunHui.Entities.GcDbText;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;
import com.jalmebex.XiangCunHui.MyInterFaces.AppJointUtil_gsMap;
import com.jalmebex.XiangCunHui2.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OutPutEPS {
    /**
     * Opened by openWriter and closed by closeWriter; writeLine and every section writer go
     * through it, so none of them may run before openWriter.
     */
    public static BufferedWriter writer;

    /**
     * Reset to false by openWriter and set by any IOException in open, write or close; outputEXF
     * reads it after closing to choose the success or failure toast.
     */
    private static boolean writeFailed;

    /**
     * The section order is fixed, and each section is wrapped in Begin/End marker lines even when
     * it has no records; writeIsPoint only decides whether point records fill the point section.
     */
    public static void outputEXF(String fileName, ArrayList<GcDbEntity> listr,boolean writeIsPoint){
        AppJointUtil_gsMap.myOtherInterface.getProjection();
        openWriter(fileName);
        // If the file could not be opened, nothing is written and closeWriter is not called.
        if (writeFailed) {
            GsMapModuleUtil.myToast("保存失败！");
            return;
        }
        try {
            // Both template blocks are read before any write; the head opens the file and the end
            // block is written last.
            String headstr=new SaveDXF().getStringfromResources(R.raw.exf_head);
            String endstr=new SaveDXF().getStringfromResources(R.raw.exf_end);
            writeLine(headstr);
            writeLine("PointBegin");
            if (writeIsPoint){ //是否导出点位
                writeGpsPoints();
            }
            writeLine("PointEnd\r\n");
            writeLineEntities(listr);
            writeLine("PolygonBegin");
            writeLine("PolygonEnd");
            writeAnnotations(listr);
            writeLine(endstr);
        } finally {
            // This runs even if a runtime exception leaves a section writer, so the file is always
            // closed; in that case neither toast below is shown.
            closeWriter();
        }
        // The flag is checked after closing, so an error while flushing on close also counts as a
        // failure.
        if (writeFailed) {
            GsMapModuleUtil.myToast("保存失败！");
        } else {
            GsMapModuleUtil.myToast("保存成功！");
        }
    }

    /**
     * Points come from the global DrawFile.listEntity, not from the list passed to outputEXF, and
     * only GcDbGPSpoint entries write a record, fifteen lines each.
     */
    public static void writeGpsPoints() {
        for (int i = 0; i < DrawFile.listEntity.size(); i++) {
            GcDbEntity entity = DrawFile.listEntity.get(i);
            if (entity instanceof GcDbGPSpoint){
                GcDbGPSpoint p = (GcDbGPSpoint) entity;
                writeLine("1");
                writeLine("0∴***");
                writeLine("测量点"); //地物名称
                writeLine("0");
                writeLine("10");
                writeLine("255");
                writeLine("16777215");
                writeLine("NULL");
                writeLine(currentTimestamp());
                writeLine(currentTimestamp());
                writeLine("*");
                writeLine("0");
                writeLine("1.000000,1.000000");
                writeLine("1");
                CEpoint outPutXY = CooCalculate.getOutPutXY(p.x, p.y, ApplicationFun.getInstance().getProjection());
                // The conditional promotes 0 to double, so a NaN height prints as 0.0; for example
                // x=500.0, y=300.0, h=NaN gives 500.0∴300.0∴0.0∴0∴.
                writeLine("" + outPutXY.x + "∴" + outPutXY.y + "∴" + ((Double.isNaN(p.h)) ? 0 : p.h) + "∴0∴");
            }
        }
    }

    /**
     * 注记数据
     */
    public static void writeAnnotations(ArrayList listEntity) {
        writeLine("AnnotationBegin");

        //文本
        int annoCount = 0;
        // The list is raw, so each element is cast to GcDbEntity and a non-entity element throws
        // ClassCastException; only GcDbText entries take a number, counting from 1 without gaps.
        for (int i = 0; i < listEntity.size(); i++) {
            GcDbEntity entity = (GcDbEntity) listEntity.get(i);
            if (entity instanceof GcDbText){
                GcDbText text = (GcDbText) entity;
                annoCount++;
                CEpoint outPutXY = CooCalculate.getOutPutXY(text.x, text.y, ApplicationFun.getInstance().getProjection());
                // Property 0, name DEFAULT and color 16777215 are the same for every note; only
                // number, height, text and projected position vary.
                writeText(""+annoCount,"0","DEFAULT","16777215",
                        text.height, text.text,outPutXY.x,outPutXY.y);
            }
        }

        writeLine("AnnotationEnd\r\n");
    }

    /**
     * All four line kinds share one counter, so numbers run 1, 2, 3 across polylines, free lines,
     * lines and circles in list order; other entity types are skipped without taking a number.
     */
    public static void writeLineEntities(ArrayList<GcDbEntity> listEntity) {
        writeLine("LineBegin");

        int lineCount = 0; //计数
        for (int i = 0; i < listEntity.size(); i++) {
            GcDbEntity entity = listEntity.get(i);
            if (entity instanceof GcDbPolyline){
                GcDbPolyline entityPL = (GcDbPolyline) entity;
                CASS_EPS_code cassEpsCodeAtts= SaveDXF.getAtts(entity);
                if (cassEpsCodeAtts!=null){
                    cassEpsCodeAtts.applyAttributes();
                    // Any polyline for which SaveDXF.getAtts returns non-null leaves this method
                    // here, before a line number is taken; outputEXF still runs closeWriter.
                    throw null;
                }
                lineCount++;
                writeLine(""+lineCount); //线的编号
                writeLine("1∴***");
                writeLine("DEFAULT"); //地物名称
                writeLine("1");
                writeLine("10");
                writeLine("5350912");
                writeLine("16777215");
                writeLine("NULL");
                writeLine(currentTimestamp());  //创建时间
                writeLine(currentTimestamp());
                writeLine("*");
                writeLine("0");
                writeLine("0");
                // A closed polyline repeats its first vertex at the end, and the count includes
                // it: four vertices give 5 when closed and 4 when open.
                int pcount = entityPL.closed ? entityPL.pointList.size() + 1 : entityPL.pointList.size();
                writeLine(""+(pcount));
                for (int j = 0; j < entityPL.pointList.size(); j++) {
                    CEpoint outPutXY = CooCalculate.getOutPutXY(entityPL.pointList.get(j).x, entityPL.pointList.get(j).y, ApplicationFun.getInstance().getProjection());
                    writeLine(outPutXY.x+"∴"+outPutXY.y+"∴0.000000");
                }
                if (entityPL.closed){
                    // The closing vertex reads index 0, so a closed polyline needs at least one
                    // point.
                    CEpoint outPutXY = CooCalculate.getOutPutXY(entityPL.pointList.get(0).x, entityPL.pointList.get(0).y, ApplicationFun.getInstance().getProjection());
                    writeLine(outPutXY.x+"∴"+outPutXY.y+"∴0.000000");
                }
            }else if (entity instanceof GcDbFreeLine) {
                GcDbFreeLine entityFL = (GcDbFreeLine) entity;
                lineCount++;
                writeLine(""+lineCount); //线的编号
                writeLine("1∴***");
                writeLine("手绘线"); //地物名称
                writeLine("1");
                writeLine("10");
                writeLine("5350912");
                writeLine("16777215");
                writeLine("NULL");
                writeLine(currentTimestamp());
                writeLine(currentTimestamp());
                writeLine("*");
                writeLine("0");
                writeLine("0");

                // Free lines are never closed here, so the count is just the number of vertices.
                writeLine(""+(entityFL.pointList.size()));
                for (int j = 0; j < entityFL.pointList.size(); j++) {
                    CEpoint outPutXY = CooCalculate.getOutPutXY(entityFL.pointList.get(j).x, entityFL.pointList.get(j).y, ApplicationFun.getInstance().getProjection());
                    writeLine(outPutXY.x+"∴"+outPutXY.y+"∴0.000000");
                }
            }else if (entity instanceof GcDbLine){
                GcDbLine entityL = (GcDbLine) entity;
                lineCount++;
                writeLine(""+lineCount); //线的编号
                writeLine("1∴***");
                writeLine("DEFAULT"); //地物名称
                writeLine("1");
                writeLine("10");
                writeLine("5350912");
                writeLine("16777215");
                writeLine("NULL");
                writeLine(currentTimestamp());  //创建时间
                writeLine(currentTimestamp());
                writeLine("*");
                writeLine("0");
                writeLine("0");
                // A straight line always has exactly two vertices, start then end.
                writeLine("2");
                CEpoint outPutXY = CooCalculate.getOutPutXY(entityL.x1, entityL.y1, ApplicationFun.getInstance().getProjection());
                CEpoint outPutXY2 = CooCalculate.getOutPutXY(entityL.x2, entityL.y2, ApplicationFun.getInstance().getProjection());
                writeLine(outPutXY.x+"∴"+outPutXY.y+"∴0.000000");
                writeLine(outPutXY2.x+"∴"+outPutXY2.y+"∴0.000000");
            }else if (entity instanceof GcDbCircle){
                GcDbCircle entityC = (GcDbCircle) entity;
                lineCount++;
                writeLine(""+lineCount); //线的编号
                writeLine("1∴***");
                writeLine("DEFAULT"); //地物名称
                // Circle records differ from the other line records in this field (4 instead of 1)
                // and in the next color field, and they store the centre and then one point on the
                // circle.
                writeLine("4");
                writeLine("10");
                writeLine("16777215");
                writeLine("16777215");
                writeLine("NULL");
                writeLine(currentTimestamp());  //创建时间
                writeLine(currentTimestamp());
                writeLine("*");
                writeLine("0");
                writeLine("0");
                writeLine("2");
                CEpoint outPutXY = CooCalculate.getOutPutXY(entityC.x, entityC.y, ApplicationFun.getInstance().getProjection());
                writeLine(outPutXY.x+"∴"+outPutXY.y+"∴0.000000");
                // The radius is added to the projected y after conversion, so centre (100, 200) in
                // output coordinates with radius 5 writes 100.0∴200.0 and then 100.0∴205.0.
                writeLine(outPutXY.x+"∴"+(outPutXY.y+entityC.radius)+"∴0.000000");
            }
        }

        writeLine("LineEnd\r\n");
    }

    /**
     * Every line ends in CRLF. An IOException is printed and recorded, so the export carries on
     * but reports failure.
     */
    public static void writeLine(String line){
        try {
            writer.write(line+"\r\n");
        } catch (IOException e) {
            e.printStackTrace();
            writeFailed = true;
        }
    }

    public static String currentTimestamp(){
        // A new formatter is built on each call and reads the clock each time, so the two
        // timestamps written per record can differ when a second boundary passes between the
        // calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
        return simpleDateFormat.format(new Date());
    }

    public static void writeText(String anNO, String property,
                                  String anName, String anColor,
                                  double height,String textStr,double x,double y) {
        writeLine(""+anNO);
        writeLine(property);
        writeLine(anName);
        // The font name is the same for every note.
        writeLine("方正细等线简体");
        writeLine(anColor);
        writeLine("400∴0.000000∴0.000000∴0.000000∴F");
        // The height is scaled by 270 and written twice on one line; a text height of 2.5 gives
        // 675.0∴675.0.
        height*=270;
        writeLine(""+(height)+"∴"+(height));
        writeLine("0");
        writeLine("0");
        writeLine("NULL");
        writeLine(textStr);
        writeLine(currentTimestamp());
        writeLine(currentTimestamp());
        writeLine("0");
        writeLine("0");
        writeLine("0");
        writeLine("16777215");
        writeLine("10");
        writeLine("0");
        writeLine("1∴80");
        // The position line ends with two fixed fields, 0 and 2.
        writeLine(""+x+"∴"+y+"∴0∴2");
    }

    public static void openWriter(String fileName) {
        // This is reset first so that a failure from an earlier export does not carry over.
        writeFailed = false;
        File f = new File(fileName);
        // Deleting first makes the append-mode stream start at an empty file when the delete
        // succeeds.
        f.delete();
        try {
            // GB2312 encodes the Chinese literals written to the file, such as the feature and
            // font names; on failure the writer field keeps its previous value.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, true), "GB2312"));
        } catch (IOException e) {
            e.printStackTrace();
            writeFailed = true;
        }
    }

    public static void closeWriter() {
        try {
            // Closing flushes the buffer, so write errors still held in it come out here and set
            // writeFailed.
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            writeFailed = true;
        }
    }
}
