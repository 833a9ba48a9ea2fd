/*
 * Reads line-type definitions from the DXF text bundled as a raw resource and builds LineType
 * objects made of LineTypeElement entries. The text is split on CRLF. The table runs from an LTYPE
 * line that follows a group code 2 up to ENDTAB. Each LTYPE marker in it then starts a scan of
 * code/value pairs that stops at a code 0. Only each lowercased name is kept, in the shared static
 * list, which is cleared on every call.
 */
package com.jalmebex.XiangCunHui.VectorOut;

import android.util.Log;

import com.jalmebex.XiangCunHui.GsMapModuleUtil;
import com.jalmebex.XiangCunHui2.R;

import java.io.Serializable;
import java.util.ArrayList;

public class LineType implements Serializable {  //线型说明

	public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID; //版本控制
	public String lineTypeName = ""; //线型名
	/**
	 * Static and shared by all instances; rebuilt from scratch by each call to the loader.
	 */
	public static ArrayList<String> LineTypeNameList=new ArrayList<String>(); //已加载的线型名(小写)
	public ArrayList<LineTypeElement> elmList= new ArrayList<LineTypeElement>(); // 线型元素集合
	public double length=0; // 组成结构的总长度
	public int elementCount=0; // 元素个数
	
	
	//加载线型样式
	public static void sub读取线型()
	{
		String[] dxfLines=new SaveDXF().getStringfromResources(R.raw.start_dxf).split("\r\n");
		ArrayList<String> ltypeTable=new ArrayList<String>();
		int ltypeTableBegin=0;
		for(int i=0;i<=dxfLines.length-1;i++)
		{
		if(i>0)	
		{
			 if(dxfLines[i-1].trim().equals("2")&& dxfLines[i].trim().equalsIgnoreCase("LTYPE"))
				{ltypeTableBegin=1;}
			  if(ltypeTableBegin==1 && dxfLines[i].trim().equalsIgnoreCase("ENDTAB"))
			  {break;}
		
			  if(ltypeTableBegin==1){ltypeTable.add(dxfLines[i].trim());}
		  
		  }
		}

		String[] ltypes=new String[ltypeTable.size()];
		ltypeTable.toArray(ltypes);
		ltypeTable.clear();
		
		 int ltypeBegin=0; 
		 for (int i = 0; i <= ltypes.length - 1; i++) 
		 {
		 // The first "0" ends the table header, so parsing starts at the entry marker after it and
		 // the table's own LTYPE name line is skipped.
		 if(ltypes[i].equals("0"))  {  ltypeBegin =i;break;}
		 }
		 int ltypeEnd=ltypes.length-1; 
		 
		 LineTypeNameList.clear();
		 LineType linetype; //新线型对象
		 for (int i =ltypeBegin+1 ; i <= ltypeEnd; i++) 
		 {
			  if(ltypes[i].equalsIgnoreCase("LTYPE"))
			  {  //进入LTYPE表,读取LTYPE数据,生成LineType对象
				 linetype =new LineType(); //创建LineType对象
				 LineTypeElement elm=null;
				 // At each pass ltypes[i+1] is a group code and ltypes[i+2] its value; from the
				 // LTYPE marker, for example, code "2" and then the name come next.
				 do 
				 { if(ltypes[i+1].equals("0")) {   
				 	break;}  //到结尾退出
				    if(ltypes[i+1].equals("2")) {   linetype.lineTypeName=ltypes[i+2]; }  //读取线型名称
				    else if(ltypes[i+1].equals("40")) {  linetype.length=Double.parseDouble(ltypes[i+2]); }  //读取线型定义的总长度
				    else if(ltypes[i+1].equals("73")) {  linetype.elementCount=Integer.parseInt(ltypes[i+2]); }  //线型定义的元素数
				    else if(ltypes[i+1].equals("49")){  //读取新元素
				    	 // A 49 code opens a new element, so the element being built is stored
				    	 // first.
				    	 if(elm!=null)   linetype.elmList.add(elm);
						 elm=new LineTypeElement();
					 	 elm.length=Double.parseDouble(ltypes[i+2]);
					 	}   //元素长度
				  
				    else if(ltypes[i+1].equals("74")) {  elm.elementType=Integer.parseInt(ltypes[i+2]); }   //元素类型
				    else if(ltypes[i+1].equals("75")) {  elm.shapeNo=Integer.parseInt(ltypes[i+2]); }   //形状编号
				    else if(ltypes[i+1].equals("50")) {  elm.rotateAngleRad=Double.parseDouble(ltypes[i+2]); }   //旋转角度(弧度)
				    else if(ltypes[i+1].equals("44")) {  elm.offsetX=Double.parseDouble(ltypes[i+2]); }   //x偏移量
				    else if(ltypes[i+1].equals("45")) {  elm.offsetY=Double.parseDouble(ltypes[i+2]); }   //y偏移量
				    else if(ltypes[i+1].equals("46")) {  elm.scale=Double.parseDouble(ltypes[i+2]); }   //比例
				    else if(ltypes[i+1].equals("9")) {  elm.text=ltypes[i+2]; }   //文本串
				    // Steps over one code/value pair; the outer loop then resumes from wherever
				    // this scan stopped.
				    i=i+2;
				  }while(i<=ltypes.length);
				 // Stores the element still open when code 0 ended the entry.
				 if(elm!=null){linetype.elmList.add(elm);}
				 
				  Log.i("lineTypeName", linetype.lineTypeName);
				  LineTypeNameList.add(linetype.lineTypeName.toLowerCase());
			  }
		 } //end for

		
		
	}
	
	
}//end class
