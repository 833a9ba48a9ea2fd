/*
 * Keeps shared navigation state in public static fields that any class may read or overwrite
 * without synchronization, with two enums naming the attitude-initialization and tilt-compensation
 * states the code can hold.
 */
package com.example.mygnss.GPS.INS;

public final class InertialNavigation {
    static {
        //姿态初始化状态，默认没有初始化
        InitializeTypes postureInitialized = InitializeTypes.姿态初始化未完成;
    }

    /**
     * All three coordinates start at zero and stay there until another class assigns them.
     */
    public static double B = 0;// 纬度
    public static double L = 0;// 经度
    public static double H = 0;// 高度
    public static String statusText = "";
    //表示是否可用倾斜补偿
    public static TiltAvailableFlags TiltCompensationAvailable = TiltAvailableFlags.倾斜测量不可用;

    //枚举初始化类型
    public enum InitializeTypes {
        姿态初始化未完成,
        姿态初始化完成,
        姿态航向初始化完成
    }

    /**
     * 定义倾斜补偿类型
     */
    public enum TiltAvailableFlags {
        //RTK倾斜补偿不可用
        倾斜测量不可用,
        //RTK倾斜补偿可用
        倾斜测量可用,
        //非RTK方式的补偿
        非RTK补偿
    }
}
