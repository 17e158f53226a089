package com.brivatro.call.prank.call.games;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int answer_bts_v = 0x7f030002;

        public static final int answer_cardib = 0x7f030003;

        public static final int answer_charlie_puth = 0x7f030004;

        public static final int answer_donal_trump = 0x7f030005;

        public static final int answer_jennie = 0x7f030006;

        public static final int answer_jungkook = 0x7f030007;

        public static final int answer_lilnasx = 0x7f030008;

        public static final int answer_lisa = 0x7f030009;

        public static final int answer_nicki_minaj = 0x7f03000a;

        public static final int answer_rose = 0x7f03000b;

        public static final int answer_santa_claus_1 = 0x7f03000c;

        public static final int answer_santa_claus_2 = 0x7f03000d;

        public static final int answer_santa_claus_3 = 0x7f03000e;

        public static final int answer_santa_claus_4 = 0x7f03000f;

        public static final int answer_santa_claus_5 = 0x7f030010;

        public static final int answer_santa_claus_6 = 0x7f030011;

        public static final int answer_santa_claus_7 = 0x7f030012;

        public static final int answer_santa_claus_8 = 0x7f030013;

        public static final int answer_selena_gomez = 0x7f030014;

        public static final int answer_skibidi = 0x7f030015;

        public static final int answer_smurf_cat = 0x7f030016;

        public static final int answer_taylor_swift = 0x7f030017;

        public static final int question_bts_v = 0x7f030019;

        public static final int question_cardib = 0x7f03001a;

        public static final int question_charlie_puth = 0x7f03001b;

        public static final int question_donal_trump = 0x7f03001c;

        public static final int question_jennie = 0x7f03001d;

        public static final int question_jungkook = 0x7f03001e;

        public static final int question_lilnasx = 0x7f03001f;

        public static final int question_lisa = 0x7f030020;

        public static final int question_nicki_minaj = 0x7f030021;

        public static final int question_rose = 0x7f030022;

        public static final int question_santa_claus_1 = 0x7f030023;

        public static final int question_santa_claus_2 = 0x7f030024;

        public static final int question_santa_claus_3 = 0x7f030025;

        public static final int question_santa_claus_4 = 0x7f030026;

        public static final int question_santa_claus_5 = 0x7f030027;

        public static final int question_santa_claus_6 = 0x7f030028;

        public static final int question_santa_claus_7 = 0x7f030029;

        public static final int question_santa_claus_8 = 0x7f03002a;

        public static final int question_selena_gomez = 0x7f03002b;

        public static final int question_skibidi = 0x7f03002c;

        public static final int question_smurf_cat = 0x7f03002d;

        public static final int question_taylor_swift = 0x7f03002e;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 0x7f06003f;

        public static final int color_background = 0x7f060053;

        public static final int color_background_dialog = 0x7f060054;

        public static final int color_black_50 = 0x7f060055;

        public static final int color_button = 0x7f060056;

        public static final int color_button_unselected = 0x7f060057;

        public static final int color_center = 0x7f060058;

        public static final int color_correct = 0x7f060059;

        public static final int color_divider = 0x7f06005a;

        public static final int color_end = 0x7f06005b;

        public static final int color_icon = 0x7f06005c;

        public static final int color_shimmer = 0x7f06005d;

        public static final int color_start = 0x7f06005e;

        public static final int color_switch = 0x7f06005f;

        public static final int color_text = 0x7f060060;

        public static final int color_text_50 = 0x7f060061;

        public static final int color_text_default = 0x7f060062;

        public static final int color_toolbar = 0x7f060063;

        public static final int color_transparent = 0x7f060064;

        public static final int color_white_50 = 0x7f060065;

        public static final int ic_launcher_background = 0x7f0600a9;

        public static final int purple_200 = 0x7f0602fe;

        public static final int purple_500 = 0x7f0602ff;

        public static final int purple_700 = 0x7f060300;

        public static final int teal_200 = 0x7f06030d;

        public static final int teal_700 = 0x7f06030e;

        public static final int white = 0x7f060347;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_btn_cancel = 0x7f08010c;

        public static final int bg_btn_fill_24 = 0x7f08010d;

        public static final int bg_checkbox = 0x7f08010e;

        public static final int bg_dialog = 0x7f08010f;

        public static final int bg_edit_text = 0x7f080110;

        public static final int bg_item_chat_left = 0x7f080111;

        public static final int bg_item_chat_right = 0x7f080112;

        public static final int bg_item_chat_suggestion = 0x7f080113;

        public static final int bg_item_language = 0x7f080114;

        public static final int bg_item_language_selected = 0x7f080115;

        public static final int circle_indicator = 0x7f08011f;

        public static final int circle_indicator_selected = 0x7f080120;

        public static final int circle_online = 0x7f080121;

        public static final int ic_back = 0x7f08018f;

        public static final int ic_call_accept = 0x7f080190;

        public static final int ic_call_deny = 0x7f080191;

        public static final int ic_camera_swipe = 0x7f080192;

        public static final int ic_checkbox = 0x7f080193;

        public static final int ic_checkbox_selected = 0x7f080194;

        public static final int ic_close = 0x7f080197;

        public static final int ic_feedback = 0x7f080198;

        public static final int ic_flash = 0x7f080199;

        public static final int ic_language = 0x7f08019b;

        public static final int ic_language_chinese = 0x7f08019c;

        public static final int ic_language_croatia = 0x7f08019d;

        public static final int ic_language_czech_republic = 0x7f08019e;

        public static final int ic_language_done = 0x7f08019f;

        public static final int ic_language_dutch = 0x7f0801a0;

        public static final int ic_language_english = 0x7f0801a1;

        public static final int ic_language_filipino = 0x7f0801a2;

        public static final int ic_language_france = 0x7f0801a3;

        public static final int ic_language_german = 0x7f0801a4;

        public static final int ic_language_hindi = 0x7f0801a5;

        public static final int ic_language_indonesian = 0x7f0801a6;

        public static final int ic_language_italian = 0x7f0801a7;

        public static final int ic_language_japan = 0x7f0801a8;

        public static final int ic_language_korean = 0x7f0801a9;

        public static final int ic_language_malay = 0x7f0801aa;

        public static final int ic_language_polish = 0x7f0801ab;

        public static final int ic_language_portugal = 0x7f0801ac;

        public static final int ic_language_russian = 0x7f0801ad;

        public static final int ic_language_serbian = 0x7f0801ae;

        public static final int ic_language_spanish = 0x7f0801af;

        public static final int ic_language_swedish = 0x7f0801b0;

        public static final int ic_language_turkish = 0x7f0801b1;

        public static final int ic_language_vietnamese = 0x7f0801b2;

        public static final int ic_launcher_background = 0x7f0801b3;

        public static final int ic_launcher_foreground = 0x7f0801b4;

        public static final int ic_rate = 0x7f0801bc;

        public static final int ic_settings = 0x7f0801be;

        public static final int ic_share = 0x7f0801bf;

        public static final int ic_sound = 0x7f0801c0;

        public static final int ic_star_empty = 0x7f0801c1;

        public static final int ic_star_fill = 0x7f0801c2;

        public static final int ic_switch = 0x7f0801c3;

        public static final int ic_switch_off = 0x7f0801c4;

        public static final int ic_switch_on = 0x7f0801c5;

        public static final int ic_vibrate = 0x7f0801c6;

        public static final int ic_video_call_off = 0x7f0801c7;

        public static final int ic_video_call_on = 0x7f0801c8;

        public static final int ic_vip = 0x7f0801c9;

        public static final int ic_voice_call_off = 0x7f0801ca;

        public static final int ic_voice_call_on = 0x7f0801cb;

        public static final int img_banner_main = 0x7f0801cc;

        public static final int img_bg_btn_message = 0x7f0801cd;

        public static final int img_bg_btn_video_call = 0x7f0801ce;

        public static final int img_exit_app = 0x7f0801cf;

        public static final int img_feedback = 0x7f0801d0;

        public static final int img_logo_splash = 0x7f0801d1;

        public static final int img_no_internet = 0x7f0801d2;

        public static final int img_on_boarding_1 = 0x7f0801d3;

        public static final int img_on_boarding_2 = 0x7f0801d4;

        public static final int img_on_boarding_3 = 0x7f0801d5;

        public static final int img_permission = 0x7f0801d6;

        public static final int img_placeholder = 0x7f0801d7;

        public static final int img_star_1 = 0x7f0801d9;

        public static final int img_star_2 = 0x7f0801da;

        public static final int img_star_3 = 0x7f0801db;

        public static final int img_star_4 = 0x7f0801dc;

        public static final int img_star_5 = 0x7f0801dd;

        private drawable() {
        }
    }

    public static final class font {
        public static final int poppins_bold = 0x7f090000;

        public static final int poppins_medium = 0x7f090001;

        public static final int poppins_regular = 0x7f090002;

        public static final int sansita_extrabolditalic = 0x7f090004;

        private font() {
        }
    }

    public static final class id {
        public static final int btn_feedback = 0x7f0a00ce;

        public static final int camera_preview = 0x7f0a00d3;

        public static final int checkbox_language = 0x7f0a00e0;

        public static final int circle_indicator = 0x7f0a00e4;

        public static final int cl_message = 0x7f0a00e5;

        public static final int cl_root = 0x7f0a00e6;

        public static final int cl_video_call = 0x7f0a00e7;

        public static final int container = 0x7f0a00f3;

        public static final int edt_feedback = 0x7f0a012a;

        public static final int gl_40 = 0x7f0a0186;

        public static final int gl_center = 0x7f0a0187;

        public static final int gl_horizontal_50 = 0x7f0a0188;

        public static final int img_language = 0x7f0a01a4;

        public static final int img_splash = 0x7f0a01a6;

        public static final int iv_answer_incoming = 0x7f0a01b4;

        public static final int iv_avatar = 0x7f0a01b5;

        public static final int iv_back = 0x7f0a01b6;

        public static final int iv_banner = 0x7f0a01b7;

        public static final int iv_call_video = 0x7f0a01b8;

        public static final int iv_camera = 0x7f0a01b9;

        public static final int iv_camera_call = 0x7f0a01ba;

        public static final int iv_close = 0x7f0a01bb;

        public static final int iv_close_answer = 0x7f0a01bc;

        public static final int iv_close_incoming = 0x7f0a01bd;

        public static final int iv_done = 0x7f0a01be;

        public static final int iv_feedback = 0x7f0a01bf;

        public static final int iv_flash = 0x7f0a01c0;

        public static final int iv_language = 0x7f0a01c1;

        public static final int iv_message = 0x7f0a01c2;

        public static final int iv_permission = 0x7f0a01c3;

        public static final int iv_settings = 0x7f0a01c4;

        public static final int iv_sound = 0x7f0a01c5;

        public static final int iv_start = 0x7f0a01c6;

        public static final int iv_thumbnail_video = 0x7f0a01c7;

        public static final int iv_tutorial = 0x7f0a01c8;

        public static final int iv_vibrate = 0x7f0a01c9;

        public static final int iv_vip = 0x7f0a01ca;

        public static final int iv_voice = 0x7f0a01cb;

        public static final int lav_answer = 0x7f0a01cf;

        public static final int lav_loading = 0x7f0a01d0;

        public static final int ll_feedback = 0x7f0a01dd;

        public static final int ll_language = 0x7f0a01de;

        public static final int ll_rate = 0x7f0a01df;

        public static final int ll_share = 0x7f0a01e0;

        public static final int ll_text = 0x7f0a01e1;

        public static final int ln_banner = 0x7f0a01e2;

        public static final int ln_native = 0x7f0a01e4;

        public static final int player_view = 0x7f0a0314;

        public static final int progress_bar = 0x7f0a031a;

        public static final int progress_loading = 0x7f0a031e;

        public static final int rl_answer_call = 0x7f0a0332;

        public static final int rl_avatar = 0x7f0a0333;

        public static final int rl_button = 0x7f0a0334;

        public static final int rl_button_answer = 0x7f0a0335;

        public static final int rl_button_call = 0x7f0a0336;

        public static final int rl_container_camera = 0x7f0a0337;

        public static final int rl_flash = 0x7f0a0338;

        public static final int rl_incoming_call = 0x7f0a0339;

        public static final int rl_sound = 0x7f0a033a;

        public static final int rl_switch_location = 0x7f0a033b;

        public static final int rl_toolbar = 0x7f0a033c;

        public static final int rl_vibrate = 0x7f0a033d;

        public static final int rv_fake_call = 0x7f0a0341;

        public static final int rv_language = 0x7f0a0342;

        public static final int rv_message = 0x7f0a0344;

        public static final int rv_message_chat = 0x7f0a0345;

        public static final int rv_suggestion = 0x7f0a0346;

        public static final int simpleRatingBar = 0x7f0a0376;

        public static final int sw_flash = 0x7f0a039f;

        public static final int sw_sound = 0x7f0a03a0;

        public static final int sw_storage = 0x7f0a03a1;

        public static final int sw_vibrate = 0x7f0a03a2;

        public static final int tv_back = 0x7f0a03e2;

        public static final int tv_cancel = 0x7f0a03e3;

        public static final int tv_content = 0x7f0a03e4;

        public static final int tv_continue = 0x7f0a03e6;

        public static final int tv_exit = 0x7f0a03e8;

        public static final int tv_feedback = 0x7f0a03e9;

        public static final int tv_general = 0x7f0a03ea;

        public static final int tv_incoming_call = 0x7f0a03eb;

        public static final int tv_language = 0x7f0a03ec;

        public static final int tv_message = 0x7f0a03ed;

        public static final int tv_name = 0x7f0a03ee;

        public static final int tv_name_incoming = 0x7f0a03ef;

        public static final int tv_next = 0x7f0a03f0;

        public static final int tv_number_phone = 0x7f0a03f1;

        public static final int tv_ok = 0x7f0a03f2;

        public static final int tv_others = 0x7f0a03f4;

        public static final int tv_question = 0x7f0a03f5;

        public static final int tv_rate_now = 0x7f0a03f6;

        public static final int tv_reset = 0x7f0a03f7;

        public static final int tv_retry = 0x7f0a03f8;

        public static final int tv_time = 0x7f0a03f9;

        public static final int tv_title = 0x7f0a03fa;

        public static final int tv_title_language = 0x7f0a03fc;

        public static final int tv_video_error = 0x7f0a03fe;

        public static final int txtAds = 0x7f0a03ff;

        public static final int view_logo = 0x7f0a0408;

        public static final int vp_on_boarding = 0x7f0a0411;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_fake_call = 0x7f0d001c;

        public static final int activity_incoming_call = 0x7f0d001d;

        public static final int activity_language = 0x7f0d001e;

        public static final int activity_main = 0x7f0d0020;

        public static final int activity_message = 0x7f0d0021;

        public static final int activity_message_chat = 0x7f0d0022;

        public static final int activity_on_boarding = 0x7f0d0023;

        public static final int activity_permission = 0x7f0d0024;

        public static final int activity_settings = 0x7f0d0025;

        public static final int activity_splash = 0x7f0d0026;

        public static final int dialog_exit_app = 0x7f0d0049;

        public static final int dialog_feedback = 0x7f0d004a;

        public static final int dialog_loading = 0x7f0d004b;

        public static final int dialog_no_internet = 0x7f0d004d;

        public static final int dialog_rate_app = 0x7f0d004e;

        public static final int item_chat_left = 0x7f0d005e;

        public static final int item_chat_question = 0x7f0d005f;

        public static final int item_chat_right = 0x7f0d0060;

        public static final int item_fake_call = 0x7f0d0061;

        public static final int item_language = 0x7f0d0062;

        public static final int item_language_new = 0x7f0d0063;

        public static final int item_message = 0x7f0d0064;

        public static final int item_on_boarding = 0x7f0d0066;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;

        public static final int ic_launcher_foreground = 0x7f100001;

        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int ic_loading_chat = 0x7f120004;

        public static final int ic_loading_splash = 0x7f120005;

        public static final int ic_ripple = 0x7f120006;

        public static final int sound_iphone8 = 0x7f12000a;

        public static final int sound_sms = 0x7f12000b;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f130053;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f13006d;

        public static final int content_on_boarding_1 = 0x7f130080;

        public static final int content_on_boarding_2 = 0x7f130081;

        public static final int content_on_boarding_3 = 0x7f130082;

        public static final int email_feedback_body = 0x7f1300a0;

        public static final int email_feedback_sent_from = 0x7f1300a1;

        public static final int email_feedback_subject = 0x7f1300a2;

        public static final int exit_app_content = 0x7f1300a5;

        public static final int exit_app_title = 0x7f1300a6;

        public static final int gcm_defaultSenderId = 0x7f1300e2;

        public static final int google_api_key = 0x7f1300e3;

        public static final int google_app_id = 0x7f1300e4;

        public static final int google_crash_reporting_api_key = 0x7f1300e5;

        public static final int google_storage_bucket = 0x7f1300e6;

        public static final int install_application_email = 0x7f1300e9;

        public static final int project_id = 0x7f13018b;

        public static final int text_ads_shown = 0x7f13019d;

        public static final int text_back = 0x7f13019e;

        public static final int text_call_ended = 0x7f13019f;

        public static final int text_call_santa_claus = 0x7f1301a0;

        public static final int text_call_video_with_santa = 0x7f1301a1;

        public static final int text_camera_permission = 0x7f1301a2;

        public static final int text_cancel = 0x7f1301a3;

        public static final int text_continue = 0x7f1301a4;

        public static final int text_exit = 0x7f1301a5;

        public static final int text_feedback = 0x7f1301a6;

        public static final int text_feedback_content = 0x7f1301a7;

        public static final int text_flash = 0x7f1301a8;

        public static final int text_general = 0x7f1301a9;

        public static final int text_grant_permission = 0x7f1301aa;

        public static final int text_incoming_call = 0x7f1301ab;

        public static final int text_language = 0x7f1301ac;

        public static final int text_loading = 0x7f1301ad;

        public static final int text_message_with_santa = 0x7f1301ae;

        public static final int text_no_internet_connection = 0x7f1301af;

        public static final int text_no_internet_content = 0x7f1301b0;

        public static final int text_ok = 0x7f1301b1;

        public static final int text_others = 0x7f1301b2;

        public static final int text_permission_content = 0x7f1301b3;

        public static final int text_rate_content = 0x7f1301b4;

        public static final int text_rate_now = 0x7f1301b5;

        public static final int text_rate_us = 0x7f1301b6;

        public static final int text_reset = 0x7f1301b7;

        public static final int text_retry = 0x7f1301b8;

        public static final int text_send = 0x7f1301b9;

        public static final int text_settings = 0x7f1301ba;

        public static final int text_share_for_friends = 0x7f1301bb;

        public static final int text_sound = 0x7f1301bc;

        public static final int text_thank_you = 0x7f1301bd;

        public static final int text_vibrate = 0x7f1301be;

        public static final int text_video_error = 0x7f1301bf;

        public static final int title_on_boarding_1 = 0x7f1301c0;

        public static final int title_on_boarding_2 = 0x7f1301c1;

        public static final int title_on_boarding_3 = 0x7f1301c2;

        private string() {
        }
    }

    public static final class style {
        public static final int AdAttribution = 0x7f140000;

        public static final int IconToolbar = 0x7f140160;

        public static final int StyleBottomSheet = 0x7f1401fc;

        public static final int ThemeBottomSheetDialog = 0x7f1402e6;

        public static final int ThemeDialog = 0x7f1402e7;

        public static final int ThemeDialogExit = 0x7f1402e8;

        public static final int Theme_BaseTemplate = 0x7f140291;

        public static final int Theme_StatusColorApp = 0x7f1402e4;

        public static final int Theme_StatusWhite = 0x7f1402e5;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160001;

        public static final int data_extraction_rules = 0x7f160002;

        public static final int network_security_config = 0x7f160005;

        public static final int provider_paths = 0x7f160006;

        private xml() {
        }
    }
}
