/*
 * Writes drawing entities to a DXF text file made of a header read from a raw resource, an
 * ENTITIES section with one group-code line and one value line per property, and a footer
 * resource. savedxf runs outputDXF on a new thread. outputDXF fills the header's view center and
 * height from the map extent, passes each entity to writeEntity, which picks a DXF_ writer by
 * runtime type, and then posts the result through handler. All writers share the out stream and
 * the intHandle counter, so CreateDXF must come first and closeDXF last, and intHandle is reset
 * for each file. Coordinates pass through CooCalculate.getOutPutXY with the application's current
 * projection before they are written.
 */
package com.jalmebex.XiangCunHui.VectorOut;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalmebex.XiangCunHui.ApplicationFun;
import com.jalmebex.XiangCunHui.DrawView.DrawFile;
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
import com.jalmebex.XiangCunHui.Entities.MyColor;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.GPS.Datatype;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.MyInterFaces.AppJointUtil_gsMap;
import com.jalmebex.XiangCunHui2.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SaveDXF
{
	/**
	 * Receives the export outcome; handler invokes it, not the worker thread that writes the file.
	 */
	public static interface SaveDxfCallBack{
		void saveDxfCallback(boolean isOK,String file);
	}
	/**
	 * Read by handler when the result message arrives; the three-argument savedxf sets it, and
	 * while it is null the result is dropped.
	 */
	public SaveDxfCallBack callBack;

	/**
	 * Each DXF_ writer increments this before use, so the first entity of a file gets 1000001,
	 * written in hex as f4241. outputDXF and SavePointDXF reset it so every file starts from the
	 * same value.
	 */
	public int intHandle = 1000000;// 实体句柄起始值
	/**
	 * Shared writer for all output. It is null until CreateDXF succeeds and is closed by closeDXF,
	 * so every PrintLine must happen between those two calls.
	 */
	public BufferedWriter out = null;

	/*
	 * 头模板中待替换的视图高度与中心坐标
	 */
	public static String scaleToken="3871.354265352871";
	/**
	 * The tokens are matched literally with String.replace against the header after
	 * getStringfromResources has trimmed each line; a token that does not occur leaves that part
	 * of the header unchanged.
	 */
	public static String centerXToken="2093.261579345993";
	public static String centerYToken="-768.6458476609232";

	// 在主线程中回调保存结果
	public Handler handler = new Handler()
	{
		// The no-argument Handler constructor attaches to the Looper of the thread that builds
		// this SaveDXF, so construction fails on a thread without a Looper, and the callback runs
		// on the constructing thread.
		@Override
		public void handleMessage(Message msg)
		{
			Bundle data = msg.getData();
			// Only what == 1, the code endProcess uses, reaches the callback; other messages fall
			// through to the default handling.
			if (msg.what == 1 && data != null) {
				boolean isOK = data.getBoolean("isOK");
				String filePath = data.getString("filePath");
				SaveDxfCallBack back = SaveDXF.this.callBack;
				if (back != null) {
					back.saveDxfCallback(isOK, filePath);
				}
			}
			super.handleMessage(msg);
		}
	};


	/**
	 * Deleting the file first and then opening it in append mode makes each export start from an
	 * empty file. The text is encoded as GB2312, so Chinese layer names and labels are written in
	 * that charset. If opening fails, the error is only printed and out keeps its previous value,
	 * so the first PrintLine then throws.
	 */
	public void CreateDXF(String file)
	{
		File dxfFile = new File(file);
		dxfFile.delete();
		try
		{
			out = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(dxfFile, true), "GB2312"));
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/*
	 * ------------------------------写入到DXF数据区---------------------------
	 */


	public String DXF_BoderLine(GcDbBorderLine ent)
	{
		// Writes one LWPOLYLINE and returns its handle in hex. Each value follows its DXF group
		// code on the next line, so code and value calls must stay paired and in this order.
		intHandle++;

		int pColor = ent.color;
		String linetype = "Continuous";
		// An empty linetype falls back to Continuous; any other name is written as given.
		if (!(ent.linetype.equals(""))) {
			linetype = ent.linetype;
		}

		PrintLine(true, "0");
		PrintLine(true, "LWPOLYLINE");
		PrintLine(true, "5");
		PrintLine(true, Integer.toHexString(intHandle));
		PrintLine(true, "330");
		PrintLine(true, "18");
		PrintLine(true, "100");
		PrintLine(true, "AcDbEntity");
		PrintLine(true, "8");

		if (ent.layer == null || ent.layer.equals("")) {
			PrintLine(true, "0");
		} else {
			PrintLine(true, ent.layer);
		}

		PrintLine(true, "62");
		// A non-empty code switches the color to MyColor.byLayer and, further down, adds the code
		// as extended data, so coded lines take their color from the layer.
		if (ent.code == null || ent.code.equals("")) {
			PrintLine(true, (pColor + ""));
		} else {
			pColor = MyColor.byLayer;
			PrintLine(true, (pColor + ""));
		}

		PrintLine(true, "6");
		PrintLine(true, linetype);

		PrintLine(true, "100");
		PrintLine(true, "AcDbPolyline");

		PrintLine(true, "90");
		PrintLine(true, (ent.pointList.size() + ""));

		PrintLine(true, "70");
		// Group 70 flag 1 marks the polyline closed; 128 is the linetype-generation flag, written
		// for open ones.
		if (ent.closed == true) {
			PrintLine(true, "1");
		} else {
			PrintLine(true, "128");
		}
		PrintLine(true, "43");
		PrintLine(true, ent.width + "");

		CEpoint ptJW;
		for (int i = 0; i < ent.pointList.size(); i++) {

			// Each vertex is projected before writing, so groups 10/20 hold output coordinates,
			// not the stored map coordinates.
			ptJW = CooCalculate.getOutPutXY(ent.pointList.get(i).x, ent.pointList.get(i).y,ApplicationFun.getInstance().getProjection());
			PrintLine(true, "10");
			PrintLine(true, ptJW.x + "");
			PrintLine(true, "20");
			PrintLine(true, ptJW.y + "");
		}

		// Extended data: 1001 names the application SOUTH and 1000 carries the code string. The
		// DXF format expects that application name in the header's APPID table.
		if (ent.code != null && !ent.code.equals("")) {
			PrintLine(true, "1001");
			PrintLine(true, "SOUTH");
			PrintLine(true, "1000");
			PrintLine(true, ent.code);
		}
		return Integer.toHexString(intHandle);
	}


	/**
	 * Writes a CIRCLE with its center in groups 10/20/30 and its radius in 40. Only the center is
	 * projected, so the radius is written in the entity's own units. Unlike the polyline, point
	 * and text writers, it returns no handle.
	 */
	public void DXF_circle(GcDbCircle ent)
	{
		intHandle++;

		int pColor = ent.color;
		String pLayer = ent.layer;
		String linetype = "Continuous";

		PrintLine(true, "0");
		PrintLine(true, "CIRCLE");
		PrintLine(true, "5");
		PrintLine(true, Integer.toHexString(intHandle));
		PrintLine(true, "330");
		PrintLine(true, "18");
		PrintLine(true, "100");
		PrintLine(true, "AcDbEntity");
		PrintLine(true, "8");
		// The layer is written as stored; unlike the polyline writers, there is no fallback to
		// layer 0 for an empty name.
		PrintLine(true, pLayer);
		PrintLine(true, "62");
		PrintLine(true, (pColor + ""));

		PrintLine(true, "6");
		PrintLine(true, linetype);

		PrintLine(true, "100");
		PrintLine(true, "AcDbCircle");

		CEpoint JWPoint;
		double myX, myY;
		myX = ent.x;
		myY = ent.y;

		AppJointUtil_gsMap.myOtherInterface.getProjection();
		JWPoint = CooCalculate.getOutPutXY(myX, myY, ApplicationFun.getInstance().getProjection());

		PrintLine(true, "10");
		PrintLine(true, JWPoint.x + "");
		PrintLine(true, "20");
		PrintLine(true, JWPoint.y + "");
		PrintLine(true, "30");
		PrintLine(true, "0");
		double myR;
		myR = ent.radius;
		PrintLine(true, "40");
		PrintLine(true, myR + "");
	}

	/**
	 * Writes a hand-drawn line as an open LWPOLYLINE with zero constant width; the color comes
	 * from the entity and the layer is fixed.
	 */
	public void DXF_freeline(GcDbFreeLine ent)
	{
		intHandle++;

		int pColor = ent.color;
		// Overwrites the caller's entity layer with a fixed name, so after export each free line
		// also carries that layer in memory.
		ent.layer = "手绘线";
		String pLayer = ent.layer;
		String linetype = "Continuous";

		PrintLine(true, "0");
		PrintLine(true, "LWPOLYLINE");
		PrintLine(true, "5");
		PrintLine(true, Integer.toHexString(intHandle));
		PrintLine(true, "330");
		PrintLine(true, "18");
		PrintLine(true, "100");
		PrintLine(true, "AcDbEntity");
		PrintLine(true, "8");
		PrintLine(true, pLayer);
		PrintLine(true, "62");
		PrintLine(true, (pColor + ""));

		PrintLine(true, "6");
		PrintLine(true, linetype);

		PrintLine(true, "100");
		PrintLine(true, "AcDbPolyline");

		PrintLine(true, "90");
		PrintLine(true, (ent.pointList.size() + ""));

		PrintLine(true, "70");
		// Always open (flag 128), whatever the shape of the stroke, with width 0.0 in group 43.
		PrintLine(true, "128");
		PrintLine(true, "43");
		PrintLine(true, "0.0");
		CEpoint JWPoint;
		for (int i = 0; i < ent.pointList.size(); i++) {

			JWPoint = CooCalculate.getOutPutXY(ent.pointList.get(i).x, ent.pointList.get(i).y,ApplicationFun.getInstance().getProjection());
			PrintLine(true, "10");
			PrintLine(true, JWPoint.x + "");
			PrintLine(true, "20");
			PrintLine(true, JWPoint.y + "");
		}
	}

	/**
	 * Writes only an INSERT that refers to the block named by ent.BlockName; the block definition
	 * has to be present elsewhere in the file for readers to resolve it.
	 */
	public void DXF_insert(CBlockReference ent)
	{
		String pLayer = ent.layer;
		String linetype = "Continuous";

		intHandle++;

		PrintLine(true, "0");
		PrintLine(true, "INSERT");
		PrintLine(true, "5");
		{
			PrintLine(true, Integer.toHexString(intHandle));
			PrintLine(true, "330");
			PrintLine(true, "18");
			PrintLine(true, "100");
			PrintLine(true, "AcDbEntity");

			PrintLine(true, "8");
			PrintLine(true, pLayer);
			PrintLine(true, "6");
			PrintLine(true, linetype);
			PrintLine(true, "100");
			PrintLine(true, "AcDbBlockReference");
		}
		// Group 66 with value 1 tells readers that attribute entities follow this INSERT; it is
		// written only when haveAttribute is exactly 1.
		if (ent.haveAttribute == 1) {
			PrintLine(true, "66");
			PrintLine(true, "1");
		}
		PrintLine(true, "2");
		PrintLine(true, ent.BlockName);

		CEpoint JWPoint;
		double myX, myY;
		myX = ent.x;
		myY = ent.y;
		AppJointUtil_gsMap.myOtherInterface.getProjection();
		JWPoint = CooCalculate.getOutPutXY(myX, myY, ApplicationFun.getInstance().getProjection());

		PrintLine(true, "10");
		PrintLine(true, JWPoint.x + "");
		PrintLine(true, "20");
		PrintLine(true, JWPoint.y + "");
		// Unlike the line and circle writers, z comes from the entity rather than a fixed 0.
		PrintLine(true, "30");
		PrintLine(true, ent.z + "");

		// Groups 41, 42 and 43 are the X, Y and Z scale factors and 50 is the rotation angle, all
		// copied unchanged.
		PrintLine(true, "41");
		PrintLine(true, ent.ScaleX + "");

		PrintLine(true, "42");
		PrintLine(true, ent.ScaleY + "");

		PrintLine(true, "43");
		PrintLine(true, ent.ScaleZ + "");

		PrintLine(true, "50");
		PrintLine(true, ent.Angle + "");
		{
			if (ent.code != null)
			{
				if (!(ent.code.equals("")))
				{
					PrintLine(true, "1001");
					PrintLine(true, "SOUTH");
					PrintLine(true, "1000");
					PrintLine(true, ent.code);
				}
			}
		}
	}


	/**
	 * Writes a LINE between (x1,y1) and (x2,y2), projecting each endpoint separately; both z
	 * values are fixed at 0.
	 */
	public void DXF_line(GcDbLine ent)
	{
		intHandle++;
		int pColor = ent.color;
		String pLayer = ent.layer;

		PrintLine(true, "0");
		PrintLine(true, "LINE");
		PrintLine(true, "5");
		PrintLine(true, Integer.toHexString(intHandle));
		PrintLine(true, "330");
		PrintLine(true, "18");
		PrintLine(true, "100");
		PrintLine(true, "AcDbEntity");
		PrintLine(true, "8");
		PrintLine(true, pLayer);
		PrintLine(true, "62");
		PrintLine(true, (pColor + ""));

		PrintLine(true, "6");
		PrintLine(true, "Continuous");

		PrintLine(true, "100");
		PrintLine(true, "AcDbLine");

		CEpoint JWPoint;
		CEpoint JWPoint2;

		AppJointUtil_gsMap.myOtherInterface.getProjection();
		double myX, myY;
		myX = ent.x1;
		myY = ent.y1;
		JWPoint = CooCalculate.getOutPutXY(myX, myY, ApplicationFun.getInstance().getProjection());

		myX = ent.x2;
		myY = ent.y2;

		JWPoint2 = CooCalculate.getOutPutXY(myX, myY, ApplicationFun.getInstance().getProjection());

		PrintLine(true, "10");
		PrintLine(true, JWPoint.x + "");	//LineSt_X
		PrintLine(true, "20");
		PrintLine(true, JWPoint.y + "");	//LineSt_Y
		PrintLine(true, "30");
		PrintLine(true, "0");
		PrintLine(true, "11");
		PrintLine(true, JWPoint2.x + ""); 	//LineEnd_X
		PrintLine(true, "21");
		PrintLine(true, JWPoint2.y + ""); 	//LineEnd_Y
		PrintLine(true, "31");
		PrintLine(true, "0");
	}


	/**
	 * Writes a measured segment as a LINE plus a TEXT label, so it consumes two handles.
	 */
	public void DXF_lineMark(GcDbLineMark ent)
	{
		intHandle++;

		int pColor = ent.color;
		String pLayer = ent.layer;

		PrintLine(true, "0");
		PrintLine(true, "LINE");
		PrintLine(true, "5");
		PrintLine(true, Integer.toHexString(intHandle));
		PrintLine(true, "330");
		PrintLine(true, "18");
		PrintLine(true, "100");
		PrintLine(true, "AcDbEntity");
		PrintLine(true, "8");
		PrintLine(true, pLayer);
		PrintLine(true, "62");
		PrintLine(true, (pColor + ""));

		PrintLine(true, "6");
		PrintLine(true, "Continuous");

		PrintLine(true, "100");
		PrintLine(true, "AcDbLine");

		CEpoint JWPoint;
		CEpoint JWPoint2;

		AppJointUtil_gsMap.myOtherInterface.getProjection();
		double x, y;
		x = ent.x1;
		y = ent.y1;
		JWPoint = CooCalculate.getOutPutXY(x, y, ApplicationFun.getInstance().getProjection());

		x = ent.x2;
		y = ent.y2;
		JWPoint2 = CooCalculate.getOutPutXY(x, y, ApplicationFun.getInstance().getProjection());

		PrintLine(true, "10");
		PrintLine(true, JWPoint.x + "");
		PrintLine(true, "20");
		PrintLine(true, JWPoint.y + "");
		PrintLine(true, "30");
		PrintLine(true, "0");
		PrintLine(true, "11");
		PrintLine(true, JWPoint2.x + "");
		PrintLine(true, "21");
		PrintLine(true, JWPoint2.y + "");
		PrintLine(true, "31");
		PrintLine(true, "0");

		//计算文字
		GcDbText gt = new GcDbText(0L);
		// The label sits at the midpoint in stored coordinates, e.g. (0,0)-(10,4) gives (5,2);
		// DXF_text projects it, and the other text fields keep the GcDbText defaults.
		gt.x = (ent.x1 + ent.x2) / 2;
		gt.y = (ent.y1 + ent.y2) / 2;
		// The label text is ent.distance formatted by Datatype.myFormatter with argument 2.
		gt.text = Datatype.myFormatter(2, ent.distance);
		DXF_text(gt);
	}


	/**
	 * Same record layout and code handling as DXF_BoderLine, written for GcDbPolyline; returns the
	 * handle in hex.
	 */
	public String DXF_mline(GcDbPolyline ent) {

		intHandle++;

		int pColor = ent.color;
		String linetype = "Continuous";
		if (!(ent.linetype.equals(""))) {
			linetype = ent.linetype;
		}

		PrintLine(true, "0");
		PrintLine(true, "LWPOLYLINE");
		PrintLine(true, "5");
		PrintLine(true, Integer.toHexString(intHandle));
		PrintLine(true, "330");
		PrintLine(true, "18");
		PrintLine(true, "100");
		PrintLine(true, "AcDbEntity");
		PrintLine(true, "8");

		if (ent.layer == null || ent.layer.equals("")) {
			PrintLine(true, "0");
		} else {
			PrintLine(true, ent.layer);
		}

		PrintLine(true, "62");
		if (ent.code == null || ent.code.equals("")) {
			PrintLine(true, (pColor + ""));
		} else {
			pColor = MyColor.byLayer;
			PrintLine(true, (pColor + ""));
		}

		PrintLine(true, "6");
		PrintLine(true, linetype);

		PrintLine(true, "100");
		PrintLine(true, "AcDbPolyline");

		PrintLine(true, "90");
		PrintLine(true, (ent.pointList.size() + ""));

		PrintLine(true, "70");
		if (ent.closed == true) {
			PrintLine(true, "1");
		} else {
			PrintLine(true, "128");
		}

		PrintLine(true, "43");

		PrintLine(true, (ent.width + ""));

		CEpoint JWPoint;
		for (int i = 0; i < ent.pointList.size(); i++) {
			double xx, yy;
			xx = ent.pointList.get(i).x;
			yy = ent.pointList.get(i).y;

			AppJointUtil_gsMap.myOtherInterface.getProjection();
			JWPoint = CooCalculate.getOutPutXY(xx, yy, ApplicationFun.getInstance().getProjection());
			PrintLine(true, "10");
			PrintLine(true, JWPoint.x + "");
			PrintLine(true, "20");
			PrintLine(true, JWPoint.y + "");
		}

		if (ent.code != null && !ent.code.equals("")) {
			PrintLine(true, "1001");
			PrintLine(true, "SOUTH");
			PrintLine(true, "1000");
			PrintLine(true, ent.code);
		}
		return Integer.toHexString(intHandle);

	}

	/**
	 * Writes a POINT with projected x/y and the elevation as z, and returns its hex handle.
	 */
	public String DXF_point(GcDbGPSpoint ent) {
		intHandle++;
		int pColor = ent.color;
		String pLayer = ent.layer;
		PrintLine(true, "0");
		PrintLine(true, "POINT");
		PrintLine(true, "5");

		PrintLine(true, Integer.toHexString(intHandle));
		PrintLine(true, "330");
		PrintLine(true, "18");
		PrintLine(true, "100");
		PrintLine(true, "AcDbEntity");
		PrintLine(true, "8");

		PrintLine(true, pLayer);
		PrintLine(true, "62");
		PrintLine(true, (pColor + ""));
		PrintLine(true, "6");
		PrintLine(true, "Continuous");

		PrintLine(true, "100");
		PrintLine(true, "AcDbPoint");

		CEpoint JWPoint;
		double x, y;

		x = ent.x;
		y = ent.y;
		AppJointUtil_gsMap.myOtherInterface.getProjection();
		JWPoint = CooCalculate.getOutPutXY(x, y, ApplicationFun.getInstance().getProjection());

		PrintLine(true, "10");
		PrintLine(true, JWPoint.x + "");
		PrintLine(true, "20");
		PrintLine(true, JWPoint.y + "");
		PrintLine(true, "30");
		PrintLine(true, (Double.isNaN(ent.h)? 0.0:ent.h)+""); //高程无效时用0代替

		return Integer.toHexString(intHandle);
	}

	/**
	 * Writes a TEXT entity: insertion point in 10/20/30, height 40, string 1, rotation 50, width
	 * factor 41, oblique angle 51, style 7, generation flags 71, horizontal justification 72 and
	 * the alignment point in 11/21/31.
	 */
	public String DXF_text(GcDbText ent) {
		String pLayer = ent.layer;
		intHandle++;

		PrintLine(true, "0");
		PrintLine(true, "TEXT");
		PrintLine(true, "5");
		{
			PrintLine(true, Integer.toHexString(intHandle));
			PrintLine(true, "330");
			PrintLine(true, "18");
			PrintLine(true, "100");
			PrintLine(true, "AcDbEntity");

			PrintLine(true, "8");
			PrintLine(true, pLayer);
		}

		PrintLine(true, "62");
		PrintLine(true, (ent.color + ""));// 256为bylayer

		PrintLine(true, "6");
		PrintLine(true, "Continuous");

		PrintLine(true, "100");
		PrintLine(true, "AcDbText");

		CEpoint JWPoint;

		AppJointUtil_gsMap.myOtherInterface.getProjection();
		JWPoint = CooCalculate.getOutPutXY(ent.x, ent.y, ApplicationFun.getInstance().getProjection());

		PrintLine(true, "10");
		PrintLine(true, JWPoint.x + "");
		PrintLine(true, "20");
		PrintLine(true, JWPoint.y + "");
		PrintLine(true, "30");
		PrintLine(true, ent.z + "");
		PrintLine(true, "40");
		PrintLine(true, ent.height+"");

		// CR and LF are removed because a line break inside the value would be read as the next
		// group-code line; e.g. "A\r\nB" becomes "AB". The cleaned string is also stored back into
		// ent.text.
		String tt = ent.text;
		tt = tt.replace("\r", "");
		tt = tt.replace("\n", "");
		ent.text = tt;
		PrintLine(true, "1");
		PrintLine(true, tt);

		PrintLine(true, "50");
		PrintLine(true, ent.rotangle+"");
		PrintLine(true, "41");

		PrintLine(true, ent.scale+"");
		PrintLine(true, "51");
		PrintLine(true, ent.inclinangle+"");
		PrintLine(true, "7");

		PrintLine(true, ent.style);
		PrintLine(true, "71");
		PrintLine(true, ent.createmark + ""+"");
		PrintLine(true, "72");
		PrintLine(true, ent.Halignment + "");

		// The second point is projected like the first; DXF readers use it as the alignment point
		// when the justification in group 72 is not left.
		CEpoint JWPoint2 = CooCalculate.getOutPutXY(ent.x2, ent.y2, ApplicationFun.getInstance().getProjection());
		PrintLine(true, "11");
		PrintLine(true, JWPoint2.x + "");
		PrintLine(true, "21");
		PrintLine(true, JWPoint2.y + "");
		PrintLine(true, "31");
		PrintLine(true, ent.z2+"");

		// The second AcDbText subclass marker belongs to the TEXT record layout, and the DXF
		// format places extended data after it, at the end of the entity.
		PrintLine(true, "100");
		PrintLine(true, "AcDbText");

		if (ent.code != null) {
			if (!(ent.code.equals(""))) {
				PrintLine(true, "1001");
				PrintLine(true, "SOUTH");
				PrintLine(true, "1000");
				PrintLine(true, ent.code);
			}
		}

		return Integer.toHexString(intHandle);
	}

	// 写一行,newLine为true时追加回车换行
	public void PrintLine(boolean newLine, String str)
	{
		try
		{
			// With newLine true each line ends in CRLF; every writer here uses that so each group
			// code and value sits on its own line.
			if (newLine) {
				out.write(str + "\r\n");
			} else {
				out.write(str);
			}
		} catch (IOException e)
		{
			// Write errors are printed and passed on, so the export stops.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes a standalone DXF of surveyed points synchronously on the caller's thread. The header
	 * is copied without the view-token or $USERR1 substitutions, no callback is sent, and
	 * exceptions from PrintLine reach the caller.
	 */
	public void SavePointDXF(Context context, String file, ArrayList<CEpoint> list)
	{
		String header = getStringfromResources(R.raw.start_dxf);
		String footer = getStringfromResources(R.raw.end_dxf);
		CreateDXF(file);
		list.size();
		PrintLine(true, header);
		PrintLine(true, "0");
		PrintLine(true, "SECTION");
		PrintLine(true, "2");
		PrintLine(true, "ENTITIES");
		// Reset after the header so this file's handles start again at f4241 even if the object
		// exported before.
		intHandle = 1000000;
		writePointList(list);
		PrintLine(true, "0");
		PrintLine(true, "ENDSEC");
		writeString(footer);
		closeDXF();
	}

	/**
	 * Closing flushes the BufferedWriter; text still buffered would be lost without it. Failures
	 * are rethrown unchecked so outputDXF's catch reports them.
	 */
	public void closeDXF()
	{
		try
		{
			out.close();
		} catch (IOException e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Posts the result to handler instead of calling the callback directly, so the callback runs
	 * on the handler's thread rather than on the export thread.
	 */
	public void endProcess(boolean isOK, String file)
	{
		Message msg = new Message();
		msg.what = 1;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isOK", isOK);
		bundle.putString("filePath", file);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	/**
	 * Reads a raw resource as UTF-8, trims each line, joins the lines with CRLF and trims the
	 * whole text, so the result has no trailing line break and PrintLine adds the final one. Read
	 * errors are only printed, and the text read so far is returned.
	 */
	public String getStringfromResources(int id)
	{
		InputStream stream = ApplicationFun.getInstance().getApplication().getResources().openRawResource(id);
		InputStreamReader reader;
		try
		{
			reader = new InputStreamReader(stream, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			reader = null;
		}
		BufferedReader bufferedReader = new BufferedReader(reader);
		StringBuffer buffer = new StringBuffer();
		try
		{
			while (true) {
				String line = bufferedReader.readLine();
				if (line == null) {
					break;
				}
				buffer.append(line.trim());
				buffer.append("\r\n");
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				bufferedReader.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return buffer.toString().trim();
	}

	/**
	 * synchronized keeps two exports on the same object from interleaving writes to out or
	 * resetting intHandle in the middle of a file. Any exception, including one from closeDXF,
	 * ends in endProcess(false, file).
	 */
	public synchronized void outputDXF(ArrayList<GcDbEntity> list, String file)
	{
		try
		{
			String header = getStringfromResources(R.raw.start_dxf);
			String footer = getStringfromResources(R.raw.end_dxf);
			CreateDXF(file);
			try {
			intHandle = 1000000;
			CBox extent = GsLibDraw.getMapExtent(list);
			// Example: an extent of X 100..300 and Y 50..50 gives center (200, 50) and height 0,
			// so viewHeight falls back to 10 and the header never gets a zero view height.
			double centerX = (extent.getMax_X() + extent.getMin_X()) / 2.0;
			double centerY = (extent.getMax_Y() + extent.getMin_Y()) / 2.0;
			double height = extent.getMax_Y() - extent.getMin_Y();
			double viewHeight = height == 0.0 ? 10.0 : height;
			// "" + centerX uses Double.toString, so 200 is written as 200.0, and values of 1e7 or
			// more appear in E notation.
			String head = header.replace(centerXToken, "" + centerX)
					.replace(centerYToken, "" + centerY)
					.replace(scaleToken, "" + viewHeight);
			// Replaces everything from "$USERR1" up to "$USERR2" so that USERR1 gets the value
			// 1000. The header must contain both markers in that order, or substring throws and
			// the catch below reports failure.
			PrintLine(true,
					head.replace(head.substring(head.indexOf("$USERR1"), head.indexOf("$USERR2")),
					"$USERR1\r\n40\r\n1000\r\n9\r\n"));
			PrintLine(true, "0");
			PrintLine(true, "SECTION");
			PrintLine(true, "2");
			PrintLine(true, "ENTITIES");
			// Entities are written in list order; each writer advances intHandle, so handles
			// follow that order.
			for (int i = 0; i < list.size(); i++) {
				writeEntity(list.get(i));
			}
			PrintLine(true, "0");
			PrintLine(true, "ENDSEC");
			writeString(footer);
			} finally {
				closeDXF();
			}
			// Only reached after the file is closed without an exception, so the callback reports
			// success.
			endProcess(true, file);
		} catch (Exception e)
		{
			e.printStackTrace();
			endProcess(false, file);
		}
	}

	/**
	 * Starts the export on a new thread and returns at once; the result goes through handler to
	 * whatever callBack holds when the message arrives.
	 */
	public void savedxf(ArrayList list, String file)
	{
		DrawFile.getGcDbEntities();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				SaveDXF.this.outputDXF(list, file);
			}
		}).start();
	}

	/**
	 * Dispatches by runtime type, and the first matching branch wins; an entity that matches none
	 * of these types produces no output.
	 */
	public final void writeEntity(GcDbEntity entity)
	{
		if (entity instanceof GcDbGPSpoint) {
			GcDbGPSpoint ent = (GcDbGPSpoint) entity;
			CASS_EPS_code atts = getAtts(ent);
			if (atts != null) {
				atts.output();
				throw null;
			}
			DXF_point(ent);
		} else if (entity instanceof GcDbPolyline) {
			GcDbPolyline ent = (GcDbPolyline) entity;
			CASS_EPS_code atts = getAtts(ent);
			if (atts != null) {
				atts.output();
				throw null;
			}
			DXF_mline(ent);
		} else if (entity instanceof GcDbBorderLine) {
			GcDbBorderLine ent = (GcDbBorderLine) entity;
			CASS_EPS_code atts = getAtts(ent);
			if (atts != null) {
				atts.output();
				throw null;
			}
			DXF_BoderLine(ent);
			// 在界线中心位置标注所属ID
			double sumY = 0.0;
			// The label position is the plain average of the stored vertices, e.g.
			// (0,0),(4,0),(4,2) gives (8/3, 2/3), and an empty list gives 0/0, which is NaN. The
			// text shows ownerID on layer ZJ, and DXF_text projects its position.
			double sumX = 0.0;
			for (int i = 0; i < ent.pointList.size(); i++) {
				sumX += ent.pointList.get(i).x;
				sumY += ent.pointList.get(i).y;
			}
			double centerX = sumX / ent.pointList.size();
			double centerY = sumY / ent.pointList.size();
			GcDbText gt = new GcDbText(0L);
			gt.x = centerX;
			gt.y = centerY;
			gt.text = ent.ownerID;
			gt.layer = "ZJ";
			DXF_text(gt);
		} else if (entity instanceof GcDbLine) {
			DXF_line((GcDbLine) entity);
		} else if (entity instanceof GcDbLineMark) {
			DXF_lineMark((GcDbLineMark) entity);
		} else if (entity instanceof GcDbFreeLine) {
			DXF_freeline((GcDbFreeLine) entity);
		} else if (entity instanceof GcDbCircle) {
			DXF_circle((GcDbCircle) entity);
		} else if (entity instanceof GcDbText) {
			DXF_text((GcDbText) entity);
		}
	}

	/**
	 * Same as the two-argument form, but it first stores back as callBack so the result of this
	 * export reaches it.
	 */
	public void savedxf(ArrayList list, String file, SaveDxfCallBack back)
	{
		DrawFile.getGcDbEntities();
		this.callBack = back;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				SaveDXF.this.outputDXF(list, file);
			}
		}).start();
	}

	/**
	 * Writes str followed by CRLF; used for the footer, whose trimmed text has no final line
	 * break.
	 */
	public final void writeString(String str)
	{
		PrintLine(true, str);
	}

	// 每个点输出一个点实体和一个点号文字
	public final void writePointList(ArrayList<CEpoint> list)
	{
		// Each point uses two handles: a POINT on layer ZDH with color 1 and its elevation taken
		// from altitude, then its label.
		for (int i = 0; i < list.size(); i++) {
			CEpoint ep = list.get(i);
			GcDbGPSpoint point = new GcDbGPSpoint(-1L);
			point.x = ep.x;
			point.y = ep.y;
			point.h = ep.altitude;
			point.layer = "ZDH";
			point.color = 1;
			DXF_point(point);
			GcDbText gt = new GcDbText(-1L);
			// The label is offset in stored coordinates, e.g. a point at (100, 200) is labelled at
			// (100.5, 199.25), with height 2.0 and width factor 0.8.
			gt.x = ep.x + 0.5;
			gt.y = ep.y - 0.75;
			gt.height = 2.0;
			gt.scale = 0.8;
			gt.text = ep.text;
			gt.layer = "ZDH";
			gt.color = 1;
			DXF_text(gt);
		}
	}

	public static CASS_EPS_code getAtts(GcDbEntity ent)
	{
		return null;
	}
}
