package com.example.permissionlibrary;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f060033;
        public static final int purple_200 = 0x7f06018f;
        public static final int purple_500 = 0x7f060190;
        public static final int purple_700 = 0x7f060191;
        public static final int teal_200 = 0x7f0601bc;
        public static final int teal_700 = 0x7f0601bd;
        public static final int white = 0x7f0601cc;
        private color() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f0800d5;
        public static final int ic_launcher_foreground = 0x7f0800d6;
        private drawable() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0015;
        public static final int ic_launcher_round = 0x7f0e0019;
        private mipmap() {}
    }

    public static final class style {
        public static final int Theme_CheckLand = 0x7f1201de;
        private style() {}
    }
}
