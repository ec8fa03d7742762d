/*
 * Builds a static table that pairs numeric layout ids with names of the form "layout/<name>_0".
 * The table is filled once, in the static initializer, when the class is first initialized; each
 * of the 72 StringUtils.putPairs calls hands over the shared map with two ids and two names, so
 * the calls name 144 pairs in all. Nothing in this class reads the map back; other code reaches it
 * through the public LAYOUT_IDS field.
 */
package app.media2;

import java.util.HashMap;

import helpers.StringUtils;

/**
 * Abstract with only static members, so it cannot be created with new and is used only through
 * LAYOUT_IDS.
 */
public abstract class LayoutIdRegistry {
    /**
     * Capacity 144 matches the pair count: HashMap rounds it up to a 256-bucket table, and with
     * the default 0.75 load factor it resizes only after 192 entries, so storing all 144 pairs
     * causes no rehash. The field is final but the map is a plain, unsynchronized HashMap, so any
     * writes after class initialization need their own coordination between threads.
     */
    public static final HashMap LAYOUT_IDS = new HashMap<>(144);

    static {
        // Arguments run id, map, name, id, name; each name follows the id it belongs to, so a new
        // pair must keep that position, or a name lands beside the wrong id.
        StringUtils.putPairs(2131623964, LAYOUT_IDS, "layout/action_item_layout_0", 2131623965, "layout/activity_add_media_0");
        StringUtils.putPairs(2131623966, LAYOUT_IDS, "layout/activity_all_download_permission_0", 2131623967, "layout/activity_book_mark_list_0");
        StringUtils.putPairs(2131623968, LAYOUT_IDS, "layout/activity_common_login_0", 2131623972, "layout/activity_debug_media_info_0");
        StringUtils.putPairs(2131623973, LAYOUT_IDS, "layout/activity_downloading_0", 2131623976, "layout/activity_history_0");
        StringUtils.putPairs(2131623977, LAYOUT_IDS, "layout/activity_home_0", 2131623978, "layout/activity_house_family_0");
        StringUtils.putPairs(2131623979, LAYOUT_IDS, "layout/activity_iap_0", 2131623980, "layout/activity_img_preview_0");
        StringUtils.putPairs(2131623981, LAYOUT_IDS, "layout/activity_import_private_0", 2131623982, "layout/activity_language_setting_0");
        StringUtils.putPairs(2131623983, LAYOUT_IDS, "layout/activity_link_0", 2131623984, "layout/activity_main_0");
        StringUtils.putPairs(2131623985, LAYOUT_IDS, "layout/activity_network_stream_0", 2131623986, "layout/activity_online_0");
        StringUtils.putPairs(2131623987, LAYOUT_IDS, "layout/activity_playback_setting_0", 2131623990, "layout/activity_search_0");
        StringUtils.putPairs(2131623991, LAYOUT_IDS, "layout/activity_setting_0", 2131623993, "layout/activity_theme_0");
        StringUtils.putPairs(2131623994, LAYOUT_IDS, "layout/activity_vidma_audio_0", 2131623995, "layout/activity_web_0");
        // Ids rise through the whole block but skip values, for example from 2131624000 straight
        // to 2131624022 in this call, so only the ids listed here appear in the table.
        StringUtils.putPairs(2131624000, LAYOUT_IDS, "layout/auto_pip_dialog_0", 2131624022, "layout/dialog_action_0");
        StringUtils.putPairs(2131624023, LAYOUT_IDS, "layout/dialog_ad_confirm_0", 2131624024, "layout/dialog_adaptation_download_list_0");
        StringUtils.putPairs(2131624025, LAYOUT_IDS, "layout/dialog_add_bookmark_0", 2131624026, "layout/dialog_added_task_0");
        StringUtils.putPairs(2131624027, LAYOUT_IDS, "layout/dialog_ai_tips_0", 2131624029, "layout/dialog_audio_setting_0");
        StringUtils.putPairs(2131624031, LAYOUT_IDS, "layout/dialog_check_video_play_v2_0", 2131624034, "layout/dialog_complete_item_action_0");
        StringUtils.putPairs(2131624035, LAYOUT_IDS, "layout/dialog_confirm_0", 2131624036, "layout/dialog_coundown_timer_0");
        StringUtils.putPairs(2131624037, LAYOUT_IDS, "layout/dialog_delete_bookmark_0", 2131624038, "layout/dialog_delete_history_0");
        StringUtils.putPairs(2131624039, LAYOUT_IDS, "layout/dialog_deleted_tips_0", 2131624040, "layout/dialog_download_tip_0");
        StringUtils.putPairs(2131624041, LAYOUT_IDS, "layout/dialog_edit_network_stream_0", 2131624042, "layout/dialog_equalizer_setting_0");
        StringUtils.putPairs(2131624044, LAYOUT_IDS, "layout/dialog_google_rating_0", 2131624045, "layout/dialog_guide_timeline_0");
        StringUtils.putPairs(2131624046, LAYOUT_IDS, "layout/dialog_ins_login_0", 2131624047, "layout/dialog_instructions_guide_0");
        StringUtils.putPairs(2131624048, LAYOUT_IDS, "layout/dialog_item_action_0", 2131624049, "layout/dialog_item_task_action_0");
        StringUtils.putPairs(2131624050, LAYOUT_IDS, "layout/dialog_login_ins_notice_0", 2131624051, "layout/dialog_media_info_0");
        StringUtils.putPairs(2131624052, LAYOUT_IDS, "layout/dialog_msg_tip_0", 2131624053, "layout/dialog_network_confirm_0");
        StringUtils.putPairs(2131624054, LAYOUT_IDS, "layout/dialog_network_loading_0", 2131624055, "layout/dialog_new_clipboard_0");
        StringUtils.putPairs(2131624056, LAYOUT_IDS, "layout/dialog_new_ratingbar_view_0", 2131624058, "layout/dialog_other_video_0");
        StringUtils.putPairs(2131624059, LAYOUT_IDS, "layout/dialog_play_list_0", 2131624060, "layout/dialog_popwindow_0");
        StringUtils.putPairs(2131624062, LAYOUT_IDS, "layout/dialog_rename_0", 2131624063, "layout/dialog_search_subtitle_0");
        StringUtils.putPairs(2131624064, LAYOUT_IDS, "layout/dialog_sort_setting_0", 2131624065, "layout/dialog_task_setting_0");
        StringUtils.putPairs(2131624066, LAYOUT_IDS, "layout/dialog_tips_0", 2131624067, "layout/dialog_un_adaptation_download_list_0");
        StringUtils.putPairs(2131624068, LAYOUT_IDS, "layout/dialog_video_setting_0", 2131624069, "layout/dialog_video_speed_0");
        StringUtils.putPairs(2131624070, LAYOUT_IDS, "layout/dialog_video_subtitle_0", 2131624071, "layout/dialog_web_tab_0");
        StringUtils.putPairs(2131624072, LAYOUT_IDS, "layout/dialog_website_unsupport_0", 2131624074, "layout/downloading_header_view_0");
        // Checked across all 72 calls, the names rise in plain string order exactly as the ids
        // rise: for example "layout/fragment_home_audio_0" sorts before
        // "layout/fragment_home_audio_list_0" because '0' comes before 'l', and it also has the
        // lower id, 2131624088 against 2131624089.
        StringUtils.putPairs(2131624088, LAYOUT_IDS, "layout/fragment_home_audio_0", 2131624089, "layout/fragment_home_audio_list_0");
        StringUtils.putPairs(2131624090, LAYOUT_IDS, "layout/fragment_home_discover_0", 2131624091, "layout/fragment_home_fold_0");
        StringUtils.putPairs(2131624092, LAYOUT_IDS, "layout/fragment_home_local_0", 2131624093, "layout/fragment_home_more_0");
        StringUtils.putPairs(2131624094, LAYOUT_IDS, "layout/fragment_home_network_stream_0", 2131624095, "layout/fragment_home_online_0");
        StringUtils.putPairs(2131624096, LAYOUT_IDS, "layout/fragment_home_video_0", 2131624097, "layout/fragment_search_0");
        StringUtils.putPairs(2131624098, LAYOUT_IDS, "layout/fragment_search_audio_0", 2131624099, "layout/fragment_subfold_audio_0");
        StringUtils.putPairs(2131624100, LAYOUT_IDS, "layout/fragment_subfold_video_0", 2131624102, "layout/grid_item_home_video_0");
        StringUtils.putPairs(2131624104, LAYOUT_IDS, "layout/home_nav_bar_layout_0", 2131624105, "layout/home_tool_bar_0");
        StringUtils.putPairs(2131624106, LAYOUT_IDS, "layout/house_ad_item_0", 2131624110, "layout/include_login_topbar_0");
        // The numbered guide layouts keep that order too: instructions_guide_layout_1 through _4
        // take 2131624112 through 2131624115, ahead of the instructions_link entries.
        StringUtils.putPairs(2131624111, LAYOUT_IDS, "layout/info_item_layout_0", 2131624112, "layout/instructions_guide_layout_1_0");
        StringUtils.putPairs(2131624113, LAYOUT_IDS, "layout/instructions_guide_layout_2_0", 2131624114, "layout/instructions_guide_layout_3_0");
        StringUtils.putPairs(2131624115, LAYOUT_IDS, "layout/instructions_guide_layout_4_0", 2131624116, "layout/instructions_link_guide_layout_1_0");
        StringUtils.putPairs(2131624117, LAYOUT_IDS, "layout/instructions_link_guide_layout_2_0", 2131624118, "layout/item_add_audio_0");
        StringUtils.putPairs(2131624119, LAYOUT_IDS, "layout/item_add_video_0", 2131624120, "layout/item_audio_play_list_0");
        StringUtils.putPairs(2131624122, LAYOUT_IDS, "layout/item_bookmark_add_0", 2131624123, "layout/item_bookmark_website_0");
        StringUtils.putPairs(2131624124, LAYOUT_IDS, "layout/item_choose_layout_0", 2131624126, "layout/item_complete_0");
        StringUtils.putPairs(2131624127, LAYOUT_IDS, "layout/item_download_list_adaptation_0", 2131624128, "layout/item_download_list_un_adaptation_0");
        StringUtils.putPairs(2131624129, LAYOUT_IDS, "layout/item_downloading_0", 2131624130, "layout/item_eaualizer_style_0");
        StringUtils.putPairs(2131624131, LAYOUT_IDS, "layout/item_home_audio_0", 2131624133, "layout/item_home_folder_0");
        StringUtils.putPairs(2131624134, LAYOUT_IDS, "layout/item_home_network_stream_0", 2131624135, "layout/item_home_recently_video_0");
        StringUtils.putPairs(2131624138, LAYOUT_IDS, "layout/item_language_0", 2131624139, "layout/item_layout_equalizer_0");
        StringUtils.putPairs(2131624140, LAYOUT_IDS, "layout/item_media_func_0", 2131624142, "layout/item_pop_text_layout_0");
        StringUtils.putPairs(2131624145, LAYOUT_IDS, "layout/item_subtitle_0", 2131624146, "layout/item_subtitle_pop_text_layout_0");
        StringUtils.putPairs(2131624147, LAYOUT_IDS, "layout/item_suggest_website_0", 2131624148, "layout/item_timer_0");
        StringUtils.putPairs(2131624150, LAYOUT_IDS, "layout/item_video_play_list_0", 2131624152, "layout/landscape_equalizer_setting_0");
        StringUtils.putPairs(2131624153, LAYOUT_IDS, "layout/language_popwindow_layout_0", 2131624155, "layout/layout_equalizer_0");
        StringUtils.putPairs(2131624156, LAYOUT_IDS, "layout/layout_native_homepage_0", 2131624158, "layout/layout_preivew_topbar_0");
        StringUtils.putPairs(2131624159, LAYOUT_IDS, "layout/layout_req_media_0", 2131624160, "layout/list_item_bookmark_0");
        StringUtils.putPairs(2131624161, LAYOUT_IDS, "layout/list_item_home_video_0", 2131624162, "layout/listen_to_all_layout_0");
        // The widest gaps fall here: 2131624162 to 2131624250, then 2131624250 to 2131624283.
        StringUtils.putPairs(2131624250, LAYOUT_IDS, "layout/message_dialog_0", 2131624283, "layout/network_stream_empty_layout_0");
        StringUtils.putPairs(2131624300, LAYOUT_IDS, "layout/other_home_video_0", 2131624301, "layout/pip_permission_dialog_0");
        StringUtils.putPairs(2131624323, LAYOUT_IDS, "layout/recently_download_item_0", 2131624327, "layout/setting_item_layout_0");
        StringUtils.putPairs(2131624328, LAYOUT_IDS, "layout/setting_privilege_item_layout_0", 2131624329, "layout/setting_vip_layout_0");
        StringUtils.putPairs(2131624330, LAYOUT_IDS, "layout/setting_vip_sale_layout_0", 2131624332, "layout/subtitle_popwindow_layout_0");
        StringUtils.putPairs(2131624336, LAYOUT_IDS, "layout/video_gesture_dialog_0", 2131624338, "layout/video_list_native_ad_0");
        StringUtils.putPairs(2131624339, LAYOUT_IDS, "layout/video_preview_guide_0", 2131624340, "layout/video_rename_input_dialog_0");
        // The last pair, ending at 2131624346, brings the total to 144 entries, the same number
        // given as the map's capacity.
        StringUtils.putPairs(2131624342, LAYOUT_IDS, "layout/vidma_activity_player_0", 2131624346, "layout/web_fragment_0");
    }
}
