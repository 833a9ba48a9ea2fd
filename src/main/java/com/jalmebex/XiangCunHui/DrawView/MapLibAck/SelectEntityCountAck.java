/*
 * Carries one int count fixed at construction; the constructor checks no range, so any value
 * passes through.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

public class SelectEntityCountAck {
    public int selectEntityCount;
    public SelectEntityCountAck(int selectEntityCount){
        this.selectEntityCount = selectEntityCount;
    }

    /**
     * 选中实体的个数
     */
    public int getSelectEntityCount() {
        return selectEntityCount;
    }
}
