package sdk.gartator.com.bluetoothlibrary;

public final class R {
    private R() {}

    public static final class color {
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
        public static final int red = 2131100054;
        public static final int result_view = 2131100055;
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

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165273;
        public static final int activity_vertical_margin = 2131165274;
        public static final int setitem_textsize = 2131165687;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bluetooth = 2131230830;
        public static final int boder_bluetooth_item = 2131230832;
        public static final int ic_find = 2131230920;
        public static final int stat_signal_1 = 2131231047;
        public static final int stat_signal_2 = 2131231048;
        public static final int stat_signal_3 = 2131231049;
        public static final int stat_signal_4 = 2131231050;
        public static final int stat_signal_5 = 2131231051;

        private drawable() {}
    }

    public static final class id {
        public static final int battery_txt = 2131296358;
        public static final int btn_scan = 2131296399;
        public static final int button_scan = 2131296407;
        public static final int device_mac_txt = 2131296491;
        public static final int device_name_txt = 2131296492;
        public static final int device_rssi_txt = 2131296493;
        public static final int igv_close = 2131296621;
        public static final int igv_signal = 2131296632;
        public static final int include = 2131296660;
        public static final int list_device = 2131296708;
        public static final int llayout_bottom = 2131296748;
        public static final int llayout_new_devices = 2131296754;
        public static final int llayout_paired_devices = 2131296756;
        public static final int new_devices = 2131296884;
        public static final int paired_devices = 2131296904;
        public static final int pbar_scanningStatus = 2131296913;
        public static final int progressBar1 = 2131296934;
        public static final int scancount_txt = 2131296999;
        public static final int title_new_devices = 2131297167;
        public static final int title_paired_devices = 2131297168;
        public static final int tv_deviceName = 2131297227;
        public static final int txt_bluetoothconnect = 2131297264;
        public static final int txt_last_connect = 2131297273;

        private id() {}
    }

    public static final class layout {
        public static final int bluetooth_atv_connect = 2131492913;
        public static final int bluetooth_device_item = 2131492914;
        public static final int bluetooth_new_find_list_item = 2131492915;
        public static final int dialog_bluetooth_connect = 2131492954;
        public static final int instrument_atv_bluetooth_device_name = 2131492986;
        public static final int instrument_atv_connect_bluetooth_device = 2131492987;

        private layout() {}
    }

    public static final class mipmap {
        public static final int delete = 2131623940;
        public static final int ic_find = 2131623955;
        public static final int stat_signal_1 = 2131624004;
        public static final int stat_signal_2 = 2131624005;
        public static final int stat_signal_3 = 2131624006;
        public static final int stat_signal_4 = 2131624007;
        public static final int stat_signal_5 = 2131624008;

        private mipmap() {}
    }

