/*
 * Carries one playlist tile between screens and holds it after deserialisation. The Parcel
 * constructor and writeToParcel move the six fields in one fixed order. The empty constructor and
 * the setters let a deserialiser fill the fields one at a time.
 */
package com.dalretro.freeyoutubemusic.musicplayer.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist tile: a channel's playlist from the Data API, or a Firestore playlist document
 * (fields title, thumbnail, playlistId, channelTitle, rank, videoListId).
 */
public class HomePlaylist implements Parcelable {
    private String title;
    private String thumbnail;
    private String playlistId;
    private String channelTitle;
    /**
     * Boxed so that a missing rank stays null and is not read as 0.
     */
    private Integer rank;
    /**
     * May be null. The parcel keeps a null list as null rather than turning it into an empty one.
     */
    private List<String> videoListId;

    public HomePlaylist() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Moving or adding a field on
     * one side alone shifts every later value into the wrong field.
     */
    protected HomePlaylist(Parcel in) {
        title = in.readString();
        thumbnail = in.readString();
        playlistId = in.readString();
        channelTitle = in.readString();
        // readValue pairs with writeValue, so a null rank comes back as null. Given the class
        // loader, it reads the Integer back.
        rank = (Integer) in.readValue(Integer.class.getClassLoader());
        // Returns null when a null list was written, and a new ArrayList otherwise.
        videoListId = in.createStringArrayList();
    }

    public static final Creator<HomePlaylist> CREATOR = new Creator<HomePlaylist>() {
        @Override
        public HomePlaylist createFromParcel(Parcel in) {
            return new HomePlaylist(in);
        }

        @Override
        public HomePlaylist[] newArray(int size) {
            return new HomePlaylist[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(playlistId);
        dest.writeString(channelTitle);
        // writeValue writes a type tag before the value, which lets a null Integer survive the
        // round trip.
        dest.writeValue(rank);
        dest.writeStringList(videoListId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getThumbnail() { return thumbnail; }

    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }

    public String getPlaylistId() { return playlistId; }

    public void setPlaylistId(String playlistId) { this.playlistId = playlistId; }

    public String getChannelTitle() { return channelTitle; }

    public void setChannelTitle(String channelTitle) { this.channelTitle = channelTitle; }

    public Integer getRank() { return rank; }

    public void setRank(Integer rank) { this.rank = rank; }

    public List<String> getVideoListId() { return videoListId; }

    public void setVideoListId(List<String> videoListId) { this.videoListId = videoListId; }
}
