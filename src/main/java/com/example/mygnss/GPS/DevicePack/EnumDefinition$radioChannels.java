package com.example.mygnss.GPS.DevicePack;

//频道自定义枚举类
public enum EnumDefinition$radioChannels {
    /**
     * Channel constants 0–15 carry their own number as value.
     */
    频道0(0), 频道1(1), 频道2(2), 频道3(3), 频道4(4), 频道5(5), 频道6(6), 频道7(7), 频道8(8), 频道9(9), 频道10(10), 频道11(11), 频道12(12), 频道13(13), 频道14(14), 频道15(15);

    public final int value;

    private EnumDefinition$radioChannels(int value) {
        this.value = value;
    }

    /**
     * A value outside 0–15 returns 频道1, not 频道0.
     */
    public static EnumDefinition$radioChannels getItem(int value) {
        try {
            for (EnumDefinition$radioChannels item : EnumDefinition$radioChannels.values()) {
                if (value == item.getValue())
                    return item;
            }

        } catch (Exception err) {
        }

        return 频道1;
    }

    public int getValue() {
        return this.value;
    }
}
