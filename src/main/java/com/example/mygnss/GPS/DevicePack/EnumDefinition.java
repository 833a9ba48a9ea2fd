package com.example.mygnss.GPS.DevicePack;

import com.example.mygnss.R;
import utils.CommonUtils;

/** Enums of the device protocol (work modes, data links, radio settings, CORS and server types). */
public class EnumDefinition {

    //电台协议
    public enum RadioProtocols {
        TRANSEOT(0),
        Trimtalk(1),
        HITARGET(2),
        SOUTH(3),
        gartator(4);

        public final int value;

        RadioProtocols(int _value) {
            this.value = _value;
        }

        /**
         * The lookup is a linear match on the numeric code. Any code outside 0–4 returns TRANSEOT.
         */
        public static RadioProtocols getItem(int value) {
            try {
                for (RadioProtocols item : RadioProtocols.values()) {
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

    /**
     * Only 9600 and 19200 are defined.
     */
    public enum baudRates {
        _9600(9600),
        _19200(19200);

        public final int value;

        baudRates(int _value) {
            this.value = _value;
        }

        /**
         * Any other rate, such as 115200, silently maps to _9600.
         */
        public static baudRates getItem(int value) {
            try {
                for (baudRates item : baudRates.values()) {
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

    public enum corsModes{
        /**
         * Codes are 0, 1 and 2. getItem falls back to NTRIP for anything else.
         */
        NTRIP(0), 千寻知寸(1), 内置CORS服务(2);

        public final int value;
        corsModes(int _value){
            this.value = _value;
        }
        public static corsModes getItem(int value) {
            try {
                for (corsModes item : corsModes.values()) {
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

    /**
     * 描述：数据链自定义枚举类
     * 内置电台 1， 网络 2， WiFi网络 3， 内置电台+网络 4， 内置电台+WiFi网络 5，
     * 外置电台 6， CORS中继站 7， 手簿差分 8
     */
    public enum dataChains {
        /**
         * Display names are read from string resources once, when this enum is first loaded. They stay
         * fixed for as long as the class is loaded.
         */
        内置电台(1, CommonUtils.getAppString(R.string.config_Built_in_radio)), sG网络(2, CommonUtils.getAppString(R.string.config_Built_in_network)), WiFi(3, CommonUtils.getAppString(R.string.config_WiFi_network)), 内置电台_3G(4, CommonUtils.getAppString( R.string.config_Built_in_radio_built_in_network)), 内置电台_WiFi(5, CommonUtils.getAppString(R.string.config_Built_in_radio_WiFi)), 外置电台(6, CommonUtils.getAppString(R.string.config_External_radio)), CORS中继站(7, CommonUtils.getAppString(R.string.config_CORS_relay_station)), 手簿差分(8, CommonUtils.getAppString(R.string.config_Handbook_difference));

        public final int value;
        public final String name;

        dataChains(int _value, String _name) {
            this.value = _value;
            this.name = _name;
        }

        /**
         * Codes run from 1 to 8. An unknown code, including 0, returns 内置电台.
         */
        public static dataChains getItem(int value) {
            try {
                for (dataChains item : dataChains.values()) {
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
        public static dataChains getItem(String _name) {
            try {
                for (dataChains item : dataChains.values()) {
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

    public enum onOff {
        /**
         * 开 is 1 and 关 is 0, which are the values written into command strings.
         */
        开(1), 关(0);

        public final int value;

        private onOff(int value) {
            this.value = value;
        }

        public static onOff getItem(int value) {
            try {
                for (onOff item : onOff.values()) {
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

    //频道自定义枚举类
    public enum radioChannels {
        /**
         * Channel constants 0–15 carry their own number as value.
         */
        频道0(0), 频道1(1), 频道2(2), 频道3(3), 频道4(4), 频道5(5), 频道6(6), 频道7(7), 频道8(8), 频道9(9), 频道10(10), 频道11(11), 频道12(12), 频道13(13), 频道14(14), 频道15(15);

        public final int value;

        private radioChannels(int value) {
            this.value = value;
        }

        /**
         * A value outside 0–15 returns 频道1, not 频道0.
         */
        public static radioChannels getItem(int value) {
            try {
                for (radioChannels item : radioChannels.values()) {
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

    // radioPowers自定义枚举类 设置发射功率
    public enum radioPowers {
        /**
         * Values run from 0 (low) to 2 (high). Names come from string resources and are fixed when the
         * enum loads.
         */
        低(0, CommonUtils.getAppString(R.string.config_low)), 中(1, CommonUtils.getAppString(R.string.config_medium)), 高(2, CommonUtils.getAppString(R.string.config_high));

        public final int value;
        public final String name;

        radioPowers(int _value, String _name) {
            this.value = _value;
            this.name = _name;
        }

        /**
         * An unknown power value falls back to 高, the highest setting.
         */
        public static radioPowers getItem(int value) {
            try {
                for (radioPowers item : radioPowers.values()) {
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

    public enum serverTypes {
        /**
         * SunNav and normal report 1 through getValue, so getItem(2) and getItem(3) never match them
         * and fall back to CORS.
         */
        CORS(0), GartaTor(1), SunNav(2), normal(3);

        public final int value;
        serverTypes(int _value){
            this.value = _value;
        }
        public static serverTypes getItem(int value) {
            for (serverTypes item : serverTypes.values()) {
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

    //工作模式 自定义枚举类
    public enum worksModes {
        /**
         * 未定义 (0) is also the fallback in getItem for any code other than 1–3.
         */
        未定义(0), 移动站(1), 基准站(2), 静态(3);

        public final int value;

        worksModes(int value) {
            this.value = value;
        }

        public static worksModes getItem(int value) {

            try {
                for (worksModes item : worksModes.values()) {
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
}
