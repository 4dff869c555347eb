/*
 * Declares int constants whose values rise strictly from 2131886111 to 2131887166, so each is
 * distinct within the class and the whole range lies between R$menu's and R$style's values. As
 * compile-time constants, they work as switch case labels and are inlined at each use. Related
 * texts are separate constants rather than variants of one: singular and multi-item wording,
 * titles and messages, and base and _reverse sort labels each have their own value, so a caller
 * chooses by naming the field. Several names, such as artist, genre and title, repeat constants in
 * R$id with unrelated values.
 */
package com.pelvidor.localplayer;

public abstract class R$string
{
    /**
     * The singular and multi-title queue messages form adjacent pairs:
     * about_to_add_title_to_playing_queue (2131886111) with about_to_add_x_titles_to_playing_queue
     * (2131886112), and added_title_to_playing_queue (2131886166) with
     * added_x_titles_to_playing_queue (2131886167).
     */
    public static final int about_to_add_title_to_playing_queue = 2131886111;
    public static final int about_to_add_x_titles_to_playing_queue = 2131886112;
    public static final int accent_color = 2131886113;
    public static final int access_not_granted = 2131886115;
    /**
     * action_add_to_favorites (2131886117) and action_remove_from_favorites (2131886140) are
     * separate constants far apart in value. The class also has action_toggle_favorite, at
     * 2131886161.
     */
    public static final int action_add_to_favorites = 2131886117;
    public static final int action_add_to_playing_queue = 2131886118;
    public static final int action_always_ask_for_confirmation = 2131886120;
    public static final int action_cycle_repeat = 2131886124;
    public static final int action_grant = 2131886131;
    /**
     * action_grid_size_land has no plain action_grid_size partner in this class, unlike R$id,
     * which has action_grid_size without the _land suffix.
     */
    public static final int action_grid_size_land = 2131886133;
    public static final int action_new_playlist = 2131886134;
    /**
     * action_next, action_play, action_play_next and action_play_pause run consecutively from
     * 2131886135 to 2131886138, followed by action_previous at 2131886139. The R$id counterpart of
     * action_previous is named action_prev.
     */
    public static final int action_next = 2131886135;
    public static final int action_play = 2131886136;
    public static final int action_play_next = 2131886137;
    public static final int action_play_pause = 2131886138;
    public static final int action_previous = 2131886139;
    public static final int action_remove_from_favorites = 2131886140;
    public static final int action_scan = 2131886145;
    public static final int action_set = 2131886148;
    public static final int action_settings = 2131886151;
    public static final int action_show_lyrics = 2131886153;
    public static final int action_shuffle_all = 2131886155;
    public static final int action_sleep_timer = 2131886158;
    public static final int action_tag_editor = 2131886160;
    public static final int action_toggle_favorite = 2131886161;
    public static final int action_toggle_shuffle = 2131886162;
    public static final int add_action = 2131886164;
    public static final int add_playlist_title = 2131886165;
    public static final int added_title_to_playing_queue = 2131886166;
    public static final int added_x_titles_to_playing_queue = 2131886167;
    /**
     * album is 2131886176 and albums is 2131886180, with album_artist and album_or_artist_empty
     * between them. artist (2131886216) and artists (2131886218) likewise skip a value.
     */
    public static final int album = 2131886176;
    public static final int album_artist = 2131886177;
    public static final int album_or_artist_empty = 2131886179;
    public static final int albums = 2131886180;
    public static final int android13_storage_perm_error = 2131886189;
    public static final int app_name = 2131886193;
    /**
     * The three app_shortcut_ short labels run from 2131886195 to 2131886197. The matching
     * R$drawable icons, 2131231331 to 2131231333, follow the same last_added, shuffle_all,
     * top_tracks order.
     */
    public static final int app_shortcut_last_added_short = 2131886195;
    public static final int app_shortcut_shuffle_all_short = 2131886196;
    public static final int app_shortcut_top_tracks_short = 2131886197;
    public static final int artist = 2131886216;
    public static final int artists = 2131886218;
    public static final int audio_focus_denied = 2131886220;
    public static final int auto_limited_listing_subtitle = 2131886225;
    public static final int auto_limited_listing_title = 2131886226;
    public static final int biography_unavailable = 2131886235;
    /**
     * The theme name constants for black, dark, follow_system and light are spread across the
     * class (2131886237, 2131886363, 2131886500 and 2131886597). R$style's theme constants are a
     * separate set with their own values.
     */
    public static final int black_theme_name = 2131886237;
    public static final int blacklist = 2131886238;
    public static final int cancel_current_timer = 2131886273;
    public static final int card = 2131886278;
    public static final int clear_action = 2131886291;
    public static final int clear_blacklist = 2131886292;
    public static final int clear_playlist_title = 2131886294;
    public static final int clear_playlist_x = 2131886295;
    public static final int confirm_adding_duplicates = 2131886343;
    public static final int copied_device_info_to_clipboard = 2131886348;
    public static final int could_not_create_playlist = 2131886351;
    public static final int could_not_download_album_cover = 2131886352;
    public static final int could_not_scan_files = 2131886353;
    public static final int create_action = 2131886356;
    public static final int created_playlist_x = 2131886359;
    public static final int currently_listening_to_x_by_x = 2131886361;
    public static final int dark_theme_name = 2131886363;
    public static final int day = 2131886364;
    /**
     * From delete_playlist_title to deleting_songs, the delete_ constants run consecutively from
     * 2131886389 to 2131886398. They cover playlist and song titles in single and plural forms,
     * the single and x-count messages, and deleted_x_songs and deleting_songs. delete_action sits
     * apart, at 2131886386.
     */
    public static final int delete_action = 2131886386;
    public static final int delete_playlist_title = 2131886389;
    public static final int delete_playlist_x = 2131886390;
    public static final int delete_playlists_title = 2131886391;
    public static final int delete_song_title = 2131886392;
    public static final int delete_song_x = 2131886393;
    public static final int delete_songs_title = 2131886394;
    public static final int delete_x_playlists = 2131886395;
    public static final int delete_x_songs = 2131886396;
    public static final int deleted_x_songs = 2131886397;
    public static final int deleting_songs = 2131886398;
    public static final int device_info = 2131886400;
    public static final int dialog_ringtone_message = 2131886404;
    public static final int dialog_ringtone_title = 2131886405;
    /**
     * disc_number here (2131886407) and R$id.disc_number (2131296689) are different constants.
     */
    public static final int disc_number = 2131886407;
    public static final int do_you_want_to_clear_the_blacklist = 2131886409;
    public static final int do_you_want_to_remove_from_the_blacklist = 2131886410;
    public static final int download_from_last_fm = 2131886417;
    public static final int empty = 2131886446;
    public static final int error_no_app_for_intent = 2131886465;
    public static final int failed_restore_playing_queue = 2131886484;
    public static final int failed_to_save_playlist = 2131886485;
    public static final int favorites = 2131886490;
    public static final int flat = 2131886498;
    public static final int follow_system_theme_name = 2131886500;
    /**
     * genre and genres are adjacent (2131886506 and 2131886507), and so are history and
     * history_label (2131886528 and 2131886529).
     */
    public static final int genre = 2131886506;
    public static final int genres = 2131886507;
    public static final int history = 2131886528;
    public static final int history_label = 2131886529;
    /**
     * The idle_notification_ trio runs from 2131886531 to 2131886533. The playing_notification_
     * pair, at 2131886866 and 2131886867, has no _title member.
     */
    public static final int idle_notification_description = 2131886531;
    public static final int idle_notification_name = 2131886532;
    public static final int idle_notification_title = 2131886533;
    /**
     * imported_x_playlists and imported_x_skipped_x_playlists are adjacent, at 2131886535 and
     * 2131886536.
     */
    public static final int imported_x_playlists = 2131886535;
    public static final int imported_x_skipped_x_playlists = 2131886536;
    public static final int inserted_x_songs_into_playlist_x = 2131886538;
    /**
     * The label_ constants mostly run consecutively, from 2131886546 to 2131886551 and from
     * 2131886553 to 2131886556. label_bit_rate sits apart, at 2131886544.
     */
    public static final int label_bit_rate = 2131886544;
    public static final int label_date_added = 2131886546;
    public static final int label_date_modified = 2131886547;
    public static final int label_details = 2131886548;
    public static final int label_file_format = 2131886549;
    public static final int label_file_path = 2131886550;
    public static final int label_file_size = 2131886551;
    public static final int label_playing_queue = 2131886553;
    public static final int label_replay_gain = 2131886554;
    public static final int label_sampling_rate = 2131886555;
    public static final int label_track_length = 2131886556;
    public static final int last_added = 2131886559;
    public static final int library_categories = 2131886584;
    public static final int light_theme_name = 2131886597;
    public static final int listing_files = 2131886603;
    public static final int missing_webview_component = 2131886685;
    public static final int month = 2131886688;
    public static final int my_top_tracks = 2131886768;
    public static final int new_playlist_title = 2131886777;
    public static final int new_start_directory = 2131886778;
    public static final int no = 2131886790;
    /**
     * The no_ constants for albums, artists, audio_ID, equalizer, genres, playlists and songs are
     * not contiguous. They run from 2131886792 to 2131886794, then take 2131886796, 2131886797,
     * 2131886799 and 2131886801.
     */
    public static final int no_albums = 2131886792;
    public static final int no_artists = 2131886793;
    public static final int no_audio_ID = 2131886794;
    public static final int no_equalizer = 2131886796;
    public static final int no_genres = 2131886797;
    public static final int no_playlists = 2131886799;
    public static final int no_songs = 2131886801;
    public static final int not_listed_in_media_store = 2131886804;
    public static final int not_recently_played = 2131886805;
    public static final int nothing_to_scan = 2131886807;
    public static final int open_playing_queue_instruction = 2131886826;
    /**
     * past_X_days, _months, _weeks and _years run from 2131886833 to 2131886836. this_month,
     * this_week and this_year are 2131887096 to 2131887098, and today is 2131887102. day, week,
     * month and year are single constants elsewhere in the class.
     */
    public static final int past_X_days = 2131886833;
    public static final int past_X_months = 2131886834;
    public static final int past_X_weeks = 2131886835;
    public static final int past_X_years = 2131886836;
    public static final int permission_external_storage_denied = 2131886849;
    public static final int permissions_denied = 2131886850;
    public static final int pick_from_local_storage = 2131886858;
    public static final int playing_notification_description = 2131886866;
    public static final int playing_notification_name = 2131886867;
    /**
     * playlist_exists, playlist_is_empty, playlist_name_empty, playlists and playlists_label are
     * consecutive, from 2131886869 to 2131886873.
     */
    public static final int playlist_exists = 2131886869;
    public static final int playlist_is_empty = 2131886870;
    public static final int playlist_name_empty = 2131886871;
    public static final int playlists = 2131886872;
    public static final int playlists_label = 2131886873;
    public static final int pref_playlist_disabled = 2131886888;
    /**
     * Three rg constants are kept apart: pref_rg_disabled (2131886889), pref_summary_rg_preamp
     * (2131886903) and pref_title_rg_preamp (2131886925).
     */
    public static final int pref_rg_disabled = 2131886889;
    public static final int pref_summary_rg_preamp = 2131886903;
    public static final int pref_summary_whitelist = 2131886906;
    public static final int pref_title_enqueue_song_default_choice = 2131886915;
    /**
     * The interval titles are not adjacent: last_added is 2131886918, not_recently_played is
     * 2131886920 and recently_played is 2131886922, with the now_playing_screen title at
     * 2131886921 between them.
     */
    public static final int pref_title_last_added_interval = 2131886918;
    public static final int pref_title_not_recently_played_interval = 2131886920;
    public static final int pref_title_now_playing_screen_appearance = 2131886921;
    public static final int pref_title_recently_played_interval = 2131886922;
    public static final int pref_title_rg_preamp = 2131886925;
    public static final int primary_color = 2131886937;
    public static final int queue_label = 2131886943;
    public static final int rearrange_playing_queue_instruction = 2131886947;
    public static final int remove_action = 2131886951;
    public static final int remove_cover = 2131886953;
    public static final int remove_from_blacklist = 2131886954;
    /**
     * The remove_ playlist constants run consecutively from 2131886956 to 2131886959, in the order
     * single title, single message, multi title, multi message.
     */
    public static final int remove_song_from_playlist_title = 2131886956;
    public static final int remove_song_x_from_playlist = 2131886957;
    public static final int remove_songs_from_playlist_title = 2131886958;
    public static final int remove_x_songs_from_playlist = 2131886959;
    public static final int rename_action = 2131886961;
    public static final int rename_playlist_title = 2131886962;
    public static final int report_an_issue = 2131886965;
    public static final int reset_action = 2131886969;
    public static final int reset_discography = 2131886971;
    public static final int reset_discography_warning = 2131886972;
    /**
     * From saf_delete_failed to saf_guide_slide3_title, the saf_ constants run consecutively from
     * 2131886984 to 2131886993. Slide 1 has a _before_o description variant and slide 2 an
     * _android_r variant, and each variant is its own constant one above the base description.
     * saf_write_failed sits apart, at 2131886997.
     */
    public static final int saf_delete_failed = 2131886984;
    public static final int saf_error_uri = 2131886985;
    public static final int saf_guide_slide1_description = 2131886986;
    public static final int saf_guide_slide1_description_before_o = 2131886987;
    public static final int saf_guide_slide1_title = 2131886988;
    public static final int saf_guide_slide2_description = 2131886989;
    public static final int saf_guide_slide2_description_android_r = 2131886990;
    public static final int saf_guide_slide2_title = 2131886991;
    public static final int saf_guide_slide3_description = 2131886992;
    public static final int saf_guide_slide3_title = 2131886993;
    public static final int saf_write_failed = 2131886997;
    /**
     * saved_playlist_to (2131887000), saved_x_playlists_to_x (2131887002) and
     * saved_x_playlists_to_x_failed_to_save_x (2131887003) are three separate constants, the last
     * adjacent to the second.
     */
    public static final int saved_playlist_to = 2131887000;
    public static final int saved_x_playlists_to_x = 2131887002;
    public static final int saved_x_playlists_to_x_failed_to_save_x = 2131887003;
    public static final int saving_changes = 2131887004;
    public static final int scanned_files = 2131887005;
    /**
     * scanning_x_songs_finished and scanning_x_songs_in_progress are adjacent, at 2131887006 and
     * 2131887007, directly after scanned_files at 2131887005.
     */
    public static final int scanning_x_songs_finished = 2131887006;
    public static final int scanning_x_songs_in_progress = 2131887007;
    public static final int search_hint = 2131887011;
    public static final int skipped_songs = 2131887044;
    /**
     * sleep_timer_canceled and sleep_timer_set are adjacent (2131887051 and 2131887052), as are
     * snack_bar_action_undo and snack_bar_title_removed_song (2131887055 and 2131887056).
     */
    public static final int sleep_timer_canceled = 2131887051;
    public static final int sleep_timer_set = 2131887052;
    public static final int snack_bar_action_undo = 2131887055;
    public static final int snack_bar_title_removed_song = 2131887056;
    public static final int some_files_are_not_listed_in_the_media_store = 2131887057;
    public static final int song = 2131887058;
    public static final int songs = 2131887059;
    /**
     * The ten sort_order_ labels run consecutively from 2131887060 to 2131887069, with each
     * _reverse one above its base; for example, sort_order_name is 2131887066 and
     * sort_order_name_reverse is 2131887067. They share the key set of R$id's song sort ids, whose
     * values differ.
     */
    public static final int sort_order_album = 2131887060;
    public static final int sort_order_artist = 2131887061;
    public static final int sort_order_date_added = 2131887062;
    public static final int sort_order_date_added_reverse = 2131887063;
    public static final int sort_order_date_modified = 2131887064;
    public static final int sort_order_date_modified_reverse = 2131887065;
    public static final int sort_order_name = 2131887066;
    public static final int sort_order_name_reverse = 2131887067;
    public static final int sort_order_year = 2131887068;
    public static final int sort_order_year_reverse = 2131887069;
    public static final int the_audio_file = 2131887094;
    public static final int this_month = 2131887096;
    public static final int this_week = 2131887097;
    public static final int this_year = 2131887098;
    public static final int title = 2131887100;
    public static final int today = 2131887102;
    public static final int top_tracks_label = 2131887106;
    /**
     * track_number, transition_album_art and transition_artist_image run from 2131887109 to
     * 2131887111. R$id.track_number is 2131297549.
     */
    public static final int track_number = 2131887109;
    public static final int transition_album_art = 2131887110;
    public static final int transition_artist_image = 2131887111;
    public static final int unplayable_file = 2131887122;
    public static final int up_next = 2131887123;
    public static final int update_image = 2131887126;
    public static final int updating = 2131887129;
    public static final int web_search = 2131887149;
    public static final int week = 2131887151;
    public static final int welcome_to_Vinyl_music_player = 2131887153;
    public static final int what_do_you_want_to_share = 2131887154;
    public static final int wiki_unavailable = 2131887157;
    public static final int x_has_been_set_as_ringtone = 2131887161;
    public static final int x_selected = 2131887162;
    /**
     * From x_has_been_set_as_ringtone at 2131887161 to you_have_to_select_at_least_one_category at
     * 2131887166, the last six constants are consecutive, and year falls at 2131887163 among them.
     */
    public static final int year = 2131887163;
    public static final int yes = 2131887164;
    public static final int you_are_already_a_premium_user = 2131887165;
    public static final int you_have_to_select_at_least_one_category = 2131887166;
}
