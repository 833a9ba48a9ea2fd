package com.example.mygnss.GPS.DevicePack;

//工作模式 自定义枚举类
public enum EnumDefinition$worksModes {
    /**
     * 未定义 (0) is also the fallback in getItem for any code other than 1–3.
     */
    未定义(0), 移动站(1), 基准站(2), 静态(3);

    public final int value;

    EnumDefinition$worksModes(int value) {
        this.value = value;
    }

    public static EnumDefinition$worksModes getItem(int value) {

        try {
            for (EnumDefinition$worksModes item : EnumDefinition$worksModes.values()) {
                if (value == item.getValue())
                    return item;
            }
        } catch (Exception e) {
        }

        return 未定义;

    }

    public int getValue() {
        return this.value;
    }
}
