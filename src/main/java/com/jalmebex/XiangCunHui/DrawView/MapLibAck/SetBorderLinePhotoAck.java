/*
 * Stores the passed GcGePoint3d reference itself, not a copy, and getPt hands back that same
 * reference.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;

public class SetBorderLinePhotoAck {

    public GcGePoint3d pt;
    public SetBorderLinePhotoAck(GcGePoint3d pt){
        this.pt=pt;
    }
    public GcGePoint3d getPt() {
        return pt;
    }
}
