/*
 * Declares int constants whose values rise strictly from 2131623944 to 2131623965, so each is
 * unique within the class and usable as a switch case label.
 */
package com.pelvidor.localplayer;

public abstract class R$menu
{
    public static final int menu_album_detail = 2131623944;
    public static final int menu_artist_detail = 2131623945;
    public static final int menu_cannot_delete_single_songs_playlist_songs_selection = 2131623946;
    public static final int menu_folders = 2131623948;
    public static final int menu_genre_detail = 2131623949;
    /**
     * The menu_item_ constants, from menu_item_cannot_delete_single_songs_playlist_song to
     * menu_item_song, run consecutively from 2131623950 to 2131623957.
     */
    public static final int menu_item_cannot_delete_single_songs_playlist_song = 2131623950;
    public static final int menu_item_directory = 2131623951;
    public static final int menu_item_file = 2131623952;
    public static final int menu_item_playing_queue_song = 2131623953;
    public static final int menu_item_playlist = 2131623954;
    public static final int menu_item_playlist_song = 2131623955;
    public static final int menu_item_smart_playlist = 2131623956;
    public static final int menu_item_song = 2131623957;
    public static final int menu_main = 2131623958;
    public static final int menu_media_selection = 2131623959;
    public static final int menu_player = 2131623960;
    public static final int menu_playlist_detail = 2131623961;
    /**
     * menu_playlists_selection and menu_playlists_songs_selection are adjacent. They are distinct
     * from menu_media_selection (2131623959) and
     * menu_cannot_delete_single_songs_playlist_songs_selection (2131623946).
     */
    public static final int menu_playlists_selection = 2131623962;
    public static final int menu_playlists_songs_selection = 2131623963;
    public static final int menu_search = 2131623964;
    public static final int menu_smart_playlist_detail = 2131623965;
}
