package com.example.mygnss;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int drawableRight = 2130968884;

        public static final int dropMode = 2130968893;

        public static final int hint = 2130969001;

        public static final int mydrawable = 2130969258;

    }

    public static final class color {
        private color() {}

        public static final int aliceblue = 2131099683;

        public static final int antiquewhite = 2131099687;

        public static final int aqua = 2131099688;

        public static final int aquamarine = 2131099689;

        public static final int azure = 2131099690;

        public static final int beige = 2131099696;

        public static final int bisque = 2131099698;

        public static final int black = 2131099699;

        public static final int blanchedalmond = 2131099700;

        public static final int blue = 2131099701;

        public static final int blueviolet = 2131099702;

        public static final int brown = 2131099710;

        public static final int burlywood = 2131099711;

        public static final int cadetblue = 2131099715;

        public static final int chartreuse = 2131099721;

        public static final int chocolate = 2131099723;

        public static final int colorAccent = 2131099729;

        public static final int colorClearly = 2131099730;

        public static final int colorDivider = 2131099731;

        public static final int colorGrayBg = 2131099734;

        public static final int colorGrayDivider = 2131099735;

        public static final int colorMainBgBlue = 2131099736;

        public static final int colorMainBgRed = 2131099737;

        public static final int colorMainBody = 2131099738;

        public static final int colorMainGridText = 2131099739;

        public static final int colorMainGridViewItemPressed = 2131099740;

        public static final int colorMainGridViewItemUnpress = 2131099741;

        public static final int colorMainHead = 2131099742;

        public static final int colorMainHeadPressed = 2131099743;

        public static final int colorMainHeadUnpress = 2131099744;

        public static final int colorMainMenuBgChecked = 2131099745;

        public static final int colorMainMenuBgUncheck = 2131099746;

        public static final int colorMainMenuChecked = 2131099747;

        public static final int colorMainMenuUncheck = 2131099748;

        public static final int colorMainText = 2131099749;

        public static final int colorMainTextBlack = 2131099750;

        public static final int colorMainTextBlue = 2131099751;

        public static final int colorMainTextCoffee = 2131099752;

        public static final int colorMainTextDeepBlue = 2131099753;

        public static final int colorPrimary = 2131099754;

        public static final int colorPrimaryDark = 2131099756;

        public static final int coral = 2131099764;

        public static final int cornflowerblue = 2131099765;

        public static final int cornsilk = 2131099766;

        public static final int crimson = 2131099767;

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

        public static final int powderblue = 2131100036;

        public static final int purple = 2131100046;

        public static final int purple_200 = 2131100047;

        public static final int purple_500 = 2131100048;

        public static final int purple_700 = 2131100049;

        public static final int red = 2131100054;

        public static final int rosybrown = 2131100058;

        public static final int royalblue = 2131100059;

        public static final int saddlebrown = 2131100060;

        public static final int salmon = 2131100061;

        public static final int sandybrown = 2131100062;

        public static final int seaShell = 2131100063;

        public static final int seagreen = 2131100064;

        public static final int sienna = 2131100071;

        public static final int silver = 2131100072;

        public static final int skyblue = 2131100073;

        public static final int slateblue = 2131100074;

        public static final int slategray = 2131100075;

        public static final int slategrey = 2131100076;

        public static final int snow = 2131100077;

        public static final int springgreen = 2131100080;

        public static final int steelblue = 2131100081;

        public static final int tan = 2131100090;

        public static final int teal = 2131100091;

        public static final int teal_200 = 2131100092;

        public static final int teal_700 = 2131100093;

        public static final int thistle = 2131100099;

        public static final int tomato = 2131100100;

        public static final int turquoise = 2131100104;

        public static final int violet = 2131100106;

        public static final int wheat = 2131100107;

        public static final int white = 2131100108;

        public static final int whitesmoke = 2131100110;

        public static final int yellow = 2131100111;

    }

    public static final class dimen {
        private dimen() {}

        public static final int Gps_Info_Layout_List_Height = 2131165184;

        public static final int Move_Station_Info_TextSize = 2131165185;

        public static final int activity_horizontal_margin = 2131165273;

        public static final int activity_vertical_margin = 2131165274;

        public static final int button_textsize = 2131165292;

        public static final int content_title = 2131165314;

        public static final int gps_textsize = 2131165380;

        public static final int my_textsize = 2131165651;

        public static final int nomalTextSize = 2131165654;

        public static final int setitem_textsize = 2131165687;

        public static final int tool_panl_textsize = 2131165702;

    }

    public static final class drawable {
        private drawable() {}

        public static final int animation_ins_init = 2131230813;

        public static final int boder = 2131230831;

        public static final int boder_zj = 2131230834;

        public static final int boder_zj2 = 2131230835;

        public static final int button_bg = 2131230873;

        public static final int button_bg_disable = 2131230874;

        public static final int button_bg_pressed = 2131230875;

        public static final int edit_bg_shape = 2131230890;

        public static final int ic_launcher_background = 2131230933;

        public static final int ic_launcher_foreground = 2131230934;

        public static final int img_ins_calibration_1 = 2131230968;

        public static final int img_ins_calibration_2 = 2131230969;

        public static final int img_ins_calibration_3 = 2131230970;

        public static final int img_ins_calibration_4 = 2131230971;

        public static final int img_ins_calibration_5 = 2131230972;

        public static final int main_btn_left = 2131230973;

        public static final int selector_btn = 2131231031;

        public static final int selector_button = 2131231033;

        public static final int selector_white_btn_click = 2131231035;

        public static final int shape_layout_text_bg = 2131231036;

    }

    public static final class id {
        private id() {}

        public static final int btn_Start_Check = 2131296374;

        public static final int btn_antenna_add = 2131296375;

        public static final int btn_antenna_add_cancel = 2131296376;

        public static final int btn_antenna_add_ok = 2131296377;

        public static final int btn_antenna_delete = 2131296378;

        public static final int btn_antenna_editor = 2131296379;

        public static final int btn_antenna_ok = 2131296380;

        public static final int btn_antenna_set_cancel = 2131296381;

        public static final int btn_antenna_set_ok = 2131296382;

        public static final int btn_cancel = 2131296383;

        public static final int btn_close = 2131296384;

        public static final int btn_connect = 2131296387;

        public static final int btn_get_mountpoint = 2131296391;

        public static final int btn_llayout_bottom = 2131296394;

        public static final int btn_ok = 2131296396;

        public static final int btn_satellite = 2131296398;

        public static final int btn_server_add = 2131296400;

        public static final int btn_server_save = 2131296401;

        public static final int btn_server_select = 2131296402;

        public static final int btn_solution = 2131296403;

        public static final int cbox_automatic = 2131296423;

        public static final int cbox_connect_lastOne = 2131296424;

        public static final int cbox_not_auto_show = 2131296425;

        public static final int cbox_userSensorBLH = 2131296427;

        public static final int dtxt_mountPoint = 2131296512;

        public static final int effectPointView = 2131296526;

        public static final int flow_parent = 2131296565;

        public static final int gps_infor_top = 2131296578;

        public static final int gps_location_diffage = 2131296579;

        public static final int gps_location_solution = 2131296580;

        public static final int group = 2131296584;

        public static final int group_instrumentType = 2131296588;

        public static final int guide_arrows = 2131296591;

        public static final int header = 2131296594;

        public static final int hlistview_scroll_list = 2131296597;

        public static final int horizontalScrollView1 = 2131296602;

        public static final int igv1 = 2131296612;

        public static final int igv2 = 2131296613;

        public static final int igv_INS = 2131296615;

        public static final int igv_bubble = 2131296617;

        public static final int igv_drawerhandle = 2131296623;

        public static final int igv_ins_calibration = 2131296627;

        public static final int igv_logo = 2131296628;

        public static final int igv_passWord = 2131296631;

        public static final int igv_solution = 2131296633;

        public static final int igv_wait_fix = 2131296634;

        public static final int imageView1 = 2131296637;

        public static final int include_Head = 2131296661;

        public static final int item_chscroll_scroll = 2131296666;

        public static final int item_datav1 = 2131296667;

        public static final int item_datav2 = 2131296668;

        public static final int item_datav3 = 2131296669;

        public static final int item_datav4 = 2131296670;

        public static final int item_datav5 = 2131296671;

        public static final int item_scroll_title = 2131296673;

        public static final int item_titlev = 2131296674;

        public static final int iv_Antenna_High = 2131296676;

        public static final int layout_Antenna_High = 2131296693;

        public static final int layout_Middle = 2131296695;

        public static final int layout_Waitting = 2131296696;

        public static final int linearLayout1 = 2131296702;

        public static final int linearLayout3 = 2131296704;

        public static final int list_antenna = 2131296707;

        public static final int llay_antenna = 2131296731;

        public static final int llay_antenna_parameter = 2131296732;

        public static final int llay_bottom = 2131296733;

        public static final int llay_connect_lastOne = 2131296734;

        public static final int llay_manufacturer = 2131296735;

        public static final int llay_totalStationType = 2131296736;

        public static final int llayout_E = 2131296738;

        public static final int llayout_N = 2131296739;

        public static final int llayout_Ntrip_para = 2131296740;

        public static final int llayout_SBCF = 2131296741;

        public static final int llayout_XY = 2131296742;

        public static final int llayout_ZHD_antenna = 2131296743;

        public static final int llayout_accuracy = 2131296744;

        public static final int llayout_animation = 2131296745;

        public static final int llayout_attitudeAngle = 2131296746;

        public static final int llayout_bottom = 2131296748;

        public static final int llayout_diff_type = 2131296749;

        public static final int llayout_drawer_content = 2131296750;

        public static final int llayout_height = 2131296751;

        public static final int llayout_huace_antenna = 2131296752;

        public static final int llayout_instrument = 2131296753;

        public static final int llayout_other_antenna = 2131296755;

        public static final int llayout_satellite_solution = 2131296757;

        public static final int llayout_tilt_infor = 2131296758;

        public static final int llayout_top = 2131296759;

        public static final int progressBar = 2131296933;

        public static final int radioGroup1 = 2131296944;

        public static final int rbtn_GPS = 2131296946;

        public static final int rbtn_bluetooth = 2131296947;

        public static final int rbtn_gangao = 2131296948;

        public static final int rbtn_not_use_pole = 2131296949;

        public static final int rbtn_totalStation = 2131296950;

        public static final int rbtn_use_pole = 2131296951;

        public static final int rbtn_xiegao = 2131296952;

        public static final int rbtn_zhigao = 2131296953;

        public static final int rlayout_antenna_add = 2131296983;

        public static final int rlayout_antenna_set = 2131296984;

        public static final int row_hlistview_point_base = 2131296986;

        public static final int sbcf_set = 2131296997;

        public static final int scrollView1 = 2131297005;

        public static final int slidingdrawer = 2131297044;

        public static final int spi_connect_mode = 2131297053;

        public static final int spi_manufacturer = 2131297054;

        public static final int spi_totalStation = 2131297055;

        public static final int table_navigation_left = 2131297088;

        public static final int table_navigation_right = 2131297089;

        public static final int tbtn_tilt = 2131297116;

        public static final int textView1 = 2131297129;

        public static final int text_age = 2131297130;

        public static final int text_pdop = 2131297143;

        public static final int text_sate_num = 2131297144;

        public static final int text_solution = 2131297145;

        public static final int title = 2131297161;

        public static final int tv_Antenna_High = 2131297200;

        public static final int tv_Check_Step_Id = 2131297201;

        public static final int tv_Cur_Heading = 2131297202;

        public static final int tv_Cur_Ins_Angle = 2131297203;

        public static final int tv_INS = 2131297205;

        public static final int tv_Target_Heading = 2131297206;

        public static final int tv_ZHD_antenna = 2131297207;

        public static final int tv_age = 2131297211;

        public static final int tv_antennaType = 2131297212;

        public static final int tv_antenna_L = 2131297213;

        public static final int tv_antenna_V = 2131297214;

        public static final int tv_azimuth = 2131297215;

        public static final int tv_current_E = 2131297221;

        public static final int tv_current_N = 2131297222;

        public static final int tv_current_latitude = 2131297223;

        public static final int tv_current_longitude = 2131297224;

        public static final int tv_currenth_Z = 2131297225;

        public static final int tv_currenth_heigth = 2131297226;

        public static final int tv_huace_antenna = 2131297231;

        public static final int tv_lastBluetooth = 2131297233;

        public static final int tv_phaseHeight = 2131297234;

        public static final int tv_pitching = 2131297237;

        public static final int tv_radius = 2131297240;

        public static final int tv_residual_E = 2131297241;

        public static final int tv_residual_N = 2131297242;

        public static final int tv_residual_Z = 2131297243;

        public static final int tv_roll = 2131297244;

        public static final int tv_sate_num = 2131297245;

        public static final int tv_sate_pdop = 2131297246;

        public static final int tv_select_antenna = 2131297248;

        public static final int tv_server = 2131297249;

        public static final int tv_slopeAzimuth = 2131297250;

        public static final int tv_slopeVangle = 2131297251;

        public static final int tv_solution = 2131297252;

        public static final int tv_state = 2131297253;

        public static final int tv_tilt_vertical_angle = 2131297255;

        public static final int tv_title = 2131297256;

        public static final int tv_type = 2131297259;

        public static final int txt_IP = 2131297261;

        public static final int txt_L = 2131297262;

        public static final int txt_V = 2131297263;

        public static final int txt_connect_state = 2131297265;

        public static final int txt_description = 2131297267;

        public static final int txt_diff = 2131297268;

        public static final int txt_expiration_time = 2131297270;

        public static final int txt_firmware_version = 2131297271;

        public static final int txt_l1phase = 2131297272;

        public static final int txt_mountpoint = 2131297274;

        public static final int txt_passWord = 2131297275;

        public static final int txt_port = 2131297276;

        public static final int txt_radius = 2131297277;

        public static final int txt_serverName = 2131297278;

        public static final int txt_sn = 2131297279;

        public static final int txt_txg = 2131297282;

        public static final int txt_type = 2131297283;

        public static final int txt_userName = 2131297284;

        public static final int txt_workmode = 2131297285;

        public static final int viewPager = 2131297296;

        public static final int view_gnss = 2131297298;

        public static final int window_top = 2131297305;

        public static final int wrap_content = 2131297309;

    }

    public static final class layout {
        private layout() {}

        public static final int activity_atv_antenna_add = 2131492894;

        public static final int antenna_atv_antenna_manager = 2131492902;

        public static final int antenna_atv_antenna_manager_item = 2131492903;

        public static final int antenna_atv_height_set = 2131492904;

        public static final int antenna_atv_predefined_antenna_list = 2131492905;

        public static final int atv_check_ins = 2131492907;

        public static final int atv_connect_device = 2131492908;

        public static final int atv_ins_init = 2131492912;

        public static final int dialog_height_set = 2131492958;

        public static final int instrument_atv_add_server_adress = 2131492985;

        public static final int instrument_atv_mount_point = 2131492988;

        public static final int instrument_atv_mountpoint_item = 2131492989;

        public static final int instrument_atv_server_item = 2131492990;

        public static final int instrument_atv_server_list = 2131492991;

        public static final int layout_gnss = 2131493018;

        public static final int layout_gnss_infor = 2131493019;

        public static final int layout_ins_set_button_view = 2131493022;

        public static final int layout_table_title_guide_arrows = 2131493025;

        public static final int sbcf_set = 2131493128;

        public static final int tcp_atv_cors_bt = 2131493137;

        public static final int viewpage_coordinate = 2131493156;

        public static final int viewpager_blh = 2131493157;

        public static final int window_top = 2131493159;

    }

    public static final class mipmap {
        private mipmap() {}

        public static final int accept = 2131623936;

        public static final int bg_2 = 2131623937;

        public static final int bg_guide_off = 2131623938;

        public static final int bg_guide_on = 2131623939;

        public static final int delete = 2131623940;

        public static final int delete2 = 2131623941;

        public static final int drop = 2131623942;

        public static final int drop_close = 2131623943;

        public static final int eye_fail = 2131623946;

        public static final int eye_ok = 2131623947;

        public static final int ic_launcher = 2131623957;

        public static final int ic_launcher_round = 2131623961;

        public static final int ic_slidingclose2 = 2131623963;

        public static final int ic_slidingopen2 = 2131623964;

        public static final int ico_navigation_left = 2131623965;

        public static final int ico_navigation_right = 2131623966;

        public static final int ico_state_fix = 2131623967;

        public static final int ico_state_float = 2131623968;

        public static final int ico_state_known_point = 2131623969;

        public static final int ico_state_none = 2131623970;

        public static final int ico_state_rtd = 2131623971;

        public static final int ico_state_sbas = 2131623972;

        public static final int ico_state_single = 2131623973;

        public static final int ico_tilt_close = 2131623974;

        public static final int ico_tilt_disable = 2131623975;

        public static final int ico_tilt_enable = 2131623976;

        public static final int icon_cad = 2131623978;

        public static final int img_antenna = 2131623996;

        public static final int img_cheked = 2131623997;

        public static final int img_not_use_pole = 2131623999;

        public static final int img_uncheked = 2131624000;

        public static final int img_use_pole = 2131624001;

        public static final int weixing = 2131624009;

        public static final int weixing2 = 2131624010;

    }

    public static final class raw {
        private raw() {}

        public static final int antenna_huace = 2131755008;

        public static final int antenna_zhd = 2131755009;

        public static final int servers = 2131755013;

    }

    public static final class string {
        private string() {}

        public static final int Ambient_light_is_too_strong = 2131820546;

        public static final int Analog = 2131820547;

        public static final int Antenna_type = 2131820548;

        public static final int AppServiceImpl_Filter_reset = 2131820549;

        public static final int AppServiceImpl_Initialization_finished = 2131820550;

        public static final int AppServiceImpl_initializing = 2131820551;

        public static final int AtvAddServerAdress_Add_server_address = 2131820552;

        public static final int AtvAddServerAdress_IP_can_t_be_empty = 2131820553;

        public static final int AtvAddServerAdress_Name_can_t_be_empty = 2131820554;

        public static final int AtvAddServerAdress_The_port_cannot_be_empty = 2131820555;

        public static final int AtvAntennaAdd_Add_antenna_parameters = 2131820568;

        public static final int AtvAntennaAdd_Antenna = 2131820569;

        public static final int AtvAntennaAdd_Antenna_type_management = 2131820570;

        public static final int AtvAntennaAdd_Bottom_to_measure_height_difference_is_invalid = 2131820571;

        public static final int AtvAntennaAdd_Edit_antenna_parameters = 2131820572;

        public static final int AtvAntennaAdd_Invalid_phase_deviation = 2131820573;

        public static final int AtvAntennaAdd_Invalid_radius = 2131820574;

        public static final int AtvAntennaAdd_Phase_deviation_L_cannot_be_empty = 2131820575;

        public static final int AtvAntennaAdd_Radius_must_be_greater_than_0 = 2131820576;

        public static final int AtvAntennaAdd_Saved = 2131820577;

        public static final int AtvAntennaAdd_The_bottom_to_the_height_difference_V_cannot_be_empty = 2131820578;

        public static final int AtvAntennaAdd_The_model_setting_cannot_be_empty = 2131820579;

        public static final int AtvAntennaAdd_The_radius_setting_cannot_be_empty = 2131820580;

        public static final int AtvAntennaAdd_already_exists = 2131820581;

        public static final int AtvAntennaAdd_model = 2131820582;

        public static final int AtvAntennaHeightSet_Antenna_height_cannot_be_less_than_0 = 2131820583;

        public static final int AtvAntennaHeightSet_Antenna_height_setting = 2131820584;

        public static final int AtvAntennaHeightSet_High_antenna = 2131820585;

        public static final int AtvAntennaHeightSet_Phase_center_height = 2131820586;

        public static final int AtvAntennaHeightSet_Rod_height = 2131820587;

        public static final int AtvAntennaHeightSet_Straight_height = 2131820588;

        public static final int AtvAntennaHeightSet_The_antenna_height_is_invalid_the_slope_height_should_be_greater_than_the_antenna_radius = 2131820589;

        public static final int AtvAntennaHeightSet_slant_height = 2131820590;

        public static final int AtvAntenna_Manager_Antenna_type_management = 2131820591;

        public static final int AtvAntenna_Manager_Default_value_cannot_be_deleted = 2131820592;

        public static final int AtvAntenna_Manager_Default_value_cannot_be_edited = 2131820593;

        public static final int AtvAntenna_Manager_Delete_prompt = 2131820594;

        public static final int AtvAntenna_Manager_Please_choose = 2131820595;

        public static final int AtvAntenna_Manager_You_sure_you_want_to_delete_it = 2131820596;

        public static final int AtvAntenna_Manager_cancel = 2131820597;

        public static final int AtvAntenna_Manager_determine = 2131820598;

        public static final int AtvConnection_Connect_to_the_previous_device = 2131820607;

        public static final int AtvConnection_Getting_receiver_configurations__please_wait = 2131820608;

        public static final int AtvDataChain_Invalid_IP_address = 2131820609;

        public static final int AtvDataChain_Invalid_password = 2131820610;

        public static final int AtvDataChain_Invalid_username_cannot_contain_comma = 2131820611;

        public static final int AtvDataChain_The_source_node_is_invalid = 2131820612;

        public static final int AtvDataChain_Username_is_invalid = 2131820613;

        public static final int AtvDataChain_port = 2131820614;

        public static final int AtvINSinit_Heading = 2131820634;

        public static final int AtvINSinit_Pitch = 2131820635;

        public static final int AtvINSinit_Roll = 2131820636;

        public static final int AtvINSinit_Tilt_azimuth = 2131820637;

        public static final int AtvINSinit_Vertical_inclination = 2131820638;

        public static final int AtvMountPoint_Select_source_node = 2131820644;

        public static final int AtvServerList_Cannot_delete_default_value = 2131820652;

        public static final int AtvServerList_Cannot_edit_default_value = 2131820653;

        public static final int AtvServerList_Delete_prompt = 2131820654;

        public static final int AtvServerList_Make_sure_you_want_to_delete = 2131820655;

        public static final int AtvServerList_The_default_value_cannot_be_edited = 2131820656;

        public static final int AtvServerList_cancel = 2131820657;

        public static final int AtvServerList_delete = 2131820658;

        public static final int AtvServerList_determine = 2131820659;

        public static final int AtvServerList_edit = 2131820660;

        public static final int AtvServerList_server_address = 2131820661;

        public static final int AtvServerList_title = 2131820662;

        public static final int Atv_forward_intersection_set_Successful_setup = 2131820674;

        public static final int Calculation_error = 2131820688;

        public static final int Calibration_is_complete = 2131820689;

        public static final int CheckInsActivity_Calibrate_sensor = 2131820697;

        public static final int CheckInsActivity_Close = 2131820698;

        public static final int CheckInsActivity_Error_GNSS_positioning_data_is_poor = 2131820699;

        public static final int CheckInsActivity_Error_too_large_inclination = 2131820700;

        public static final int CheckInsActivity_INS_is_ready = 2131820701;

        public static final int CheckInsActivity_INS_reset = 2131820702;

        public static final int CheckInsActivity_Inertial_navigation_initialization_please_shake_ = 2131820703;

        public static final int CheckInsActivity_Inertial_navigation_is_in_the_process_of_convergence = 2131820704;

        public static final int CheckInsActivity_Meter = 2131820705;

        public static final int CheckInsActivity_Proofreading_ = 2131820706;

        public static final int CheckInsActivity_The_device_does_not_support_tilt_measurement = 2131820707;

        public static final int CheckInsActivity_Tilt_measurement_installation_angle_estimation_completed = 2131820708;

        public static final int CheckInsActivity_Tilt_measurement_installation_angle_estimation_stage = 2131820709;

        public static final int CheckInsActivity__Initial_shaking_direction_1_ = 2131820710;

        public static final int CheckInsActivity__Initial_shaking_direction_2_ = 2131820711;

        public static final int CheckInsActivity__Pole_height = 2131820712;

        public static final int ConnectFun_Unconnected_instrument = 2131820725;

        public static final int Connection_Mode = 2131820730;

        public static final int CorsClient_Creation_failed = 2131820732;

        public static final int CorsClient_Failed_to_get_the_source_list = 2131820733;

        public static final int CorsClient_Get_the_source_list_empty = 2131820734;

        public static final int CorsClient_Get_the_source_list_successfully = 2131820735;

        public static final int CorsClient_Login_to_the_server_succeeded = 2131820736;

        public static final int CorsClient_OK = 2131820737;

        public static final int CorsClient_Release_the_account_successfully = 2131820738;

        public static final int CorsClient_Server_connection_disconnected = 2131820739;

        public static final int CorsClient_Server_connection_failed = 2131820740;

        public static final int CorsClient_Set_up_the_relay_station_successfully = 2131820741;

        public static final int CorsClient_The_CORS_mount_point_does_not_exist = 2131820742;

        public static final int CorsClient_The_CORS_password_is_incorrect = 2131820743;

        public static final int CorsClient_The_CORS_username_or_password_and_other_parameters_are_invalid = 2131820744;

        public static final int CorsClient_The_account_is_not_used = 2131820745;

        public static final int CorsClient_The_connected_server_does_not_support_the_relay_function = 2131820746;

        public static final int CorsClient_The_current_handbook_has_created_a_relay_mount_point_Please_release_the_previous_mount_point_first = 2131820747;

        public static final int CorsClient_The_current_relay_source_node_is_already_in_use_Please_replace_it_with_a_source_node_name_custom_input_ = 2131820748;

        public static final int CorsClient_The_mount_point_of_the_connection_does_not_exist = 2131820749;

        public static final int CorsClient_The_relay_server_failed_to_connect_to_CORS = 2131820750;

        public static final int CorsClient_The_user_is_not_authorized_please_reconfirm = 2131820751;

        public static final int CorsClient_The_username_or_password_is_invalid_or_the_CORS_account_is_occupied = 2131820752;

        public static final int CorsClient_connection = 2131820753;

        public static final int CorsClient_disconnect = 2131820754;

        public static final int CorsClient_prompt = 2131820755;

        public static final int Differential_data = 2131820758;

        public static final int Error_code = 2131820763;

        public static final int Estimate = 2131820764;

        public static final int Expired_time = 2131820765;

        public static final int Fixed = 2131820771;

        public static final int Float = 2131820772;

        public static final int GNSS_receiver = 2131820775;

        public static final int Hardware_malfunction = 2131820783;

        public static final int INSbuttonView_Current_antenna_height = 2131820784;

        public static final int INSbuttonView_Set_antenna_height = 2131820785;

        public static final int INSbuttonView_To_enable_tilt_measurement_you_need_to_set_the_correct_antenna_height_Please_make_sure_that_the_antenna_height_is_correct = 2131820786;

        public static final int Instrument_connected = 2131820790;

        public static final int Instrument_not_connected = 2131820793;

        public static final int Instrument_number = 2131820794;

        public static final int Invalid_PPS = 2131820796;

        public static final int Laser_interruption = 2131820798;

        public static final int Low_power = 2131820801;

        public static final int Manual = 2131820802;

        public static final int Measure_No_GPS_data = 2131820803;

        public static final int Measure_The_instrument_is_not_connected = 2131820804;

        public static final int Measure_When_tilt_measurement_is_turned_on_the_receiver_must_be_at_a_standstill_to_collect_points = 2131820805;

        public static final int No = 2131820807;

        public static final int No_tilt_sensor_data = 2131820810;

        public static final int OK = 2131820813;

        public static final int PseudoRange = 2131820832;

        public static final int Received_signal_is_too_strong = 2131820846;

        public static final int SBCF_Connect_Network = 2131820851;

        public static final int SBCF_Get_failed = 2131820852;

        public static final int SBCF_Getting_source_list = 2131820853;

        public static final int SBCF_Handbook_network_is_not_available = 2131820854;

        public static final int SBCF_IP_is_incorrect_please_confirm = 2131820855;

        public static final int SBCF_Logging_in_to_the_server = 2131820856;

        public static final int SBCF_Login_failed = 2131820857;

        public static final int SBCF_The_instrument_is_not_connected = 2131820858;

        public static final int SBCF_The_password_is_invalid = 2131820859;

        public static final int SBCF_The_source_node_is_invalid = 2131820860;

        public static final int SBCF_port = 2131820861;

        public static final int Single = 2131820864;

        public static final int Start_Software_Automatic_Connection = 2131820865;

        public static final int Temperature_is_too_high = 2131820868;

        public static final int Temperature_too_low = 2131820869;

        public static final int The_received_signal_is_too_weak_and_the_measurement_time_is_too_long = 2131820878;

        public static final int Tips = 2131820882;

        public static final int TopGpsInfor_delay = 2131820883;

        public static final int Turn_on_the_laser_please_click_measure_again = 2131820884;

        public static final int Type_of_instrument = 2131820886;

        public static final int Unpositioned = 2131820890;

        public static final int Working_Mode = 2131820905;

        public static final int Yes = 2131820908;

        public static final int activity_atv_antenna_add_XML_Add_antenna = 2131820977;

        public static final int activity_atv_antenna_add_XML_Bottom_to_high_tick__V_ = 2131820978;

        public static final int activity_atv_antenna_add_XML_Phase_deviation__L_ = 2131820979;

        public static final int activity_atv_antenna_add_XML_Radius__R_ = 2131820980;

        public static final int activity_atv_antenna_add_XML_cancel = 2131820981;

        public static final int activity_atv_antenna_add_XML_description = 2131820982;

        public static final int activity_atv_antenna_add_XML_determine = 2131820983;

        public static final int activity_atv_antenna_add_XML_model = 2131820984;

        public static final int activity_check_ins_XML_Antenna_height = 2131820985;

        public static final int activity_check_ins_XML_Calibrate_the_centering_rod = 2131820986;

        public static final int activity_check_ins_XML_Current_steps = 2131820987;

        public static final int activity_check_ins_XML_Inertial_navigation_is_converging = 2131820988;

        public static final int activity_check_ins_XML_Phase_ID = 2131820989;

        public static final int activity_check_ins_XML_Real_time_heading = 2131820990;

        public static final int activity_check_ins_XML_Real_time_tilt_angle = 2131820991;

        public static final int activity_check_ins_XML_Target_course = 2131820992;

        public static final int antenna_atv_antenna_manager_XML_Add_to = 2131820997;

        public static final int antenna_atv_antenna_manager_XML_Antenna_type = 2131820998;

        public static final int antenna_atv_antenna_manager_XML_High_V_from_the_bottom = 2131820999;

        public static final int antenna_atv_antenna_manager_XML_Phase_deviation_L = 2131821000;

        public static final int antenna_atv_antenna_manager_XML_Radius_R = 2131821001;

        public static final int antenna_atv_antenna_manager_XML_delete = 2131821002;

        public static final int antenna_atv_antenna_manager_XML_edit = 2131821003;

        public static final int antenna_atv_antenna_manager_XML_select = 2131821004;

        public static final int antenna_atv_height_not_use_pole = 2131821005;

        public static final int antenna_atv_height_set_XML_Add_adapter_5cm = 2131821006;

        public static final int antenna_atv_height_set_XML_Antenna_high_configuration = 2131821007;

        public static final int antenna_atv_height_set_XML_Antenna_type = 2131821008;

        public static final int antenna_atv_height_set_XML_Antenna_type_selection = 2131821009;

        public static final int antenna_atv_height_set_XML_Laser_Ranging = 2131821010;

        public static final int antenna_atv_height_set_XML_Measurement_method = 2131821011;

        public static final int antenna_atv_height_set_XML_Phase_center_height = 2131821012;

        public static final int antenna_atv_height_set_XML_Ranging = 2131821013;

        public static final int antenna_atv_height_set_XML_Rod_height = 2131821014;

        public static final int antenna_atv_height_set_XML_Straight_height = 2131821015;

        public static final int antenna_atv_height_set_XML_cancel = 2131821016;

        public static final int antenna_atv_height_set_XML_determine = 2131821017;

        public static final int antenna_atv_height_set_XML_get_distance_before_measuring_point = 2131821018;

        public static final int antenna_atv_height_set_XML_slant_height = 2131821019;

        public static final int antenna_atv_height_use_pole = 2131821020;

        public static final int app_name = 2131821042;

        public static final int atv_ins_init_XML_Inertial_navigation_initialization_steps = 2131821056;

        public static final int atv_ins_init_XML_No_longer_pop_up_automatically = 2131821057;

        public static final int atv_ins_init_XML_Tilt_correction = 2131821058;

        public static final int atv_ins_init_XML_Tilt_measurement_initialization = 2131821059;

        public static final int atv_ins_init_XML_Waiting_for_fixed_solution_ = 2131821060;

        public static final int atv_ins_init_XML_When_a_fixed_solution_is_obtained_shake_the_pole_back_and_forth_until_the_inertial_navigation_is_initialized = 2131821061;

        public static final int atv_ins_init_XML_state = 2131821062;

        public static final int base_station_name_input = 2131821064;

        public static final int btn_back = 2131821073;

        public static final int btn_cancel = 2131821074;

        public static final int btn_delete = 2131821075;

        public static final int btn_goto = 2131821076;

        public static final int btn_new = 2131821077;

        public static final int btn_ok = 2131821078;

        public static final int btn_open = 2131821079;

        public static final int btn_upper = 2131821080;

        public static final int config_Built_in_network = 2131821113;

        public static final int config_Built_in_radio = 2131821114;

        public static final int config_Built_in_radio_WiFi = 2131821115;

        public static final int config_Built_in_radio_built_in_network = 2131821116;

        public static final int config_CORS_relay_station = 2131821117;

        public static final int config_External_radio = 2131821118;

        public static final int config_Handbook_difference = 2131821119;

        public static final int config_WiFi_network = 2131821120;

        public static final int config_high = 2131821121;

        public static final int config_low = 2131821123;

        public static final int config_medium = 2131821124;

        public static final int connect = 2131821128;

        public static final int connection_Last_one = 2131821129;

        public static final int diff = 2131821183;

        public static final int disconnect = 2131821185;

        public static final int gps_atv_location_XML_Differential_age = 2131821240;

        public static final int gps_atv_satellite_infor_XML_Number_of_satellites = 2131821241;

        public static final int instrument_atv_add_server_adress_XML_Access_Point = 2131821266;

        public static final int instrument_atv_add_server_adress_XML_The_following_can_be_selected = 2131821267;

        public static final int instrument_atv_add_server_adress_XML_determine = 2131821268;

        public static final int instrument_atv_add_server_adress_XML_name = 2131821269;

        public static final int instrument_atv_add_server_adress_XML_password = 2131821270;

        public static final int instrument_atv_add_server_adress_XML_port = 2131821271;

        public static final int instrument_atv_add_server_adress_XML_return = 2131821272;

        public static final int instrument_atv_add_server_adress_XML_username = 2131821273;

        public static final int instrument_atv_data_chain_XML_Connect_mode = 2131821274;

        public static final int instrument_atv_data_chain_XML_Data_link_mode = 2131821275;

        public static final int instrument_atv_data_chain_XML_Network_method = 2131821276;

        public static final int instrument_atv_data_chain_XML_Network_relay = 2131821277;

        public static final int instrument_atv_data_chain_XML_Radio_relay = 2131821278;

        public static final int instrument_atv_data_chain_XML_Relay_mode = 2131821279;

        public static final int instrument_atv_data_chain_XML_save = 2131821280;

        public static final int instrument_atv_data_chain_XML_select = 2131821281;

        public static final int instrument_atv_mount_point_XML_Configuration_parameter = 2131821282;

        public static final int instrument_atv_mount_point_XML_Difference_format = 2131821283;

        public static final int instrument_atv_mount_point_XML_name = 2131821284;

        public static final int instrument_atv_mount_point_XML_shut_down = 2131821285;

        public static final int instrument_atv_server_list_XML_Access_Point = 2131821286;

        public static final int instrument_atv_server_list_XML_Add_to = 2131821287;

        public static final int instrument_atv_server_list_XML_Long_press_to_edit = 2131821288;

        public static final int instrument_atv_server_list_XML_name = 2131821289;

        public static final int instrument_atv_server_list_XML_password = 2131821290;

        public static final int instrument_atv_server_list_XML_port = 2131821291;

        public static final int instrument_atv_server_list_XML_username = 2131821292;

        public static final int invalid = 2131821293;

        public static final int manufacturer = 2131821338;

        public static final int remarks = 2131821514;

        public static final int sbcf_set_XML_Obtain = 2131821523;

        public static final int sbcf_set_XML_Source_node = 2131821524;

        public static final int sbcf_set_XML_password = 2131821525;

        public static final int sbcf_set_XML_port = 2131821526;

        public static final int sbcf_set_XML_select = 2131821527;

        public static final int sbcf_set_XML_server = 2131821528;

        public static final int sbcf_set_XML_username = 2131821529;

        public static final int totalStationType = 2131821758;

        public static final int total_station = 2131821759;

    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131886090;

        public static final int Move_Station_Info_TextSize_Style = 2131886347;

        public static final int Station_Style = 2131886434;

        public static final int Theme_MyGnssLibDemo = 2131886614;

        public static final int fill = 2131886886;

        public static final int fill_horizontal = 2131886887;

        public static final int horizontal_line0 = 2131886890;

    }

    public static final class styleable {
        private styleable() {}

        public static final int[] DropEditText = new int[]{
            2130968884,
            2130968893,
            2130969001};

        public static final int DropEditText_drawableRight = 0;

        public static final int DropEditText_dropMode = 1;

        public static final int DropEditText_hint = 2;

        public static final int[] ImageTextButton = new int[]{
            2130969258};

        public static final int ImageTextButton_mydrawable = 0;

    }

}
