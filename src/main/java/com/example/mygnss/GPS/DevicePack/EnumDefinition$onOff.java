package com.example.mygnss.GPS.DevicePack;

public enum EnumDefinition$onOff {
    /**
     * 开 is 1 and 关 is 0, which are the values written into command strings.
     */
    开(1), 关(0);

    public final int value;

    private EnumDefinition$onOff(int value) {
        this.value = value;
    }

    public static EnumDefinition$onOff getItem(int value) {
        try {
            for (EnumDefinition$onOff item : EnumDefinition$onOff.values()) {
                if (value == item.getValue())
                    return item;
            }

        } catch (Exception err) {
        }

        // An unknown value falls back to 开 (on), not to 关.
        return 开;
    }

    public int getValue() {
        return this.value;
    }
}
