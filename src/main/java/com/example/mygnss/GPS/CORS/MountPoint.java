/*
 * Holds one serializable source-list entry: a name and a description of its data format.
 */
package com.example.mygnss.GPS.CORS;

import java.io.Serializable;

// 源列表
public class MountPoint implements Serializable {
    private static final long serialVersionUID = 123456L; // 序列化保存对象所需要的属性
    public String name;   // 表项的名称
    public String format; // 数据的格式说明
}
