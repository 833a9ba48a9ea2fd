package androidx.cardview;

public final class R {
    private R() {}

    public final static class attr {
        public static final int cardBackgroundColor = 2130968709;

        public static final int cardCornerRadius = 2130968710;

        public static final int cardElevation = 2130968711;

        public static final int cardMaxElevation = 2130968713;

        public static final int cardPreventCornerOverlap = 2130968714;

        public static final int cardUseCompatPadding = 2130968716;

        public static final int cardViewStyle = 2130968717;

        public static final int contentPadding = 2130968809;

        public static final int contentPaddingBottom = 2130968810;

        public static final int contentPaddingLeft = 2130968812;

        public static final int contentPaddingRight = 2130968813;

        public static final int contentPaddingTop = 2130968815;

        private attr() {}
    }
    public final static class color {
        public static final int cardview_dark_background = 2131099717;

        public static final int cardview_light_background = 2131099718;

        public static final int cardview_shadow_end_color = 2131099719;

        public static final int cardview_shadow_start_color = 2131099720;

        private color() {}
    }
    public final static class dimen {
        public static final int cardview_compat_inset_shadow = 2131165301;

        public static final int cardview_default_elevation = 2131165302;

        public static final int cardview_default_radius = 2131165303;

        private dimen() {}
    }
    public final static class style {
        public static final int Base_CardView = 2131886103;

        public static final int CardView = 2131886320;

        public static final int CardView_Dark = 2131886321;

        public static final int CardView_Light = 2131886322;

        private style() {}
    }
    public final static class styleable {
        public static final int CardView_android_minHeight = 1;

        public static final int CardView_android_minWidth = 0;

        public static final int CardView_cardBackgroundColor = 2;

        public static final int CardView_cardCornerRadius = 3;

        public static final int CardView_cardElevation = 4;

        public static final int CardView_cardMaxElevation = 5;

        public static final int CardView_cardPreventCornerOverlap = 6;

        public static final int CardView_cardUseCompatPadding = 7;

        public static final int CardView_contentPadding = 8;

        public static final int CardView_contentPaddingBottom = 9;

        public static final int CardView_contentPaddingLeft = 10;

        public static final int CardView_contentPaddingRight = 11;

        public static final int CardView_contentPaddingTop = 12;

        public static final int[] CardView = new int[]{16843071, 16843072, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714,
                2130968716, 2130968809, 2130968810, 2130968812, 2130968813, 2130968815};

        private styleable() {}
    }
}
