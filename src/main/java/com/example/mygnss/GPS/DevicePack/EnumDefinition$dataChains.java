package com.example.mygnss.GPS.DevicePack;

import com.example.mygnss.R;

import util.AppUtils;

/**
 * 描述：数据链自定义枚举类
 * 内置电台 1， 网络 2， WiFi网络 3， 内置电台+网络 4， 内置电台+WiFi网络 5，
 * 外置电台 6， CORS中继站 7， 手簿差分 8
 */
public enum EnumDefinition$dataChains {
    /**
     * Display names are read from string resources once, when this enum is first loaded. They stay
     * fixed for as long as the class is loaded.
     */
    内置电台(1, AppUtils.getAppString(R.string.config_Built_in_radio)), sG网络(2, AppUtils.getAppString(R.string.config_Built_in_network)), WiFi(3, AppUtils.getAppString(R.string.config_WiFi_network)), 内置电台_3G(4, AppUtils.getAppString( R.string.config_Built_in_radio_built_in_network)), 内置电台_WiFi(5, AppUtils.getAppString(R.string.config_Built_in_radio_WiFi)), 外置电台(6, AppUtils.getAppString(R.string.config_External_radio)), CORS中继站(7, AppUtils.getAppString(R.string.config_CORS_relay_station)), 手簿差分(8, AppUtils.getAppString(R.string.config_Handbook_difference));

    public final int value;
    public final String name;

    EnumDefinition$dataChains(int _value, String _name) {
        this.value = _value;
        this.name = _name;
    }

    /**
     * Codes run from 1 to 8. An unknown code, including 0, returns 内置电台.
     */
    public static EnumDefinition$dataChains getItem(int value) {
        try {
            for (EnumDefinition$dataChains item : EnumDefinition$dataChains.values()) {
                if (value == item.getValue())
                    return item;
            }
        } catch (Exception err) {
        }

        return 内置电台;
    }

    /**
     * Matches the localized display name, so it only works for names taken from getName in the
     * same session. A null name throws inside the try and also falls back to 内置电台. If two
     * resources share a text, the first declared constant wins.
     */
    public static EnumDefinition$dataChains getItem(String _name) {
        try {
            for (EnumDefinition$dataChains item : EnumDefinition$dataChains.values()) {
                if (_name.equals(item.getName()))
                    return item;
            }

        } catch (Exception err) {
        }

        return 内置电台;
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }
}
