/*
 * Holds the sections of a discover screen as plain data: one banner plus seven lists, six of
 * playlists and one of music items. Each section is read and replaced through its own getter and
 * setter pair. The getters hand back the live lists rather than copies, so a caller that adds to a
 * returned list changes this object.
 */
package com.dalretro.freeyoutubemusic.musicplayer.module;

import java.util.ArrayList;
import java.util.List;

public class DiscoverModule {
    /**
     * Starts as a new HomeBanner whose own fields are still null, so callers get a banner object
     * but must still check its contents.
     */
    HomeBanner home_banner = new HomeBanner();
    /**
     * Every list field starts empty, so its getter returns an empty list rather than null until a
     * setter replaces it. Passing null to a setter makes the matching getter return null.
     */
    List<PlaylistBean> top_country = new ArrayList<PlaylistBean>();
    List<PlaylistBean> spotlight_square = new ArrayList<PlaylistBean>();
    List<PlaylistBean> genres = new ArrayList<PlaylistBean>();
    List<PlaylistBean> artist = new ArrayList<PlaylistBean>();
    List<PlaylistBean> topcharts = new ArrayList<PlaylistBean>();
    List<PlaylistBean> mood = new ArrayList<PlaylistBean>();

    List<MusicBean> latest_music = new ArrayList<MusicBean>();

    public List<PlaylistBean> getMood() {
        return mood;
    }

    public void setMood(List<PlaylistBean> mood) {
        this.mood = mood;
    }

    public List<PlaylistBean> getTopcharts() {
        return topcharts;
    }

    public void setTopcharts(List<PlaylistBean> topcharts) {
        this.topcharts = topcharts;
    }

    public HomeBanner getHome_banner() {
        return home_banner;
    }

    public void setHome_banner(HomeBanner home_banner) {
        this.home_banner = home_banner;
    }

    public List<PlaylistBean> getArtist() {
        return artist;
    }

    public void setArtist(List<PlaylistBean> artist) {
        this.artist = artist;
    }

    public List<PlaylistBean> getTop_country() {
        return top_country;
    }

    public void setTop_country(List<PlaylistBean> top_country) {
        this.top_country = top_country;
    }

    public List<PlaylistBean> getSpotlight_square() {
        return spotlight_square;
    }

    public void setSpotlight_square(List<PlaylistBean> spotlight_square) {
        this.spotlight_square = spotlight_square;
    }

    public List<PlaylistBean> getGenres() {
        return genres;
    }

    public void setGenres(List<PlaylistBean> genres) {
        this.genres = genres;
    }

    public List<MusicBean> getLatest_music() {
        return latest_music;
    }

    public void setLatest_music(List<MusicBean> latest_music) {
        this.latest_music = latest_music;
    }
}
