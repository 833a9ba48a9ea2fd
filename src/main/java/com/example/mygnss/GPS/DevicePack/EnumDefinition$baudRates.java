package com.example.mygnss.GPS.DevicePack;

/**
 * Only 9600 and 19200 are defined.
 */
public enum EnumDefinition$baudRates {
    _9600(9600),
    _19200(19200);

    public final int value;

    EnumDefinition$baudRates(int _value) {
        this.value = _value;
    }

    /**
     * Any other rate, such as 115200, silently maps to _9600.
     */
    public static EnumDefinition$baudRates getItem(int value) {
        try {
            for (EnumDefinition$baudRates item : EnumDefinition$baudRates.values()) {
                if (value == item.getValue())
                    return item;
            }
        } catch (Exception err) {
        }

        return _9600;
    }

    public int getValue() {
        return this.value;
    }
}
