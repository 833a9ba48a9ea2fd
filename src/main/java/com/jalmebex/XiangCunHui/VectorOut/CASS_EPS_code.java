/*
 * Lists three entity kinds: point symbols, polylines for vector lines and curves, and to-scale
 * compound lines.
 */
package com.jalmebex.XiangCunHui.VectorOut;

public class CASS_EPS_code {//Cass数控编码类

	public EntityTypes getEntityType()
	{
		throw null;
	}

	public void output()
	{
		throw null;
	}

	public void applyAttributes()
	{
		throw null;
	}

    public enum EntityTypes//实体类型
    {
        点符号,
        多段线,  //矢量线及曲线
        复合线,  //依比例线
    }
	
}