    public static final class string {
        public static final int AtvBlueToothList_Are_you_sure_to_unpair = 2131820599;
        public static final int AtvBlueToothList_Clear_all = 2131820600;
        public static final int AtvBlueToothList_Scanning_Bluetooth_requires_location_information_to_be_turned_on = 2131820601;
        public static final int AtvBlueToothList_cancel = 2131820602;
        public static final int AtvBlueToothList_connecting = 2131820603;
        public static final int AtvBlueToothList_determine = 2131820604;
        public static final int AtvBlueToothList_device = 2131820605;
        public static final int AtvBlueToothList_prompt = 2131820606;
        public static final int Antenna_type = 2131820548;
        public static final int Automatically_connect_to_Bluetooth = 2131820675;
        public static final int Bluetooth_connection = 2131820678;
        public static final int Bluetooth_connection_disconnected = 2131820679;
        public static final int Bluetooth_connection_successful = 2131820680;
        public static final int Bluetooth_devices = 2131820681;
        public static final int Bluetooth_disconnected = 2131820682;
        public static final int Bluetooth_initialization_failed_please_restart_the_software = 2131820683;
        public static final int Bluetooth_is_already_connected = 2131820684;
        public static final int Bluetooth_not_connected = 2131820685;
        public static final int Bluetooth_search = 2131820686;
        public static final int Bluetooth_sending_failed = 2131820687;
        public static final int Canceling = 2131820692;
        public static final int Cconfigure_Bluetooth = 2131820694;
        public static final int Cconfigure_GartaTor = 2131820695;
        public static final int Connected = 2131820726;
        public static final int Connecting = 2131820727;
        public static final int Connecting_Bluetooth = 2131820728;
        public static final int Connecting_bluetooth = 2131820729;
        public static final int Connection_Mode = 2131820730;
        public static final int Connection_to_instrument_timed_out = 2131820731;
        public static final int Expired_time = 2131820765;
        public static final int Dynamic_start_scanning = 2131820760;
        public static final int Dynamic_stop_scanning = 2131820761;
        public static final int Electricity_level = 2131820762;
        public static final int Found = 2131820773;
        public static final int GNSS_receiver = 2131820775;
        public static final int Instrument_connected = 2131820790;
        public static final int Instrument_connection = 2131820791;
        public static final int Instrument_connection_failure = 2131820792;
        public static final int Instrument_not_connected = 2131820793;
        public static final int Instrument_number = 2131820794;
        public static final int Instrument_setup_failed = 2131820795;
        public static final int Last_Connection = 2131820799;
        public static final int No = 2131820807;
        public static final int No_available_previous_devices = 2131820808;
        public static final int Not_connected = 2131820812;
        public static final int Paired = 2131820820;
        public static final int Pairing = 2131820821;
        public static final int Please_wait_a_moment = 2131820828;
        public static final int Previous_connection = 2131820829;
        public static final int Reading_error = 2131820845;
        public static final int Receiver_register = 2131820847;
        public static final int Search_results = 2131820863;
        public static final int Start_Software_Automatic_Connection = 2131820865;
        public static final int Stop_scanning = 2131820866;
        public static final int The_current_notebook_does_not_support_low_power_Bluetooth_Please_use_the_system_s_Bluetooth_function_to_scan_Bluetooth = 2131820871;
        public static final int Tips = 2131820882;
        public static final int Type = 2131820885;
        public static final int Type_of_instrument = 2131820886;
        public static final int Unable_to_connect_device = 2131820887;
        public static final int Unable_to_connect_instrument = 2131820888;
        public static final int Unpair = 2131820889;
        public static final int Working_Mode = 2131820905;
        public static final int Yes = 2131820908;
        public static final int app_name = 2131821042;
        public static final int button_full_screen = 2131821083;
        public static final int button_return = 2131821086;
        public static final int button_scan = 2131821087;
        public static final int cancel = 2131821088;
        public static final int clenr = 2131821103;
        public static final int confirm = 2131821127;
        public static final int connect = 2131821128;
        public static final int connection_Last_one = 2131821129;
        public static final int connection_dropped = 2131821130;
        public static final int connection_failed = 2131821131;
        public static final int disconnect = 2131821185;
        public static final int discoverable = 2131821186;
        public static final int insecure_connect = 2131821265;
        public static final int manufacturer = 2131821338;
        public static final int none_found = 2131821433;
        public static final int none_paired = 2131821434;
        public static final int on_connection = 2131821442;
        public static final int prompt = 2131821495;
        public static final int scan_text = 2131821531;
        public static final int scanning = 2131821532;
        public static final int scanning_devices = 2131821533;
        public static final int select_device = 2131821538;
        public static final int secure_connect = 2131821536;
        public static final int tab_1 = 2131821635;
        public static final int tab_2 = 2131821636;
        public static final int tab_3 = 2131821637;
        public static final int tab_4 = 2131821638;
        public static final int title_other_devices = 2131821704;
        public static final int title_paired_devices = 2131821705;
        public static final int total_station = 2131821759;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2131886090;
        public static final int tablerow = 2131886898;
        public static final int tablerow_divider = 2131886899;

        private style() {}
    }
}
