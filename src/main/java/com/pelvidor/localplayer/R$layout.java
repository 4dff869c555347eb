/*
 * Declares int constants whose values rise strictly from 2131492892 to 2131493291, so all are
 * distinct and none coincides with an R$id value. The names group by prefix: activity_,
 * app_widget_, fragment_, item_ and preference_dialog_. The app_widget_ names repeat ones in R$id
 * with different numbers, so the class qualifier picks the constant. As compile-time constants,
 * the values are inlined at each use.
 */
package com.pelvidor.localplayer;

public abstract class R$layout
{
    public static final int activity_about = 2131492892;
    public static final int activity_album_detail = 2131492895;
    public static final int activity_album_tag_editor = 2131492896;
    public static final int activity_artist_detail = 2131492898;
    public static final int activity_bug_report = 2131492900;
    public static final int activity_genre_detail = 2131492903;
    /**
     * activity_main_content and activity_main_drawer_layout are adjacent, at 2131492908 and
     * 2131492909.
     */
    public static final int activity_main_content = 2131492908;
    public static final int activity_main_drawer_layout = 2131492909;
    public static final int activity_playlist_detail = 2131492917;
    public static final int activity_preferences = 2131492918;
    public static final int activity_search = 2131492922;
    public static final int activity_song_tag_editor = 2131492927;
    /**
     * The four app_widget_ layouts run consecutively from 2131492941 to 2131492944, in the same
     * big, card, classic, small order as their R$id namesakes.
     */
    public static final int app_widget_big = 2131492941;
    public static final int app_widget_card = 2131492942;
    public static final int app_widget_classic = 2131492943;
    public static final int app_widget_small = 2131492944;
    public static final int artist_detail_header = 2131492947;
    public static final int bottom_sheet_button_list = 2131492961;
    public static final int bread_crumb = 2131492962;
    public static final int dialog_file_details = 2131493002;
    public static final int dialog_markdown_view = 2131493004;
    public static final int dialog_sleep_timer = 2131493007;
    public static final int fragment_album_cover = 2131493018;
    /**
     * The card and flat player layouts each have a _playback_controls partner one higher:
     * 2131493019 and 2131493020 for card, and 2131493022 and 2131493023 for flat.
     */
    public static final int fragment_card_player = 2131493019;
    public static final int fragment_card_player_playback_controls = 2131493020;
    public static final int fragment_flat_player = 2131493022;
    public static final int fragment_flat_player_playback_controls = 2131493023;
    public static final int fragment_folder = 2131493024;
    public static final int fragment_library = 2131493027;
    public static final int fragment_main_activity_recycler_view = 2131493028;
    public static final int fragment_mini_player = 2131493029;
    public static final int fragment_player_album_cover = 2131493031;
    public static final int fragment_simple_slide_large_image = 2131493039;
    /**
     * item_grid and item_grid_card_horizontal are adjacent. item_list, item_list_no_image and
     * item_list_single_row then run from 2131493063 to 2131493065.
     */
    public static final int item_grid = 2131493060;
    public static final int item_grid_card_horizontal = 2131493061;
    public static final int item_list = 2131493063;
    public static final int item_list_no_image = 2131493064;
    public static final int item_list_single_row = 2131493065;
    public static final int navigation_drawer_header = 2131493194;
    /**
     * notification (2131493206) and notification_big (2131493209) are not adjacent.
     */
    public static final int notification = 2131493206;
    public static final int notification_big = 2131493209;
    /**
     * The four preference_dialog_ layouts are consecutive, from 2131493248 to 2131493251.
     */
    public static final int preference_dialog_library_categories = 2131493248;
    public static final int preference_dialog_library_categories_listitem = 2131493249;
    public static final int preference_dialog_now_playing_screen = 2131493250;
    public static final int preference_dialog_rg_preamp = 2131493251;
    public static final int preference_now_playing_screen_item = 2131493258;
    public static final int sliding_music_panel_layout = 2131493283;
    public static final int sub_header = 2131493290;
    public static final int sub_header_material = 2131493291;
}
