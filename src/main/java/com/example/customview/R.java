package com.example.customview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int customSrc = 2130968848;
        public static final int drawableRight = 2130968884;
        public static final int dropMode = 2130968893;
        public static final int hint = 2130969001;
        public static final int mydrawable = 2130969258;
        public static final int text = 2130969467;
    }

    public static final class color {
        private color() {}

        public static final int aliceblue = 2131099683;
        public static final int antenna_height_button_text_color = 2131099686;
        public static final int antiquewhite = 2131099687;
        public static final int aqua = 2131099688;
        public static final int aquamarine = 2131099689;
        public static final int azure = 2131099690;
        public static final int background = 2131099691;
        public static final int beige = 2131099696;
        public static final int bisque = 2131099698;
        public static final int black = 2131099699;
        public static final int blanchedalmond = 2131099700;
        public static final int blue = 2131099701;
        public static final int blueviolet = 2131099702;
        public static final int brown = 2131099710;
        public static final int burlywood = 2131099711;
        public static final int button_text_color = 2131099714;
        public static final int cadetblue = 2131099715;
        public static final int chartreuse = 2131099721;
        public static final int chocolate = 2131099723;
        public static final int color1 = 2131099724;
        public static final int color2 = 2131099725;
        public static final int color3 = 2131099726;
        public static final int color4 = 2131099727;
        public static final int color5 = 2131099728;
        public static final int coral = 2131099764;
        public static final int cornflowerblue = 2131099765;
        public static final int cornsilk = 2131099766;
        public static final int crimson = 2131099767;
        public static final int custom_main_color = 2131099768;
        public static final int cyan = 2131099769;
        public static final int darkblue = 2131099770;
        public static final int darkcyan = 2131099771;
        public static final int darkgoldenrod = 2131099772;
        public static final int darkgray = 2131099773;
        public static final int darkgreen = 2131099774;
        public static final int darkgrey = 2131099775;
        public static final int darkkhaki = 2131099776;
        public static final int darkmagenta = 2131099777;
        public static final int darkolivegreen = 2131099778;
        public static final int darkorange = 2131099779;
        public static final int darkorchid = 2131099780;
        public static final int darkred = 2131099781;
        public static final int darksalmon = 2131099782;
        public static final int darkseagreen = 2131099783;
        public static final int darkslateblue = 2131099784;
        public static final int darkslategray = 2131099785;
        public static final int darkslategrey = 2131099786;
        public static final int darkturquoise = 2131099787;
        public static final int darkviolet = 2131099788;
        public static final int deeppink = 2131099789;
        public static final int deepskyblue = 2131099790;
        public static final int dimgray = 2131099833;
        public static final int dimgrey = 2131099834;
        public static final int dodgerblue = 2131099835;
        public static final int firebrick = 2131099841;
        public static final int floralwhite = 2131099842;
        public static final int forestgreen = 2131099845;
        public static final int fuchsia = 2131099846;
        public static final int gainsboro = 2131099847;
        public static final int ghostwhite = 2131099848;
        public static final int gold = 2131099849;
        public static final int goldenrod = 2131099850;
        public static final int gray = 2131099851;
        public static final int green = 2131099856;
        public static final int greenyellow = 2131099857;
        public static final int grey = 2131099858;
        public static final int honeydew = 2131099861;
        public static final int hotpink = 2131099862;
        public static final int indianred = 2131099864;
        public static final int indigo = 2131099865;
        public static final int ivory = 2131099866;
        public static final int khaki = 2131099867;
        public static final int lavender = 2131099868;
        public static final int lavenderblush = 2131099869;
        public static final int lawngreen = 2131099870;
        public static final int lemonchiffon = 2131099871;
        public static final int lightblue = 2131099873;
        public static final int lightcoral = 2131099874;
        public static final int lightcyan = 2131099875;
        public static final int lightgoldenrodyellow = 2131099876;
        public static final int lightgray = 2131099877;
        public static final int lightgreen = 2131099878;
        public static final int lightgrey = 2131099879;
        public static final int lightpink = 2131099880;
        public static final int lightsalmon = 2131099881;
        public static final int lightseagreen = 2131099882;
        public static final int lightskyblue = 2131099883;
        public static final int lightslategray = 2131099884;
        public static final int lightslategrey = 2131099885;
        public static final int lightsteelblue = 2131099886;
        public static final int lightwhite = 2131099887;
        public static final int lightyellow = 2131099888;
        public static final int lime = 2131099889;
        public static final int limegreen = 2131099890;
        public static final int linen = 2131099891;
        public static final int magenta = 2131099892;
        public static final int maroon = 2131099895;
        public static final int mediumaquamarine = 2131099945;
        public static final int mediumblue = 2131099946;
        public static final int mediumorchid = 2131099947;
        public static final int mediumpurple = 2131099948;
        public static final int mediumseagreen = 2131099949;
        public static final int mediumslateblue = 2131099950;
        public static final int mediumspringgreen = 2131099951;
        public static final int mediumturquoise = 2131099952;
        public static final int mediumvioletred = 2131099953;
        public static final int midnightblue = 2131099954;
        public static final int mintcream = 2131099955;
        public static final int mistyrose = 2131099956;
        public static final int moccasin = 2131099957;
        public static final int navajowhite = 2131100009;
        public static final int navy = 2131100010;
        public static final int notice_color = 2131100011;
        public static final int oldlace = 2131100020;
        public static final int olive = 2131100021;
        public static final int olivedrab = 2131100022;
        public static final int orange = 2131100023;
        public static final int orangered = 2131100024;
        public static final int orchid = 2131100025;
        public static final int palegoldenrod = 2131100026;
        public static final int palegreen = 2131100027;
        public static final int paleturquoise = 2131100028;
        public static final int palevioletred = 2131100029;
        public static final int papayawhip = 2131100030;
        public static final int peachpuff = 2131100031;
        public static final int peru = 2131100032;
        public static final int pink = 2131100033;
        public static final int plum = 2131100034;
        public static final int possible_result_points = 2131100035;
        public static final int powderblue = 2131100036;
        public static final int purple = 2131100046;
        public static final int radiobutton_selected_color = 2131100051;
        public static final int radiobutton_unselected_color = 2131100053;
        public static final int red = 2131100054;
        public static final int result_view = 2131100055;
        public static final int rosybrown = 2131100058;
        public static final int royalblue = 2131100059;
        public static final int saddlebrown = 2131100060;
        public static final int salmon = 2131100061;
        public static final int sandybrown = 2131100062;
        public static final int seaShell = 2131100063;
        public static final int seagreen = 2131100064;
        public static final int seek_bar_background_color = 2131100069;
        public static final int shadow = 2131100070;
        public static final int sienna = 2131100071;
        public static final int silver = 2131100072;
        public static final int skyblue = 2131100073;
        public static final int slateblue = 2131100074;
        public static final int slategray = 2131100075;
        public static final int slategrey = 2131100076;
        public static final int snow = 2131100077;
        public static final int split_line = 2131100078;
        public static final int split_line_color = 2131100079;
        public static final int springgreen = 2131100080;
        public static final int steelblue = 2131100081;
        public static final int table_title_background_color = 2131100089;
        public static final int tan = 2131100090;
        public static final int teal = 2131100091;
        public static final int text1 = 2131100096;
        public static final int text2 = 2131100097;
        public static final int text_black_color = 2131100098;
        public static final int thistle = 2131100099;
        public static final int tomato = 2131100100;
        public static final int transparent = 2131100103;
        public static final int turquoise = 2131100104;
        public static final int viewfinder_mask = 2131100105;
        public static final int violet = 2131100106;
        public static final int wheat = 2131100107;
        public static final int white = 2131100108;
        public static final int whitesmoke = 2131100110;
        public static final int yellow = 2131100111;
    }

    public static final class dimen {
        private dimen() {}

        public static final int button_small_textsize = 2131165291;
        public static final int button_textsize = 2131165292;
        public static final int infor_textsize14 = 2131165389;
        public static final int llayout_button_prompt_textsize = 2131165393;
        public static final int main_title_textsize = 2131165396;
        public static final int my_textsize = 2131165651;
        public static final int normalMarginLeft = 2131165655;
        public static final int normalMarginRight = 2131165656;
        public static final int style_button_textsize = 2131165690;
        public static final int title_textsize = 2131165701;
        public static final int top_bar_title_textsize = 2131165711;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_edittext = 2131230826;
        public static final int bg_edittext_focused = 2131230827;
        public static final int bg_edittext_normal = 2131230828;
        public static final int boder = 2131230831;
        public static final int boder_white = 2131230833;
        public static final int btn_bg_black_disable = 2131230839;
        public static final int btn_bg_black_normal = 2131230840;
        public static final int btn_bg_black_pressed = 2131230841;
        public static final int btn_bg_blue_disable = 2131230842;
        public static final int btn_bg_blue_normal = 2131230843;
        public static final int btn_bg_blue_normal_corner10 = 2131230844;
        public static final int btn_bg_blue_pressed = 2131230845;
        public static final int btn_bg_circle = 2131230846;
        public static final int btn_bg_cyan_disable = 2131230847;
        public static final int btn_bg_cyan_normal = 2131230848;
        public static final int btn_bg_cyan_pressed = 2131230849;
        public static final int btn_bg_disable = 2131230850;
        public static final int btn_bg_disable_circle = 2131230851;
        public static final int btn_bg_pressed = 2131230852;
        public static final int btn_bg_pressed_blue = 2131230853;
        public static final int btn_bg_pressed_circle = 2131230854;
        public static final int btn_bg_white = 2131230855;
        public static final int btn_bg_white_not_boder = 2131230856;
        public static final int btn_down = 2131230861;
        public static final int btn_drawable_black = 2131230862;
        public static final int btn_drawable_blue = 2131230863;
        public static final int btn_drawable_blue_corner10 = 2131230864;
        public static final int btn_drawable_cyan = 2131230865;
        public static final int btn_help = 2131230866;
        public static final int btn_selector_white = 2131230871;
        public static final int btn_selector_white_not_boder = 2131230872;
        public static final int checkbox_style = 2131230876;
        public static final int checked_icon = 2131230877;
        public static final int custom_radio_button = 2131230879;
        public static final int dialog_button_bg_white_normal = 2131230887;
        public static final int dialog_button_bg_white_pressed = 2131230888;
        public static final int dialog_button_drawable_white = 2131230889;
        public static final int gray_thumb = 2131230892;
        public static final int gray_track = 2131230893;
        public static final int green_thumb = 2131230894;
        public static final int green_track = 2131230895;
        public static final int ic_help = 2131230927;
        public static final int progress_bar_background = 2131231025;
        public static final int radio_button_checked = 2131231026;
        public static final int radio_button_unchecked = 2131231027;
        public static final int seek_bar_style = 2131231029;
        public static final int seek_bar_thumb = 2131231030;
        public static final int selector_btn_circle = 2131231032;
        public static final int selector_head_btn_back = 2131231034;
        public static final int spinner = 2131231043;
        public static final int spinner_disable = 2131231044;
        public static final int spinner_press = 2131231045;
        public static final int spinner_selector = 2131231046;
        public static final int thumb = 2131231054;
        public static final int title_btn_back = 2131231055;
        public static final int title_btn_back_selected = 2131231056;
        public static final int track = 2131231059;
        public static final int unchecked_icon = 2131231060;
    }

    public static final class id {
        private id() {}

        public static final int btnNegative = 2131296368;
        public static final int btnNeutral = 2131296369;
        public static final int btnPositive = 2131296370;
        public static final int day_pv = 2131296479;
        public static final int dropview_edit = 2131296510;
        public static final int dropview_image = 2131296511;
        public static final int flow_parent = 2131296565;
        public static final int hour_pv = 2131296603;
        public static final int hour_text = 2131296604;
        public static final int igv = 2131296611;
        public static final int igv_check_state = 2131296618;
        public static final int igv_help = 2131296626;
        public static final int include = 2131296660;
        public static final int iv_Back = 2131296677;
        public static final int layout_Head = 2131296694;
        public static final int listView = 2131296706;
        public static final int llayout = 2131296737;
        public static final int llayout_background = 2131296747;
        public static final int llayout_view_list = 2131296761;
        public static final int minute_pv = 2131296835;
        public static final int minute_text = 2131296836;
        public static final int month_pv = 2131296846;
        public static final int progressBar1 = 2131296934;
        public static final int tv_Head = 2131297204;
        public static final int tv_cancle = 2131297216;
        public static final int tv_content = 2131297220;
        public static final int tv_prompt = 2131297239;
        public static final int tv_select = 2131297247;
        public static final int tv_text = 2131297254;
        public static final int tv_title = 2131297256;
        public static final int tv_txt = 2131297257;
        public static final int txt_content = 2131297266;
        public static final int webv_content = 2131297304;
        public static final int wrap_content = 2131297309;
        public static final int year_pv = 2131297310;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_help = 2131492898;
        public static final int btn_llayout_buttom = 2131492922;
        public static final int custom_activity_head = 2131492932;
        public static final int custom_alert_dialog = 2131492933;
        public static final int custom_date_picker = 2131492934;
        public static final int custom_list_layout_drop_edittext = 2131492936;
        public static final int custom_view_dialog = 2131492937;
        public static final int dialog_waiting = 2131492961;
        public static final int drop_edittext_item = 2131492965;
        public static final int drop_edittext_layout = 2131492966;
        public static final int drop_edittext_pop = 2131492967;
        public static final int layout_image_text = 2131493021;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int delete2 = 2131623941;
        public static final int drop = 2131623942;
        public static final int drop_close = 2131623943;
        public static final int drop_edit_text_close = 2131623944;
        public static final int drop_edit_text_open = 2131623945;
        public static final int ic_more = 2131623962;
        public static final int icon_add_favorites = 2131623977;
        public static final int icon_favorites = 2131623990;
        public static final int icon_more_white = 2131623992;
        public static final int icon_navigation = 2131623993;
        public static final int set_checked = 2131624002;
        public static final int set_unchecked = 2131624003;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131821042;
        public static final int cancle = 2131821089;
        public static final int commit = 2131821112;
        public static final int current_date = 2131821143;
        public static final int current_time = 2131821145;
        public static final int day = 2131821148;
        public static final int hour = 2131821255;
        public static final int minute = 2131821371;
        public static final int month = 2131821374;
        public static final int select_date = 2131821537;
        public static final int select_time = 2131821539;
        public static final int title = 2131821679;
        public static final int year = 2131821781;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 2131886089;
        public static final int AppTheme = 2131886090;
        public static final int CustomCheckboxTheme = 2131886326;
        public static final int SwitchStyle = 2131886435;
        public static final int button_small_style_cyan = 2131886877;
        public static final int button_style_black = 2131886878;
        public static final int button_style_blue = 2131886879;
        public static final int button_style_cyan = 2131886880;
        public static final int button_style_white = 2131886881;
        public static final int dialog = 2131886884;
        public static final int dialog_button_style_white = 2131886885;
        public static final int fill = 2131886886;
        public static final int fill_horizontal = 2131886887;
        public static final int fill_vertical = 2131886888;
        public static final int horizontal_line1 = 2131886891;
        public static final int horizontal_line5 = 2131886892;
        public static final int horizontal_line_height1dp = 2131886893;
        public static final int icon_button_style_circle = 2131886894;
        public static final int spinner_style = 2131886896;
        public static final int time_dialog = 2131886901;
        public static final int vertical_line = 2131886904;
        public static final int white_button_not_boder_style = 2131886905;
        public static final int wrap = 2131886906;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] CustomImageTextButton = { 2130968848, 2130969467 };
        public static final int CustomImageTextButton_customSrc = 0;
        public static final int CustomImageTextButton_text = 1;
        public static final int[] DropEditText = { 2130968884, 2130968893, 2130969001 };
        public static final int DropEditText_drawableRight = 0;
        public static final int DropEditText_dropMode = 1;
        public static final int DropEditText_hint = 2;
        public static final int[] ImageTextButton = { 2130969258 };
        public static final int ImageTextButton_mydrawable = 0;
    }
}
