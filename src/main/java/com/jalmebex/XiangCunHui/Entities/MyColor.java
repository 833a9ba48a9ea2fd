/*
 * Integer colour codes: 1 to 7 name basic colours, 0x100 marks colour taken from the layer, and
 * 0x101 to 0x103 are further special codes.
 */
package com.jalmebex.XiangCunHui.Entities;

public class MyColor {
	public static final int byLayer =  0x100;//256
	public static final int STBHHX =0x101;
	public static final int YJJBNT =0x102;
	public static final int CZJSBJ =0x103;
	public static final int red =1;
	public static final int yellow =2;
	public static final int green =3;
	public static final int cyan =4;
	public static final int blue =5;
	public static final int violet =6;
	public static final int black =7;
}
