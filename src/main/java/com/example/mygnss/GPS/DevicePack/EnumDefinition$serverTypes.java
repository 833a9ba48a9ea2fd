package com.example.mygnss.GPS.DevicePack;

public enum EnumDefinition$serverTypes {
    /**
     * SunNav and normal report 1 through getValue, so getItem(2) and getItem(3) never match them
     * and fall back to CORS.
     */
    CORS(0), GartaTor(1), SunNav(2), normal(3);

    public final int value;
    EnumDefinition$serverTypes(int _value){
        this.value = _value;
    }
    public static EnumDefinition$serverTypes getItem(int value) {
        for (EnumDefinition$serverTypes item : EnumDefinition$serverTypes.values()) {
            if (value == item.getValue())
                return item;
        }

        return CORS;
    }
    public int getValue() {

        //枚举类 值大于1则返回1
        if (this.value > 1)
            return 1;

        return this.value;
    }

}
