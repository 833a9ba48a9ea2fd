package com.example.mygnss.GPS.DevicePack;

//电台协议
public enum EnumDefinition$RadioProtocols {
    TRANSEOT(0),
    Trimtalk(1),
    HITARGET(2),
    SOUTH(3),
    gartator(4);

    public final int value;

    EnumDefinition$RadioProtocols(int _value) {
        this.value = _value;
    }

    /**
     * The lookup is a linear match on the numeric code. Any code outside 0–4 returns TRANSEOT.
     */
    public static EnumDefinition$RadioProtocols getItem(int value) {
        try {
            for (EnumDefinition$RadioProtocols item : EnumDefinition$RadioProtocols.values()) {
                if (value == item.getValue())
                    return item;
            }

        } catch (Exception err) {
        }

        return TRANSEOT;
    }

    public int getValue() {
        return this.value;
    }
}
