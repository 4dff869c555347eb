package com.pelvidor.localplayer.lastfm.rest.model;

import com.google.gson.annotations.Expose;

/**
 * Gson holder for one album object that getAlbum returns. Album declares no fields.
 */
public class LastFmAlbum {

    @Expose
    private Album album;

    public Album getAlbum() {
        return album;
    }

    public static class Album {
    }
}
