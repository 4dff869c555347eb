package com.pelvidor.localplayer.lastfm.rest.model;

import com.google.gson.annotations.Expose;

/**
 * Gson holder for one artist object that getArtist returns. Artist declares no fields.
 */
public class LastFmArtist {

    @Expose
    private Artist artist;

    public Artist getArtist() {
        return artist;
    }

    public static class Artist {
    }
}
