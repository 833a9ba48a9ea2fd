/*
 * Single-method callback that is handed a GcDbEntity when invoked.
 */
package com.jalmebex.XiangCunHui.CallbackAck;

import com.jalmebex.XiangCunHui.Entities.GcDbEntity;

public interface MapOperationCallBack {

    /**
     * 回调方法
     */
    void mapOperationCallBack(GcDbEntity entity);
}
