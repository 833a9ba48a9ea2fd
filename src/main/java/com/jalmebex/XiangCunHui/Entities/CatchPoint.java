/*
 * Holds the result of a snap query: a world position and the kind of point that was snapped.
 * catchFootPoint turns GsLibDraw's foot-point triple into an object. Entities such as GcDbCircle
 * fill a caller's instance in place.
 */
package com.jalmebex.XiangCunHui.Entities;

import com.jalmebex.XiangCunHui.GsLibDraw;

public class CatchPoint
{
    public catchTypes type;

    public double x, y, z;

    public static CatchPoint catchFootPoint()
    {
        double[] pt = GsLibDraw.getCatchFootPoint();
        // An all-zero triple means no foot point, so this returns null; a real foot point at the
        // origin is reported the same way.
        if(pt[0] != 0 || pt[1] != 0 || pt[2] != 0)
        {
            CatchPoint pointObj = new CatchPoint();
            // Only x and y are copied; z stays 0.
            pointObj.x = pt[0];
            pointObj.y = pt[1];
            pointObj.type = CatchPoint.catchTypes.垂足;

            return pointObj;
        }

        return null;
    }

    public enum catchTypes
    {
        /**
         * Each kind carries a fixed integer code from 0 to 8, read through value or getValue.
         */
        空(0), 端点(1), 中点(2), 最近点(3), 垂足(4), 象限点(5), 交点(6), 节点(7), 圆心(8);
        public final int value;    // 实现构造器来设置Value的值（固定不变的）

        // 构造器默认也只能是private, 从而保证构造函数只能在内部使用
        private catchTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public CatchPoint()
    {
        // 空 is code 0, which marks nothing caught.
        type = catchTypes.空;
    }
}
