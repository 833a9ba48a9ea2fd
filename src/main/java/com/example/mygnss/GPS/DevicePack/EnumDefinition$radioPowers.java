package com.example.mygnss.GPS.DevicePack;

import com.example.mygnss.R;

import util.AppUtils;

// radioPowers自定义枚举类 设置发射功率
public enum EnumDefinition$radioPowers {
    /**
     * Values run from 0 (low) to 2 (high). Names come from string resources and are fixed when the
     * enum loads.
     */
    低(0, AppUtils.getAppString(R.string.config_low)), 中(1, AppUtils.getAppString(R.string.config_medium)), 高(2, AppUtils.getAppString(R.string.config_high));

    public final int value;
    public final String name;

    EnumDefinition$radioPowers(int _value, String _name) {
        this.value = _value;
        this.name = _name;
    }

    /**
     * An unknown power value falls back to 高, the highest setting.
     */
    public static EnumDefinition$radioPowers getItem(int value) {
        try {
            for (EnumDefinition$radioPowers item : EnumDefinition$radioPowers.values()) {
                if (value == item.getValue())
                    return item;
            }
        } catch (Exception err) {

        }

        return 高;
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }
}
