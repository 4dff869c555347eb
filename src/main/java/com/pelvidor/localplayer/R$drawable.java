/*
 * Declares fifty-one int constants whose values rise strictly from 2131231035 to 2131231788, so
 * each is distinct, each lies above every R$dimen value and each lies below every R$id value.
 * Several names form families that differ only by a size or circle suffix. These are separate
 * constants with their own values, so moving a caller from one variant to another means naming a
 * different field, not adjusting a number. As compile-time constants they are inlined at each use
 * and may serve as switch case labels.
 */
package com.pelvidor.localplayer;

public abstract class R$drawable
{
    /**
     * default_album_art and default_artist_image are adjacent, at 2131231035 and 2131231036.
     */
    public static final int default_album_art = 2131231035;
    public static final int default_artist_image = 2131231036;
    public static final int ic_access_time_white_24dp = 2131231325;
    public static final int ic_album_white_24dp = 2131231329;
    /**
     * The four ic_app_shortcut_ constants run consecutively from 2131231330 to 2131231333, with
     * background first and then last_added, shuffle_all and top_tracks.
     */
    public static final int ic_app_shortcut_background = 2131231330;
    public static final int ic_app_shortcut_last_added = 2131231331;
    public static final int ic_app_shortcut_shuffle_all = 2131231332;
    public static final int ic_app_shortcut_top_tracks = 2131231333;
    public static final int ic_bookmark_music_white_24dp = 2131231343;
    public static final int ic_close_white_24dp = 2131231363;
    public static final int ic_comment_text_outline_white_24dp = 2131231365;
    public static final int ic_drag_vertical_material_white_24dp = 2131231374;
    /**
     * The favorite icons come in uneven pairs. The border form has 24dp (2131231389) and
     * nocircle_48dp (2131231390), while the filled form has 24dp (2131231393) and circle_48dp
     * (2131231394), so neither form has both 48dp variants.
     */
    public static final int ic_favorite_border_white_24dp = 2131231389;
    public static final int ic_favorite_border_white_nocircle_48dp = 2131231390;
    public static final int ic_favorite_white_24dp = 2131231393;
    public static final int ic_favorite_white_circle_48dp = 2131231394;
    public static final int ic_file_music_white_24dp = 2131231398;
    public static final int ic_folder_white_24dp = 2131231399;
    public static final int ic_library_add_white_24dp = 2131231419;
    public static final int ic_menu_white_24dp = 2131231434;
    public static final int ic_no_ads1 = 2131231455;
    public static final int ic_notification = 2131231458;
    public static final int ic_pause_white_24dp = 2131231466;
    public static final int ic_people_white_24dp = 2131231467;
    public static final int ic_play_arrow_white_24dp = 2131231474;
    public static final int ic_playlist_play_white_24dp = 2131231490;
    public static final int ic_pro1 = 2131231496;
    public static final int ic_queue_music_white_24dp = 2131231499;
    public static final int ic_redo_white_24dp = 2131231503;
    /**
     * Repeat-one has only the 24dp and circle_48dp forms, at 2131231506 and 2131231507. Plain
     * repeat, below, also has a nocircle_48dp form at 2131231510.
     */
    public static final int ic_repeat_one_white_24dp = 2131231506;
    public static final int ic_repeat_one_white_circle_48dp = 2131231507;
    public static final int ic_repeat_white_24dp = 2131231508;
    public static final int ic_repeat_white_circle_48dp = 2131231509;
    public static final int ic_repeat_white_nocircle_48dp = 2131231510;
    /**
     * Shuffle has all three forms (24dp, circle_48dp and nocircle_48dp) at the consecutive values
     * 2131231536 to 2131231538. ic_skip_next and ic_skip_previous follow at 2131231539 and
     * 2131231540.
     */
    public static final int ic_shuffle_white_24dp = 2131231536;
    public static final int ic_shuffle_white_circle_48dp = 2131231537;
    public static final int ic_shuffle_white_nocircle_48dp = 2131231538;
    public static final int ic_skip_next_white_24dp = 2131231539;
    public static final int ic_skip_previous_white_24dp = 2131231540;
    public static final int ic_timer_white_24dp = 2131231554;
    public static final int ic_trending_up_white_24dp = 2131231562;
    public static final int ic_watch_later_white_24dp = 2131231566;
    public static final int icon_web = 2131231573;
    /**
     * np_card and np_flat are adjacent, at 2131231720 and 2131231721.
     */
    public static final int np_card = 2131231720;
    public static final int np_flat = 2131231721;
    /**
     * The three saf_guide_ images run from 2131231752 to 2131231754, matching in number the three
     * saf_guide_slide title constants in R$string.
     */
    public static final int saf_guide_1 = 2131231752;
    public static final int saf_guide_2 = 2131231753;
    public static final int saf_guide_3 = 2131231754;
    public static final int scrollbar_vertical_thumb = 2131231755;
    /**
     * tutorial_queue_swipe_up and tutorial_rearrange_queue close the class at 2131231787 and
     * 2131231788, well above scrollbar_vertical_thumb at 2131231755.
     */
    public static final int tutorial_queue_swipe_up = 2131231787;
    public static final int tutorial_rearrange_queue = 2131231788;
}
