/*
 * Declares integer handles for the app's mipmap image resources, one public static final int per
 * resource name, for code to hand to Android APIs such as Resources.getDrawable or
 * ImageView.setImageResource instead of a file path. Each value uses the standard Android layout
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x0f shared by every field here, and a 16-bit entry
 * index. The indices run from 0x0000 to 0x021a with no gap or repeat, 539 fields in all, and each
 * name's index is its zero-based position in the list. The class holds only these constants, so
 * there is no state, no method and no call order to keep.
 */
package cn.com.beltalor.beltalor;

/**
 * Final, and every member is static, so the class is never subclassed and never needs an instance;
 * fields are read straight through the class name. Each field is a constant variable in the Java
 * sense, so it can serve as a case label in a switch over resource ids. For the same reason javac
 * copies each value into any class that reads it, so a changed value here reaches those classes
 * only after they too are recompiled.
 */
public final class R$mipmap
{
    /**
     * Entry index 0. Splitting 0x7f0f0000 gives package 0x7f, type 0x0f and entry 0x0000; as a
     * decimal int it is 127 × 16777216 + 15 × 65536 = 2131689472. The top byte 0x7f leaves the
     * sign bit clear, so this and every later value is positive. None of them is 0, the value
     * Resources.getIdentifier returns for an unknown name, so code may use 0 to mean no image
     * without clashing with any field here.
     */
    static public final int ae_ic_launcher = 0x7f0f0000;
    /**
     * From the first field through the end of the xy_live_ group, names appear in ascending
     * character-code order, and each one takes the next index up. Here 'e' (0x65) in ae_ sorts
     * below 'i' (0x69) in ai_, so ae_ic_launcher gets index 0 and this field gets index 1.
     */
    static public final int ai_class_bg = 0x7f0f0001;
    static public final int ai_class_close_iv = 0x7f0f0002;
    static public final int ai_class_full_screen = 0x7f0f0003;
    static public final int ai_class_small_screen = 0x7f0f0004;
    static public final int ai_class_small_video_bg = 0x7f0f0005;
    static public final int ai_class_star = 0x7f0f0006;
    static public final int ai_class_star_bg = 0x7f0f0007;
    static public final int ai_class_star_count = 0x7f0f0008;
    static public final int ai_class_star_count_bg = 0x7f0f0009;
    static public final int ai_class_tip_iv = 0x7f0f000a;
    /**
     * 'l' (0x6C) follows 'i' (0x69), so the al_ names come after all ten ai_ entries, which hold
     * indices 1 to 10 (0x0001 to 0x000a); this one is 0x000b, or 11.
     */
    static public final int al_class_complete_bg = 0x7f0f000b;
    static public final int al_head_default = 0x7f0f000c;
    static public final int al_me_ic_avatar_edit = 0x7f0f000d;
    static public final int arrow_right = 0x7f0f000e;
    /**
     * The six audio_ entries hold indices 0x000f to 0x0014 (15 to 20); within the group disc,
     * last, next, pause and play follow bg in plain letter order.
     */
    static public final int audio_bg = 0x7f0f000f;
    static public final int audio_disc = 0x7f0f0010;
    static public final int audio_last = 0x7f0f0011;
    static public final int audio_next = 0x7f0f0012;
    static public final int audio_pause = 0x7f0f0013;
    static public final int audio_play = 0x7f0f0014;
    static public final int back = 0x7f0f0015;
    static public final int bg_toolbar_white = 0x7f0f0016;
    static public final int bg_toolbar_white_disabled = 0x7f0f0017;
    static public final int bg_toolbar_white_pressed = 0x7f0f0018;
    static public final int book_attestationbook_tip = 0x7f0f0019;
    /**
     * The ten shutter entries from here to btn_video_shutter_recording_pressed_holo hold indices
     * 0x001a to 0x0023 (26 to 35). Each _pressed name directly follows the shorter name it
     * extends, as with btn_shutter_default (0x001e) and btn_shutter_pressed (0x001f), because 'd'
     * sorts below 'p'.
     */
    static public final int btn_repeat_shutter_default = 0x7f0f001a;
    static public final int btn_repeat_shutter_pressed = 0x7f0f001b;
    static public final int btn_repeat_shutter_recording_holo = 0x7f0f001c;
    static public final int btn_repeat_shutter_recording_pressed_holo = 0x7f0f001d;
    static public final int btn_shutter_default = 0x7f0f001e;
    static public final int btn_shutter_pressed = 0x7f0f001f;
    static public final int btn_shutter_video_default = 0x7f0f0020;
    static public final int btn_shutter_video_pressed = 0x7f0f0021;
    static public final int btn_video_shutter_recording_holo = 0x7f0f0022;
    static public final int btn_video_shutter_recording_pressed_holo = 0x7f0f0023;
    static public final int button_close = 0x7f0f0024;
    static public final int change_baby_boy = 0x7f0f0025;
    static public final int change_baby_girl = 0x7f0f0026;
    static public final int close_gray = 0x7f0f0027;
    static public final int course_enter = 0x7f0f0028;
    static public final int delete_manager_class = 0x7f0f0029;
    /**
     * Differs from the name above only by a trailing underscore. Both are distinct Java
     * identifiers bound to distinct entries, 0x0029 (41) above and 0x002a (42) here, so writing
     * one in place of the other compiles without complaint but loads the other image.
     */
    static public final int delete_manager_class_ = 0x7f0f002a;
    static public final int dot_left_image = 0x7f0f002b;
    static public final int dot_right_image = 0x7f0f002c;
    static public final int file_audio = 0x7f0f002d;
    static public final int file_book = 0x7f0f002e;
    static public final int file_course = 0x7f0f002f;
    static public final int file_del_iv = 0x7f0f0030;
    static public final int file_pdf = 0x7f0f0031;
    static public final int file_pic = 0x7f0f0032;
    static public final int file_video = 0x7f0f0033;
    static public final int file_zip = 0x7f0f0034;
    static public final int hangup_new = 0x7f0f0035;
    /**
     * The eighteen ic_ names (0x0036 to 0x0047, 54 to 71) all come before the icon_ names, because
     * after the shared 'ic' the next byte is '_' (0x5F) in this group and 'o' (0x6F) in the next
     * one.
     */
    static public final int ic_ali_pay = 0x7f0f0036;
    static public final int ic_color_circle = 0x7f0f0037;
    static public final int ic_decrement = 0x7f0f0038;
    static public final int ic_drawer = 0x7f0f0039;
    static public final int ic_frame_circle = 0x7f0f003a;
    static public final int ic_frame_circle_2 = 0x7f0f003b;
    static public final int ic_frame_cross = 0x7f0f003c;
    static public final int ic_frame_cross_circle = 0x7f0f003d;
    static public final int ic_frame_cross_circle2 = 0x7f0f003e;
    static public final int ic_frame_cross_quarter = 0x7f0f003f;
    static public final int ic_frame_frame = 0x7f0f0040;
    static public final int ic_increment = 0x7f0f0041;
    /**
     * Separate from ae_ic_launcher at index 0. Two names ending in ic_launcher carry two different
     * ids, 0x0042 (66) here and 0x0000 (0) there, so code has to name the exact field it means.
     */
    static public final int ic_launcher = 0x7f0f0042;
    static public final int ic_svc_toolbar_switch_camera = 0x7f0f0043;
    static public final int ic_toolbar_camera = 0x7f0f0044;
    static public final int ic_toolbar_mic = 0x7f0f0045;
    static public final int ic_toolbar_mic_muted = 0x7f0f0046;
    static public final int ic_transparent = 0x7f0f0047;
    /**
     * The icon_ group runs from here, index 0x0048 (72), to icon_xy_logo at 0x009a (154), 83
     * entries in all.
     */
    static public final int icon_about_us = 0x7f0f0048;
    static public final int icon_account = 0x7f0f0049;
    static public final int icon_back_left = 0x7f0f004a;
    static public final int icon_bottom_board = 0x7f0f004b;
    static public final int icon_button_group = 0x7f0f004c;
    static public final int icon_camera_disable = 0x7f0f004d;
    static public final int icon_camera_enable = 0x7f0f004e;
    static public final int icon_cancle_full = 0x7f0f004f;
    static public final int icon_cell_light = 0x7f0f0050;
    static public final int icon_clear_cache = 0x7f0f0051;
    static public final int icon_close = 0x7f0f0052;
    static public final int icon_close_camera = 0x7f0f0053;
    static public final int icon_close_speaker = 0x7f0f0054;
    static public final int icon_close_waring = 0x7f0f0055;
    static public final int icon_cmp = 0x7f0f0056;
    static public final int icon_day = 0x7f0f0057;
    /**
     * A name that is a prefix of another sorts first, so icon_day (0x0057, 87) sits directly
     * before icon_day_choose (0x0058, 88). The same holds for icon_invisible and icon_invisible_hd
     * (0x0065, 0x0066), icon_notes and icon_notes_on (0x0078, 0x0079), and icon_selecte and
     * icon_selected (0x0089, 0x008a).
     */
    static public final int icon_day_choose = 0x7f0f0058;
    static public final int icon_delet = 0x7f0f0059;
    static public final int icon_delete_hd = 0x7f0f005a;
    static public final int icon_dowm_hd = 0x7f0f005b;
    /**
     * Placed after icon_dowm_hd (0x005b, 91) because at the fourth letter after icon_ 'm' (0x6D)
     * sorts below 'n' (0x6E); this field is 0x005c, or 92.
     */
    static public final int icon_down_calendar = 0x7f0f005c;
    static public final int icon_equipment_check = 0x7f0f005d;
    static public final int icon_error_answer = 0x7f0f005e;
    static public final int icon_full_screen = 0x7f0f005f;
    /**
     * icon_full_screen (0x005f, 95) and this field (0x0060, 96) are separate entries. The
     * underscored name comes first because '_' (0x5F) sorts below 's' (0x73).
     */
    static public final int icon_fullscreen = 0x7f0f0060;
    static public final int icon_green_point = 0x7f0f0061;
    static public final int icon_hangup = 0x7f0f0062;
    static public final int icon_have_lesson = 0x7f0f0063;
    static public final int icon_into = 0x7f0f0064;
    static public final int icon_invisible = 0x7f0f0065;
    static public final int icon_invisible_hd = 0x7f0f0066;
    static public final int icon_label = 0x7f0f0067;
    static public final int icon_language = 0x7f0f0068;
    static public final int icon_last = 0x7f0f0069;
    static public final int icon_left = 0x7f0f006a;
    static public final int icon_left_button = 0x7f0f006b;
    static public final int icon_lesson_notice = 0x7f0f006c;
    static public final int icon_live_bg = 0x7f0f006d;
    static public final int icon_loading = 0x7f0f006e;
    static public final int icon_lock_screen = 0x7f0f006f;
    static public final int icon_mic_disable = 0x7f0f0070;
    static public final int icon_mic_enable = 0x7f0f0071;
    static public final int icon_mid_pwd = 0x7f0f0072;
    static public final int icon_mid_user_name = 0x7f0f0073;
    static public final int icon_music_disable = 0x7f0f0074;
    static public final int icon_music_enable = 0x7f0f0075;
    static public final int icon_next = 0x7f0f0076;
    static public final int icon_normal_screen = 0x7f0f0077;
    static public final int icon_notes = 0x7f0f0078;
    static public final int icon_notes_on = 0x7f0f0079;
    static public final int icon_open_speaker = 0x7f0f007a;
    static public final int icon_parental_control = 0x7f0f007b;
    static public final int icon_pic_book = 0x7f0f007c;
    static public final int icon_picture_lock = 0x7f0f007d;
    static public final int icon_play = 0x7f0f007e;
    static public final int icon_record = 0x7f0f007f;
    static public final int icon_recorded = 0x7f0f0080;
    static public final int icon_regpwd = 0x7f0f0081;
    static public final int icon_request = 0x7f0f0082;
    static public final int icon_request_bg = 0x7f0f0083;
    static public final int icon_request_faile = 0x7f0f0084;
    static public final int icon_request_sucess = 0x7f0f0085;
    static public final int icon_rifht = 0x7f0f0086;
    static public final int icon_right_button = 0x7f0f0087;
    static public final int icon_rl = 0x7f0f0088;
    static public final int icon_selecte = 0x7f0f0089;
    static public final int icon_selected = 0x7f0f008a;
    static public final int icon_small_head = 0x7f0f008b;
    static public final int icon_speaker_bg = 0x7f0f008c;
    static public final int icon_speaker_disable = 0x7f0f008d;
    static public final int icon_speaker_enable = 0x7f0f008e;
    static public final int icon_speaker_without_volume = 0x7f0f008f;
    /**
     * The off and on entries sit side by side, 0x0090 (144) then 0x0091 (145), because 'f' (0x66)
     * sorts below 'n' (0x6E); code that shows one or the other picks between these two fields.
     */
    static public final int icon_switch_off = 0x7f0f0090;
    static public final int icon_switch_on = 0x7f0f0091;
    static public final int icon_tiem = 0x7f0f0092;
    static public final int icon_titl_bg = 0x7f0f0093;
    static public final int icon_unlock_screen = 0x7f0f0094;
    static public final int icon_visible = 0x7f0f0095;
    static public final int icon_voice = 0x7f0f0096;
    static public final int icon_weixin = 0x7f0f0097;
    static public final int icon_xy_left_label = 0x7f0f0098;
    static public final int icon_xy_live = 0x7f0f0099;
    static public final int icon_xy_logo = 0x7f0f009a;
    /**
     * Follows every icon_ entry because its second letter 'o' (0x6F) sorts above the 'c' (0x63) of
     * icon_; its index is 0x009b, or 155.
     */
    static public final int iocn_calendar = 0x7f0f009b;
    static public final int lesson_live_play = 0x7f0f009c;
    static public final int lesson_play = 0x7f0f009d;
    static public final int manager_class = 0x7f0f009e;
    static public final int mute = 0x7f0f009f;
    static public final int new_ic_pad_back_first = 0x7f0f00a0;
    static public final int new_ic_pad_recent_history = 0x7f0f00a1;
    static public final int new_ic_pad_triangle_right = 0x7f0f00a2;
    static public final int new_ic_video_pause = 0x7f0f00a3;
    static public final int new_ic_video_progress_thumb = 0x7f0f00a4;
    /**
     * The pad_ group runs from here, 0x00a5 (165), to pad_person_center_bg at 0x00b6 (182),
     * eighteen entries. pad_back_black_image (0x00a6) comes before pad_back_image (0x00a7) because
     * 'b' sorts below 'i'.
     */
    static public final int pad_ai_class_bg = 0x7f0f00a5;
    static public final int pad_back_black_image = 0x7f0f00a6;
    static public final int pad_back_image = 0x7f0f00a7;
    static public final int pad_course_list_bg = 0x7f0f00a8;
    static public final int pad_find_arrow_down = 0x7f0f00a9;
    static public final int pad_find_arrow_up = 0x7f0f00aa;
    static public final int pad_find_pop_bg = 0x7f0f00ab;
    static public final int pad_ic_bg_main = 0x7f0f00ac;
    static public final int pad_ic_invisible = 0x7f0f00ad;
    static public final int pad_ic_login_or = 0x7f0f00ae;
    static public final int pad_ic_login_right = 0x7f0f00af;
    static public final int pad_ic_logo_white = 0x7f0f00b0;
    static public final int pad_ic_main_bean = 0x7f0f00b1;
    static public final int pad_ic_main_class_more = 0x7f0f00b2;
    static public final int pad_ic_main_list_bg = 0x7f0f00b3;
    static public final int pad_ic_main_refresh = 0x7f0f00b4;
    static public final int pad_main_resource_enter = 0x7f0f00b5;
    static public final int pad_person_center_bg = 0x7f0f00b6;
    static public final int person_center_avatar = 0x7f0f00b7;
    static public final int pic_add = 0x7f0f00b8;
    static public final int picture_record_list_audio = 0x7f0f00b9;
    static public final int picture_record_list_pause = 0x7f0f00ba;
    static public final int picture_record_list_play = 0x7f0f00bb;
    static public final int pre_app_icon = 0x7f0f00bc;
    static public final int progress_anim = 0x7f0f00bd;
    static public final int read = 0x7f0f00be;
    /**
     * The rebuild_ names fill 286 consecutive entries, from this one at 0x00bf (191) to
     * rebuild_speak_star at 0x01dc (476), more than half of the 539 fields.
     */
    static public final int rebuild_ai_class_answer_bg = 0x7f0f00bf;
    static public final int rebuild_ai_class_answer_right_bg = 0x7f0f00c0;
    static public final int rebuild_ai_class_answer_wrong_bg = 0x7f0f00c1;
    static public final int rebuild_bg_dialog_link_tip = 0x7f0f00c2;
    static public final int rebuild_bg_get_resource = 0x7f0f00c3;
    static public final int rebuild_bg_get_resource_top = 0x7f0f00c4;
    static public final int rebuild_bg_guide_pop = 0x7f0f00c5;
    static public final int rebuild_bg_link_jump = 0x7f0f00c6;
    static public final int rebuild_bg_pad_speak_end = 0x7f0f00c7;
    static public final int rebuild_bg_pad_speak_end_cloud = 0x7f0f00c8;
    static public final int rebuild_bg_record_word = 0x7f0f00c9;
    static public final int rebuild_bg_speak_end = 0x7f0f00ca;
    static public final int rebuild_bg_speak_end_cloud = 0x7f0f00cb;
    static public final int rebuild_bg_speak_keyword = 0x7f0f00cc;
    static public final int rebuild_bg_speak_start = 0x7f0f00cd;
    static public final int rebuild_btn_pingjia = 0x7f0f00ce;
    static public final int rebuild_btn_suo = 0x7f0f00cf;
    static public final int rebuild_class_manage_bg = 0x7f0f00d0;
    static public final int rebuild_class_manage_header = 0x7f0f00d1;
    static public final int rebuild_class_manage_shadow = 0x7f0f00d2;
    static public final int rebuild_course_play = 0x7f0f00d3;
    static public final int rebuild_homework_comment_bg = 0x7f0f00d4;
    static public final int rebuild_homework_comment_shadow = 0x7f0f00d5;
    static public final int rebuild_ic_activation = 0x7f0f00d6;
    static public final int rebuild_ic_ai_cover = 0x7f0f00d7;
    static public final int rebuild_ic_arc = 0x7f0f00d8;
    static public final int rebuild_ic_book_activated = 0x7f0f00d9;
    static public final int rebuild_ic_book_bg = 0x7f0f00da;
    static public final int rebuild_ic_book_mhs_bg = 0x7f0f00db;
    static public final int rebuild_ic_book_other_activated = 0x7f0f00dc;
    static public final int rebuild_ic_btn_fuxi = 0x7f0f00dd;
    static public final int rebuild_ic_btn_homework = 0x7f0f00de;
    static public final int rebuild_ic_btn_pingjia = 0x7f0f00df;
    static public final int rebuild_ic_btn_yuxi = 0x7f0f00e0;
    static public final int rebuild_ic_center_anime = 0x7f0f00e1;
    static public final int rebuild_ic_center_exam = 0x7f0f00e2;
    static public final int rebuild_ic_center_game = 0x7f0f00e3;
    static public final int rebuild_ic_center_picturebook = 0x7f0f00e4;
    static public final int rebuild_ic_center_pk = 0x7f0f00e5;
    static public final int rebuild_ic_center_song = 0x7f0f00e6;
    static public final int rebuild_ic_center_subject_read = 0x7f0f00e7;
    static public final int rebuild_ic_center_textbook = 0x7f0f00e8;
    static public final int rebuild_ic_class_manage = 0x7f0f00e9;
    static public final int rebuild_ic_class_right = 0x7f0f00ea;
    static public final int rebuild_ic_clear_search = 0x7f0f00eb;
    static public final int rebuild_ic_close_dialog = 0x7f0f00ec;
    static public final int rebuild_ic_coconut = 0x7f0f00ed;
    static public final int rebuild_ic_commented = 0x7f0f00ee;
    static public final int rebuild_ic_commented_left = 0x7f0f00ef;
    static public final int rebuild_ic_completed = 0x7f0f00f0;
    static public final int rebuild_ic_course_cover = 0x7f0f00f1;
    static public final int rebuild_ic_course_detail_cover = 0x7f0f00f2;
    static public final int rebuild_ic_course_star = 0x7f0f00f3;
    static public final int rebuild_ic_course_star_grey = 0x7f0f00f4;
    static public final int rebuild_ic_desktop = 0x7f0f00f5;
    static public final int rebuild_ic_down_arrow = 0x7f0f00f6;
    static public final int rebuild_ic_entrance_test = 0x7f0f00f7;
    static public final int rebuild_ic_exam = 0x7f0f00f8;
    static public final int rebuild_ic_exe = 0x7f0f00f9;
    static public final int rebuild_ic_fairyland = 0x7f0f00fa;
    static public final int rebuild_ic_fairyland_top = 0x7f0f00fb;
    static public final int rebuild_ic_game = 0x7f0f00fc;
    static public final int rebuild_ic_get_resource_top_right = 0x7f0f00fd;
    static public final int rebuild_ic_get_resource_zip = 0x7f0f00fe;
    static public final int rebuild_ic_home_avatar = 0x7f0f00ff;
    static public final int rebuild_ic_home_avatar_small = 0x7f0f0100;
    static public final int rebuild_ic_home_task_finish = 0x7f0f0101;
    static public final int rebuild_ic_homework_bottom_right = 0x7f0f0102;
    static public final int rebuild_ic_homework_review = 0x7f0f0103;
    static public final int rebuild_ic_homework_reviewed = 0x7f0f0104;
    static public final int rebuild_ic_homework_wait_review = 0x7f0f0105;
    static public final int rebuild_ic_homework_wait_submit = 0x7f0f0106;
    static public final int rebuild_ic_item_avatar = 0x7f0f0107;
    static public final int rebuild_ic_jump_mall = 0x7f0f0108;
    static public final int rebuild_ic_leaf = 0x7f0f0109;
    static public final int rebuild_ic_lets_speak = 0x7f0f010a;
    static public final int rebuild_ic_level_crown = 0x7f0f010b;
    static public final int rebuild_ic_light = 0x7f0f010c;
    static public final int rebuild_ic_link_book = 0x7f0f010d;
    /**
     * Each _pressed variant directly follows the name it extends, so rebuild_ic_link_book is
     * 0x010d (269) and this one is 0x010e (270); the link_change, link_play, link_read,
     * link_report, link_sing and link_speak pairs follow the same pattern.
     */
    static public final int rebuild_ic_link_book_pressed = 0x7f0f010e;
    static public final int rebuild_ic_link_change = 0x7f0f010f;
    static public final int rebuild_ic_link_change_pressed = 0x7f0f0110;
    static public final int rebuild_ic_link_home = 0x7f0f0111;
    static public final int rebuild_ic_link_next = 0x7f0f0112;
    static public final int rebuild_ic_link_play = 0x7f0f0113;
    static public final int rebuild_ic_link_play_pressed = 0x7f0f0114;
    static public final int rebuild_ic_link_read = 0x7f0f0115;
    static public final int rebuild_ic_link_read_pressed = 0x7f0f0116;
    static public final int rebuild_ic_link_report = 0x7f0f0117;
    static public final int rebuild_ic_link_report_pressed = 0x7f0f0118;
    static public final int rebuild_ic_link_sing = 0x7f0f0119;
    static public final int rebuild_ic_link_sing_pressed = 0x7f0f011a;
    static public final int rebuild_ic_link_speak = 0x7f0f011b;
    static public final int rebuild_ic_link_speak_pressed = 0x7f0f011c;
    static public final int rebuild_ic_link_video_pause = 0x7f0f011d;
    static public final int rebuild_ic_link_video_replay = 0x7f0f011e;
    static public final int rebuild_ic_link_video_resume = 0x7f0f011f;
    static public final int rebuild_ic_listen_speak = 0x7f0f0120;
    static public final int rebuild_ic_main_center = 0x7f0f0121;
    static public final int rebuild_ic_no_audio_grey = 0x7f0f0122;
    static public final int rebuild_ic_no_book_grey = 0x7f0f0123;
    static public final int rebuild_ic_no_course_grey = 0x7f0f0124;
    static public final int rebuild_ic_no_homework_grey = 0x7f0f0125;
    static public final int rebuild_ic_no_resource_grey = 0x7f0f0126;
    static public final int rebuild_ic_no_task_grey = 0x7f0f0127;
    static public final int rebuild_ic_no_video_grey = 0x7f0f0128;
    static public final int rebuild_ic_orange = 0x7f0f0129;
    /**
     * The rebuild_ic_pad_ run starts here at 0x012a (298) and ends with rebuild_ic_pad_work_record
     * at 0x0169 (361), 64 entries.
     */
    static public final int rebuild_ic_pad_add = 0x7f0f012a;
    static public final int rebuild_ic_pad_ai_cover = 0x7f0f012b;
    static public final int rebuild_ic_pad_arrow_down = 0x7f0f012c;
    static public final int rebuild_ic_pad_audio_last = 0x7f0f012d;
    static public final int rebuild_ic_pad_audio_last_disable = 0x7f0f012e;
    static public final int rebuild_ic_pad_audio_next = 0x7f0f012f;
    static public final int rebuild_ic_pad_audio_next_disable = 0x7f0f0130;
    static public final int rebuild_ic_pad_audio_normal = 0x7f0f0131;
    static public final int rebuild_ic_pad_audio_pause = 0x7f0f0132;
    static public final int rebuild_ic_pad_audio_play = 0x7f0f0133;
    static public final int rebuild_ic_pad_audio_seekbar_thumb = 0x7f0f0134;
    static public final int rebuild_ic_pad_audio_selected = 0x7f0f0135;
    static public final int rebuild_ic_pad_banner_one = 0x7f0f0136;
    static public final int rebuild_ic_pad_banner_two = 0x7f0f0137;
    static public final int rebuild_ic_pad_btn_fuxi = 0x7f0f0138;
    static public final int rebuild_ic_pad_btn_pingjia = 0x7f0f0139;
    static public final int rebuild_ic_pad_btn_yuxi = 0x7f0f013a;
    static public final int rebuild_ic_pad_cancel = 0x7f0f013b;
    static public final int rebuild_ic_pad_circles = 0x7f0f013c;
    static public final int rebuild_ic_pad_class_manage = 0x7f0f013d;
    static public final int rebuild_ic_pad_class_manage_bg = 0x7f0f013e;
    static public final int rebuild_ic_pad_class_right_bg = 0x7f0f013f;
    static public final int rebuild_ic_pad_class_title_bg = 0x7f0f0140;
    static public final int rebuild_ic_pad_course_left = 0x7f0f0141;
    static public final int rebuild_ic_pad_course_normal = 0x7f0f0142;
    static public final int rebuild_ic_pad_course_right = 0x7f0f0143;
    static public final int rebuild_ic_pad_course_selected = 0x7f0f0144;
    static public final int rebuild_ic_pad_course_teacher = 0x7f0f0145;
    static public final int rebuild_ic_pad_ebook_normal = 0x7f0f0146;
    static public final int rebuild_ic_pad_ebook_selected = 0x7f0f0147;
    static public final int rebuild_ic_pad_entrance_test = 0x7f0f0148;
    static public final int rebuild_ic_pad_guide = 0x7f0f0149;
    static public final int rebuild_ic_pad_homework_comment = 0x7f0f014a;
    static public final int rebuild_ic_pad_left_arrow = 0x7f0f014b;
    static public final int rebuild_ic_pad_link_replay = 0x7f0f014c;
    static public final int rebuild_ic_pad_main_bar = 0x7f0f014d;
    static public final int rebuild_ic_pad_main_center = 0x7f0f014e;
    static public final int rebuild_ic_pad_main_class = 0x7f0f014f;
    static public final int rebuild_ic_pad_main_oral = 0x7f0f0150;
    static public final int rebuild_ic_pad_main_scan = 0x7f0f0151;
    static public final int rebuild_ic_pad_main_textbook = 0x7f0f0152;
    static public final int rebuild_ic_pad_paly = 0x7f0f0153;
    static public final int rebuild_ic_pad_pencil = 0x7f0f0154;
    static public final int rebuild_ic_pad_question = 0x7f0f0155;
    static public final int rebuild_ic_pad_read = 0x7f0f0156;
    static public final int rebuild_ic_pad_report = 0x7f0f0157;
    static public final int rebuild_ic_pad_right_arrow = 0x7f0f0158;
    static public final int rebuild_ic_pad_right_filter = 0x7f0f0159;
    static public final int rebuild_ic_pad_search_book = 0x7f0f015a;
    static public final int rebuild_ic_pad_share = 0x7f0f015b;
    static public final int rebuild_ic_pad_share_friends = 0x7f0f015c;
    static public final int rebuild_ic_pad_share_moments = 0x7f0f015d;
    static public final int rebuild_ic_pad_sing = 0x7f0f015e;
    static public final int rebuild_ic_pad_speak = 0x7f0f015f;
    static public final int rebuild_ic_pad_speak_audio = 0x7f0f0160;
    static public final int rebuild_ic_pad_speak_excellent = 0x7f0f0161;
    static public final int rebuild_ic_pad_speak_good = 0x7f0f0162;
    static public final int rebuild_ic_pad_speak_great = 0x7f0f0163;
    static public final int rebuild_ic_pad_triangle_top = 0x7f0f0164;
    static public final int rebuild_ic_pad_video_normal = 0x7f0f0165;
    static public final int rebuild_ic_pad_video_selected = 0x7f0f0166;
    static public final int rebuild_ic_pad_vip = 0x7f0f0167;
    static public final int rebuild_ic_pad_work_pdf = 0x7f0f0168;
    static public final int rebuild_ic_pad_work_record = 0x7f0f0169;
    /**
     * Follows all 64 rebuild_ic_pad_ entries because in 'pad' against 'pay' the third letter 'd'
     * (0x64) sorts below 'y' (0x79); this field is 0x016a, or 362.
     */
    static public final int rebuild_ic_pay_checked = 0x7f0f016a;
    static public final int rebuild_ic_pay_unchecked = 0x7f0f016b;
    static public final int rebuild_ic_phone_question = 0x7f0f016c;
    static public final int rebuild_ic_phone_report_head = 0x7f0f016d;
    static public final int rebuild_ic_picture_book_lock = 0x7f0f016e;
    static public final int rebuild_ic_picturebook_bg = 0x7f0f016f;
    static public final int rebuild_ic_play_audio = 0x7f0f0170;
    static public final int rebuild_ic_play_record_disabled = 0x7f0f0171;
    static public final int rebuild_ic_pop_select_product_cancel = 0x7f0f0172;
    static public final int rebuild_ic_quit_link = 0x7f0f0173;
    static public final int rebuild_ic_quit_link_pressed = 0x7f0f0174;
    static public final int rebuild_ic_rank_bg_top = 0x7f0f0175;
    static public final int rebuild_ic_rank_trophy = 0x7f0f0176;
    static public final int rebuild_ic_report_disable = 0x7f0f0177;
    static public final int rebuild_ic_report_enable = 0x7f0f0178;
    static public final int rebuild_ic_report_follow = 0x7f0f0179;
    static public final int rebuild_ic_report_head = 0x7f0f017a;
    static public final int rebuild_ic_report_lock = 0x7f0f017b;
    static public final int rebuild_ic_report_pages = 0x7f0f017c;
    static public final int rebuild_ic_report_speaker = 0x7f0f017d;
    static public final int rebuild_ic_report_stars = 0x7f0f017e;
    static public final int rebuild_ic_report_words = 0x7f0f017f;
    static public final int rebuild_ic_review_edit = 0x7f0f0180;
    static public final int rebuild_ic_right_avatar = 0x7f0f0181;
    static public final int rebuild_ic_search = 0x7f0f0182;
    static public final int rebuild_ic_search_class = 0x7f0f0183;
    static public final int rebuild_ic_select_product_menu = 0x7f0f0184;
    static public final int rebuild_ic_serial_number = 0x7f0f0185;
    static public final int rebuild_ic_serial_number_book = 0x7f0f0186;
    static public final int rebuild_ic_share = 0x7f0f0187;
    static public final int rebuild_ic_share_course = 0x7f0f0188;
    static public final int rebuild_ic_share_friends = 0x7f0f0189;
    static public final int rebuild_ic_share_moments = 0x7f0f018a;
    static public final int rebuild_ic_speak_audio = 0x7f0f018b;
    static public final int rebuild_ic_speak_excellent = 0x7f0f018c;
    static public final int rebuild_ic_speak_good = 0x7f0f018d;
    static public final int rebuild_ic_speak_great = 0x7f0f018e;
    static public final int rebuild_ic_speak_next = 0x7f0f018f;
    static public final int rebuild_ic_speak_playing = 0x7f0f0190;
    static public final int rebuild_ic_speak_pre = 0x7f0f0191;
    static public final int rebuild_ic_speak_record = 0x7f0f0192;
    static public final int rebuild_ic_speak_start = 0x7f0f0193;
    static public final int rebuild_ic_speak_stop = 0x7f0f0194;
    static public final int rebuild_ic_step_one = 0x7f0f0195;
    static public final int rebuild_ic_step_three = 0x7f0f0196;
    static public final int rebuild_ic_step_two = 0x7f0f0197;
    static public final int rebuild_ic_teaching_book_cover = 0x7f0f0198;
    static public final int rebuild_ic_tip_get = 0x7f0f0199;
    static public final int rebuild_ic_tip_get_resource = 0x7f0f019a;
    static public final int rebuild_ic_video_course_tag = 0x7f0f019b;
    static public final int rebuild_ic_video_triangle = 0x7f0f019c;
    static public final int rebuild_ic_wait_comment = 0x7f0f019d;
    static public final int rebuild_ic_wait_comment_left = 0x7f0f019e;
    static public final int rebuild_ic_wait_commit = 0x7f0f019f;
    static public final int rebuild_ic_wait_commit_left = 0x7f0f01a0;
    static public final int rebuild_ic_watermelon = 0x7f0f01a1;
    static public final int rebuild_ic_white_arrow = 0x7f0f01a2;
    static public final int rebuild_ic_wonderful_land = 0x7f0f01a3;
    static public final int rebuild_ic_work_audio = 0x7f0f01a4;
    static public final int rebuild_ic_wx_pay = 0x7f0f01a5;
    /**
     * rebuild_icon_ names come after every rebuild_ic_ name for the same byte reason as ic_
     * against icon_ above. The twenty entries run from this one at 0x01a6 (422) to
     * rebuild_icon_wechat at 0x01b9 (441).
     */
    static public final int rebuild_icon_about_us = 0x7f0f01a6;
    static public final int rebuild_icon_baby = 0x7f0f01a7;
    static public final int rebuild_icon_bind_phone = 0x7f0f01a8;
    static public final int rebuild_icon_birth = 0x7f0f01a9;
    static public final int rebuild_icon_change_baby = 0x7f0f01aa;
    static public final int rebuild_icon_clear_cache = 0x7f0f01ab;
    static public final int rebuild_icon_edit_info = 0x7f0f01ac;
    static public final int rebuild_icon_gift = 0x7f0f01ad;
    static public final int rebuild_icon_lab = 0x7f0f01ae;
    static public final int rebuild_icon_language = 0x7f0f01af;
    static public final int rebuild_icon_order = 0x7f0f01b0;
    static public final int rebuild_icon_phone = 0x7f0f01b1;
    static public final int rebuild_icon_pwd = 0x7f0f01b2;
    static public final int rebuild_icon_security = 0x7f0f01b3;
    static public final int rebuild_icon_setting = 0x7f0f01b4;
    static public final int rebuild_icon_star_bright = 0x7f0f01b5;
    static public final int rebuild_icon_star_gray = 0x7f0f01b6;
    static public final int rebuild_icon_student = 0x7f0f01b7;
    static public final int rebuild_icon_upload_logs = 0x7f0f01b8;
    static public final int rebuild_icon_wechat = 0x7f0f01b9;
    /**
     * The rebuild_pad_ run holds 31 entries, from this one at 0x01ba (442) to
     * rebuild_pad_teaching_material_bg at 0x01d8 (472).
     */
    static public final int rebuild_pad_bg_get_resource = 0x7f0f01ba;
    static public final int rebuild_pad_bg_record_word = 0x7f0f01bb;
    static public final int rebuild_pad_course_detail_bg = 0x7f0f01bc;
    static public final int rebuild_pad_course_line = 0x7f0f01bd;
    static public final int rebuild_pad_ic_book_gallery = 0x7f0f01be;
    static public final int rebuild_pad_ic_course_link = 0x7f0f01bf;
    static public final int rebuild_pad_ic_course_vertical_label = 0x7f0f01c0;
    static public final int rebuild_pad_ic_custom_link = 0x7f0f01c1;
    static public final int rebuild_pad_ic_expand = 0x7f0f01c2;
    static public final int rebuild_pad_ic_game_arena = 0x7f0f01c3;
    static public final int rebuild_pad_ic_home = 0x7f0f01c4;
    static public final int rebuild_pad_ic_lets_speak = 0x7f0f01c5;
    static public final int rebuild_pad_ic_live_tag = 0x7f0f01c6;
    static public final int rebuild_pad_ic_main_bean = 0x7f0f01c7;
    static public final int rebuild_pad_ic_material_scan = 0x7f0f01c8;
    static public final int rebuild_pad_ic_music_pavilion = 0x7f0f01c9;
    static public final int rebuild_pad_ic_pk_match = 0x7f0f01ca;
    static public final int rebuild_pad_ic_read_book = 0x7f0f01cb;
    static public final int rebuild_pad_ic_scan = 0x7f0f01cc;
    static public final int rebuild_pad_ic_shrink = 0x7f0f01cd;
    static public final int rebuild_pad_ic_song_pause = 0x7f0f01ce;
    static public final int rebuild_pad_ic_song_play = 0x7f0f01cf;
    static public final int rebuild_pad_ic_song_play_disable = 0x7f0f01d0;
    static public final int rebuild_pad_ic_teaching_material = 0x7f0f01d1;
    static public final int rebuild_pad_ic_video_link = 0x7f0f01d2;
    static public final int rebuild_pad_ic_video_play = 0x7f0f01d3;
    static public final int rebuild_pad_ic_vod_link = 0x7f0f01d4;
    static public final int rebuild_pad_ic_white_arrow = 0x7f0f01d5;
    static public final int rebuild_pad_learning_center_bg = 0x7f0f01d6;
    static public final int rebuild_pad_scan_result_bg = 0x7f0f01d7;
    static public final int rebuild_pad_teaching_material_bg = 0x7f0f01d8;
    static public final int rebuild_report_bg = 0x7f0f01d9;
    static public final int rebuild_report_follow = 0x7f0f01da;
    static public final int rebuild_report_stars = 0x7f0f01db;
    static public final int rebuild_speak_star = 0x7f0f01dc;
    static public final int record = 0x7f0f01dd;
    /**
     * Fourteen frame entries run from this one at 0x01de (478) to record_animate_14 at 0x01eb
     * (491). The two-digit suffixes keep character order equal to numeric order; without the zero,
     * _10 would sort before _2. In these values frame n equals this field plus n − 1, for example
     * record_animate_05 = 0x01de + 4 = 0x01e2.
     */
    static public final int record_animate_01 = 0x7f0f01de;
    static public final int record_animate_02 = 0x7f0f01df;
    static public final int record_animate_03 = 0x7f0f01e0;
    static public final int record_animate_04 = 0x7f0f01e1;
    static public final int record_animate_05 = 0x7f0f01e2;
    static public final int record_animate_06 = 0x7f0f01e3;
    static public final int record_animate_07 = 0x7f0f01e4;
    static public final int record_animate_08 = 0x7f0f01e5;
    static public final int record_animate_09 = 0x7f0f01e6;
    static public final int record_animate_10 = 0x7f0f01e7;
    static public final int record_animate_11 = 0x7f0f01e8;
    static public final int record_animate_12 = 0x7f0f01e9;
    static public final int record_animate_13 = 0x7f0f01ea;
    static public final int record_animate_14 = 0x7f0f01eb;
    static public final int record_del = 0x7f0f01ec;
    /**
     * pre_app_icon (0x00bc, 188), this field (0x01ed, 493) and test_app_icon (0x01f4, 500) lie far
     * apart even though their names end alike, because placement follows the whole spelling from
     * the first letter.
     */
    static public final int release_app_icon = 0x7f0f01ed;
    static public final int seekbar_volume_thumb = 0x7f0f01ee;
    static public final int shadow_cover = 0x7f0f01ef;
    /**
     * Worked split of an id: 0x7f0f01f0 gives package 0x7f, type 0x0f and entry 0x01f0 = 256 + 240
     * = 496, so this is the 497th field counting from ae_ic_launcher.
     */
    static public final int star = 0x7f0f01f0;
    static public final int start_record_audio = 0x7f0f01f1;
    static public final int stop_record_audio = 0x7f0f01f2;
    static public final int student_work_record = 0x7f0f01f3;
    static public final int test_app_icon = 0x7f0f01f4;
    static public final int time_table_history_icon = 0x7f0f01f5;
    /**
     * Far from mute (0x009f, 159) because 'u' sorts well after 'm'; this field is 0x01f6, or 502.
     * The two ids share nothing beyond the type byte, so neither can be derived from the other.
     */
    static public final int unmute = 0x7f0f01f6;
    static public final int voice_m = 0x7f0f01f7;
    static public final int voice_s = 0x7f0f01f8;
    /**
     * The 32 xy_live_ entries start here at 0x01f9 (505). Inside the group, shorter prefixes again
     * sort first, so xy_live_arrange_seat (0x01fa) precedes xy_live_arrange_seat_ing (0x01fb).
     */
    static public final int xy_live_all_no_speak = 0x7f0f01f9;
    static public final int xy_live_arrange_seat = 0x7f0f01fa;
    static public final int xy_live_arrange_seat_ing = 0x7f0f01fb;
    static public final int xy_live_bg = 0x7f0f01fc;
    static public final int xy_live_camera_close_icon = 0x7f0f01fd;
    static public final int xy_live_camera_icon = 0x7f0f01fe;
    static public final int xy_live_empty_bg = 0x7f0f01ff;
    static public final int xy_live_empty_left = 0x7f0f0200;
    static public final int xy_live_end = 0x7f0f0201;
    static public final int xy_live_expand = 0x7f0f0202;
    static public final int xy_live_full_icon = 0x7f0f0203;
    static public final int xy_live_loading = 0x7f0f0204;
    static public final int xy_live_manage = 0x7f0f0205;
    static public final int xy_live_manage_close_bg = 0x7f0f0206;
    static public final int xy_live_mic_close_icon = 0x7f0f0207;
    /**
     * The four mic entries run 0x0207 to 0x020a (519 to 522). mic_off (0x0209) comes before mic_on
     * (0x020a) because 'f' (0x66) sorts below 'n' (0x6E).
     */
    static public final int xy_live_mic_icon = 0x7f0f0208;
    static public final int xy_live_mic_off_icon = 0x7f0f0209;
    static public final int xy_live_mic_on_icon = 0x7f0f020a;
    static public final int xy_live_mute_voice_bg = 0x7f0f020b;
    static public final int xy_live_sector_bg = 0x7f0f020c;
    static public final int xy_live_shrink = 0x7f0f020d;
    static public final int xy_live_speaker_close_icon = 0x7f0f020e;
    static public final int xy_live_speaker_icon = 0x7f0f020f;
    static public final int xy_live_student_check = 0x7f0f0210;
    static public final int xy_live_student_manage_bg = 0x7f0f0211;
    static public final int xy_live_student_seat_bg = 0x7f0f0212;
    static public final int xy_live_student_seat_tag = 0x7f0f0213;
    static public final int xy_live_student_uncheck = 0x7f0f0214;
    static public final int xy_live_tools_icon = 0x7f0f0215;
    static public final int xy_live_top_next = 0x7f0f0216;
    static public final int xy_live_top_previous = 0x7f0f0217;
    static public final int xy_live_unmute_voice_bg = 0x7f0f0218;
    /**
     * For the same reason, '_' (0x5F) sorts before 'l' (0x6C). The whole xy_live_ group therefore
     * ends at 0x0218, before cylafen_student_mute at 0x0219.
     */
    static public final int cylafen_student_mute = 0x7f0f0219;
    /**
     * The last and highest entry, 0x021a, or 538, so the indices 0 to 538 cover all 539 fields. As
     * a decimal int it is 2131689472 + 538 = 2131690010.
     */
    static public final int cylafen_student_unmute = 0x7f0f021a;
}
