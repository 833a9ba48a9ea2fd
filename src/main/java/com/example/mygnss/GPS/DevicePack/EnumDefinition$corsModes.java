package com.example.mygnss.GPS.DevicePack;

public enum EnumDefinition$corsModes{
    /**
     * Codes are 0, 1 and 2. getItem falls back to NTRIP for anything else.
     */
    NTRIP(0), 千寻知寸(1), 内置CORS服务(2);

    public final int value;
    EnumDefinition$corsModes(int _value){
        this.value = _value;
    }
    public static EnumDefinition$corsModes getItem(int value) {
        try {
            for (EnumDefinition$corsModes item : EnumDefinition$corsModes.values()) {
                if (value == item.getValue())
                    return item;
            }
        } catch (Exception err) {
        }

        return NTRIP;
    }
    public int getValue() {
        return this.value;
    }

}
