/*
 * Declares int constants whose values rise strictly in declaration order from 2131296324 to
 * 2131297657, so every value is distinct and lies between R$drawable's highest and R$integer's
 * lowest values. Each is a compile-time constant, so it can serve as a switch case label and its
 * number is inlined at every use site. Many names here also appear in R$layout or R$string with
 * different values, so the class qualifier decides which constant a caller gets. Values skip
 * numbers in places, so one constant can be computed from a neighbour only where the shown values
 * confirm the step.
 */
package com.pelvidor.localplayer;

public abstract class R$id
{
    /**
     * action_add_to_current_playing and action_add_to_playlist are adjacent, at 2131296324 and
     * 2131296325.
     */
    public static final int action_add_to_current_playing = 2131296324;
    public static final int action_add_to_playlist = 2131296325;
    /**
     * Among the album sort ids, each _reverse id is its base id plus one; for example,
     * action_album_sort_order_date_added is 2131296327 and its _reverse is 2131296328. The artist
     * key (2131296326) has no _reverse partner in this group.
     */
    public static final int action_album_sort_order_artist = 2131296326;
    public static final int action_album_sort_order_date_added = 2131296327;
    public static final int action_album_sort_order_date_added_reverse = 2131296328;
    public static final int action_album_sort_order_date_modified = 2131296329;
    public static final int action_album_sort_order_date_modified_reverse = 2131296330;
    public static final int action_album_sort_order_name = 2131296331;
    public static final int action_album_sort_order_name_reverse = 2131296332;
    public static final int action_album_sort_order_year = 2131296333;
    public static final int action_album_sort_order_year_reverse = 2131296334;
    /**
     * The artist sort ids cover only date_modified and name, each with a _reverse partner one
     * higher (2131296335 and 2131296336, then 2131296337 and 2131296338). The values then skip
     * 2131296339 to 2131296345 before action_biography.
     */
    public static final int action_artist_sort_order_date_modified = 2131296335;
    public static final int action_artist_sort_order_date_modified_reverse = 2131296336;
    public static final int action_artist_sort_order_name = 2131296337;
    public static final int action_artist_sort_order_name_reverse = 2131296338;
    public static final int action_biography = 2131296346;
    public static final int action_clear_playing_queue = 2131296347;
    public static final int action_clear_playlist = 2131296348;
    public static final int action_colored_footers = 2131296349;
    public static final int action_delete_from_device = 2131296352;
    public static final int action_delete_playlist = 2131296353;
    public static final int action_details = 2131296354;
    public static final int action_equalizer = 2131296356;
    public static final int action_fav = 2131296357;
    /**
     * The file sort ids mirror the artist set: date_modified and name, each with a _reverse
     * partner one higher, running from 2131296358 to 2131296361.
     */
    public static final int action_file_sort_order_date_modified = 2131296358;
    public static final int action_file_sort_order_date_modified_reverse = 2131296359;
    public static final int action_file_sort_order_name = 2131296360;
    public static final int action_file_sort_order_name_reverse = 2131296361;
    public static final int action_go_to_album = 2131296362;
    public static final int action_go_to_artist = 2131296363;
    public static final int action_go_to_start_directory = 2131296364;
    /**
     * action_grid_size is 2131296365, and action_grid_size_1 through _8 follow as 2131296366 to
     * 2131296373. With the values as written, _n equals action_grid_size plus n; for example, _5
     * is 2131296365 + 5 = 2131296370. Nothing in the class enforces that spacing.
     */
    public static final int action_grid_size = 2131296365;
    public static final int action_grid_size_1 = 2131296366;
    public static final int action_grid_size_2 = 2131296367;
    public static final int action_grid_size_3 = 2131296368;
    public static final int action_grid_size_4 = 2131296369;
    public static final int action_grid_size_5 = 2131296370;
    public static final int action_grid_size_6 = 2131296371;
    public static final int action_grid_size_7 = 2131296372;
    public static final int action_grid_size_8 = 2131296373;
    public static final int action_multi_select_adapter_check_all = 2131296380;
    public static final int action_new_playlist = 2131296381;
    /**
     * action_next, action_play, action_play_next and action_play_pause share names with R$string
     * constants that hold other values; for example, R$string.action_next is 2131886135, not
     * 2131296382. The previous-track id is named action_prev here but action_previous in R$string.
     */
    public static final int action_next = 2131296382;
    public static final int action_play = 2131296383;
    public static final int action_play_next = 2131296384;
    public static final int action_play_pause = 2131296385;
    public static final int action_playlist_settings = 2131296386;
    public static final int action_prev = 2131296387;
    public static final int action_remove_from_playing_queue = 2131296388;
    public static final int action_remove_from_playlist = 2131296389;
    public static final int action_rename_playlist = 2131296390;
    public static final int action_reset_artist_image = 2131296391;
    public static final int action_reset_discography = 2131296392;
    public static final int action_save_playing_queue = 2131296393;
    public static final int action_save_playlist = 2131296394;
    /**
     * action_scan, action_show_lyrics, action_shuffle_all, action_sleep_timer, action_tag_editor
     * and action_toggle_favorite also exist in R$string with unrelated values; for example,
     * R$string.action_scan is 2131886145.
     */
    public static final int action_scan = 2131296395;
    public static final int action_search = 2131296396;
    public static final int action_set_artist_image = 2131296397;
    public static final int action_set_as_ringtone = 2131296398;
    public static final int action_set_as_start_directory = 2131296399;
    public static final int action_share = 2131296400;
    public static final int action_show_lyrics = 2131296401;
    public static final int action_shuffle_album = 2131296402;
    public static final int action_shuffle_all = 2131296403;
    public static final int action_shuffle_artist = 2131296404;
    public static final int action_shuffle_genre = 2131296405;
    public static final int action_shuffle_playlist = 2131296406;
    public static final int action_sleep_timer = 2131296407;
    /**
     * The song sort ids cover the most keys: album and artist without a reverse form, then
     * date_added, date_modified, name and year, each with a _reverse one higher. The ten values
     * run consecutively from 2131296408 to 2131296417.
     */
    public static final int action_song_sort_order_album = 2131296408;
    public static final int action_song_sort_order_artist = 2131296409;
    public static final int action_song_sort_order_date_added = 2131296410;
    public static final int action_song_sort_order_date_added_reverse = 2131296411;
    public static final int action_song_sort_order_date_modified = 2131296412;
    public static final int action_song_sort_order_date_modified_reverse = 2131296413;
    public static final int action_song_sort_order_name = 2131296414;
    public static final int action_song_sort_order_name_reverse = 2131296415;
    public static final int action_song_sort_order_year = 2131296416;
    public static final int action_song_sort_order_year_reverse = 2131296417;
    /**
     * action_sort_order is 2131296418, and after action_tag_editor at 2131296419 the values jump
     * to 2131296421 for action_toggle_favorite.
     */
    public static final int action_sort_order = 2131296418;
    public static final int action_tag_editor = 2131296419;
    public static final int action_toggle_favorite = 2131296421;
    public static final int action_wiki = 2131296422;
    public static final int ad_container = 2131296426;
    public static final int air_textDeviceInfo = 2131296443;
    /**
     * album_artist shares its name with R$string.album_artist, which is 2131886177.
     */
    public static final int album_artist = 2131296444;
    /**
     * Two icon and text pairs are adjacent: album_count_icon and album_count_text (2131296445 and
     * 2131296446), and album_year_icon and album_year_text (2131296448 and 2131296449).
     */
    public static final int album_count_icon = 2131296445;
    public static final int album_count_text = 2131296446;
    public static final int album_cover_container = 2131296447;
    public static final int album_year_icon = 2131296448;
    public static final int album_year_text = 2131296449;
    public static final int app_version = 2131296467;
    /**
     * app_widget_big, _card, _classic and _small run from 2131296468 to 2131296471 and are
     * distinct from the R$layout constants of the same names, which run from 2131492941 to
     * 2131492944.
     */
    public static final int app_widget_big = 2131296468;
    public static final int app_widget_card = 2131296469;
    public static final int app_widget_classic = 2131296470;
    public static final int app_widget_small = 2131296471;
    public static final int appbar = 2131296472;
    /**
     * artist matches R$string.artist by name but not by value. artist_icon (2131296494) and
     * artist_text (2131296496) are split by artist_scrollview.
     */
    public static final int artist = 2131296493;
    public static final int artist_icon = 2131296494;
    public static final int artist_scrollview = 2131296495;
    public static final int artist_text = 2131296496;
    public static final int bread_crumbs = 2131296530;
    public static final int bug_report_card_device_info = 2131296559;
    public static final int bug_report_card_report = 2131296560;
    public static final int buttonList = 2131296562;
    /**
     * button_next, button_prev, button_send and button_toggle_play_pause run consecutively from
     * 2131296564 to 2131296567.
     */
    public static final int button_next = 2131296564;
    public static final int button_prev = 2131296565;
    public static final int button_send = 2131296566;
    public static final int button_toggle_play_pause = 2131296567;
    public static final int cab_holder = 2131296568;
    /**
     * The four card_ ids run consecutively from 2131296576 to 2131296579.
     */
    public static final int card_about_app = 2131296576;
    public static final int card_content = 2131296577;
    public static final int card_contributors = 2131296578;
    public static final int card_support_development = 2131296579;
    public static final int changelog = 2131296593;
    public static final int checkbox = 2131296596;
    public static final int color_background = 2131296616;
    public static final int container = 2131296631;
    public static final int content = 2131296634;
    public static final int content_container = 2131296636;
    public static final int content_frame = 2131296637;
    public static final int cover_container = 2131296649;
    public static final int current_song = 2131296653;
    /**
     * disc_number also exists in R$string, at 2131886407.
     */
    public static final int disc_number = 2131296689;
    public static final int discography_info = 2131296690;
    public static final int drag_view = 2131296703;
    public static final int draggable_area = 2131296704;
    public static final int drawer_content_container = 2131296705;
    public static final int dummy_fab = 2131296708;
    /**
     * duration_icon is 2131296711 but duration_text is 2131296713, so unlike the album pairs these
     * two are not adjacent.
     */
    public static final int duration_icon = 2131296711;
    public static final int duration_text = 2131296713;
    public static final int editables = 2131296724;
    public static final int filesystem_info = 2131296745;
    public static final int fork_on_github = 2131296760;
    public static final int fragment_container = 2131296762;
    /**
     * genre has a namesake in R$string.genre, at 2131886506.
     */
    public static final int genre = 2131296769;
    public static final int header = 2131296788;
    public static final int header_overlay = 2131296789;
    /**
     * The icon_ ids have gaps. icon_bug_report (2131296804) and icon_changelog (2131296805) are
     * adjacent, but github, info, intro, licenses and rate sit at 2131296807, 2131296809,
     * 2131296810, 2131296811 and 2131296813.
     */
    public static final int icon_bug_report = 2131296804;
    public static final int icon_changelog = 2131296805;
    public static final int icon_github = 2131296807;
    public static final int icon_info = 2131296809;
    public static final int icon_intro = 2131296810;
    public static final int icon_licenses = 2131296811;
    public static final int icon_rate = 2131296813;
    public static final int image = 2131296817;
    public static final int imageBorderTheme = 2131296818;
    public static final int image_container = 2131296832;
    public static final int image_text = 2131296833;
    public static final int intro = 2131296847;
    /**
     * label_with_rg and label_without_rg are adjacent (2131296891 and 2131296892), as are
     * seekbar_with_rg and seekbar_without_rg further down (2131297384 and 2131297385).
     */
    public static final int label_with_rg = 2131296891;
    public static final int label_without_rg = 2131296892;
    public static final int licenses = 2131296903;
    public static final int list = 2131296908;
    public static final int lyrics = 2131296945;
    public static final int markdown_view = 2131296949;
    public static final int media_titles = 2131297013;
    /**
     * menu is an int field of this class and has no relation by value to the R$menu class or its
     * constants.
     */
    public static final int menu = 2131297015;
    /**
     * The four mini_player_ ids are consecutive, from 2131297040 to 2131297043.
     */
    public static final int mini_player_fragment = 2131297040;
    public static final int mini_player_image = 2131297041;
    public static final int mini_player_play_pause_button = 2131297042;
    public static final int mini_player_title = 2131297043;
    /**
     * The four nav_ ids are consecutive, from 2131297100 to 2131297103.
     */
    public static final int nav_about = 2131297100;
    public static final int nav_folders = 2131297101;
    public static final int nav_library = 2131297102;
    public static final int nav_settings = 2131297103;
    public static final int navigation_view = 2131297117;
    public static final int no_ads = 2131297142;
    public static final int now_playing_screen_view_pager = 2131297153;
    public static final int observableScrollView = 2131297154;
    public static final int page_indicator = 2131297185;
    public static final int pager = 2131297186;
    public static final int palette_color_container = 2131297187;
    public static final int play_pause_fab = 2131297209;
    public static final int playback_controls_fragment = 2131297211;
    /**
     * The player_ ids are not contiguous at first (2131297213, 2131297214, 2131297216,
     * 2131297218). From player_fragment_container at 2131297220 through player_toolbar at
     * 2131297241, each value is one above the previous.
     */
    public static final int player_album_cover_fragment = 2131297213;
    public static final int player_album_cover_viewpager = 2131297214;
    public static final int player_content = 2131297216;
    public static final int player_favorite_icon = 2131297218;
    public static final int player_fragment_container = 2131297220;
    public static final int player_image = 2131297221;
    public static final int player_lyrics = 2131297222;
    public static final int player_lyrics_line1 = 2131297223;
    public static final int player_lyrics_line2 = 2131297224;
    public static final int player_media_controller_container = 2131297225;
    public static final int player_next_button = 2131297226;
    public static final int player_panel = 2131297227;
    public static final int player_panel_content = 2131297228;
    /**
     * player_play_pause__button has a double underscore and must be referenced with exactly that
     * spelling; player_play_pause_fab follows at 2131297230.
     */
    public static final int player_play_pause__button = 2131297229;
    public static final int player_play_pause_fab = 2131297230;
    public static final int player_prev_button = 2131297231;
    public static final int player_progress_slider = 2131297232;
    public static final int player_queue_sub_header = 2131297233;
    public static final int player_recycler_view = 2131297234;
    public static final int player_repeat_button = 2131297235;
    public static final int player_shuffle_button = 2131297236;
    public static final int player_sliding_layout = 2131297237;
    public static final int player_song_current_progress = 2131297238;
    public static final int player_song_total_time = 2131297239;
    public static final int player_status_bar = 2131297240;
    public static final int player_toolbar = 2131297241;
    public static final int playing_queue_card = 2131297243;
    public static final int progress_bar = 2131297262;
    public static final int rate_on_google_play = 2131297281;
    /**
     * recycler_view (2131297298) and player_recycler_view (2131297234) are separate constants, so
     * the prefix decides which one is used.
     */
    public static final int recycler_view = 2131297298;
    public static final int report_bugs = 2131297301;
    public static final int root = 2131297339;
    /**
     * search is an id here, while R$menu has menu_search and R$string has search_hint, each with
     * its own value.
     */
    public static final int search = 2131297363;
    public static final int seek_arc = 2131297380;
    public static final int seekbar_with_rg = 2131297384;
    public static final int seekbar_without_rg = 2131297385;
    public static final int separator = 2131297390;
    public static final int short_separator = 2131297399;
    public static final int should_finish_last_song = 2131297401;
    public static final int sliding_panel = 2131297415;
    /**
     * song_count_icon and song_count_text are adjacent, at 2131297421 and 2131297422.
     */
    public static final int song_count_icon = 2131297421;
    public static final int song_count_text = 2131297422;
    public static final int song_view = 2131297424;
    public static final int status_bar = 2131297452;
    public static final int tabs = 2131297473;
    /**
     * text and text2 are adjacent (2131297487 and 2131297488), and title, title1 and title2 run
     * from 2131297527 to 2131297529. R$string also declares title, at 2131887100.
     */
    public static final int text = 2131297487;
    public static final int text2 = 2131297488;
    public static final int text_scrollview = 2131297509;
    public static final int text_separator = 2131297510;
    public static final int timer_display = 2131297526;
    public static final int title = 2131297527;
    public static final int title1 = 2131297528;
    public static final int title2 = 2131297529;
    public static final int title_scrollview = 2131297531;
    public static final int toolbar = 2131297536;
    public static final int toolbar_container = 2131297537;
    public static final int touch_intercept_framelayout = 2131297547;
    /**
     * track_number and year, below, both have R$string namesakes with the values 2131887109 and
     * 2131887163.
     */
    public static final int track_number = 2131297549;
    public static final int unit_display_min = 2131297616;
    public static final int view_contributors = 2131297629;
    public static final int year = 2131297657;
}
