/*
 * Holds one artist's chart fields and top songs. The Parcel constructor and writeToParcel move the
 * fields in one fixed order, with the songs written last as a typed list of MusicBean. The empty
 * constructor and the setters let Gson or other code fill it. Every chart figure is kept as a
 * String, as it was received.
 */
package com.dalretro.freeyoutubemusic.musicplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist with its chart data and top songs: Parcelable for extras, Gson for the artist cache.
 */
public class ArtistBean implements Parcelable {

    private String id;
    private String title;
    private String type;
    private String thumbnail;
    private String viewCount;
    /**
     * Kept as text, like viewCount and previousRanks. Nothing here parses or compares the ranks.
     */
    private String currentRanks;
    private String previousRanks;
    /**
     * Starts empty and non-null so the Parcel constructor has a list to fill.
     */
    private List<MusicBean> musicList = new ArrayList<>();

    public ArtistBean() {
    }


    /**
     * Reads in the same order writeToParcel writes. A change on one side alone breaks reading for
     * every later field.
     */
    protected ArtistBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
        thumbnail = in.readString();
        viewCount = in.readString();
        currentRanks = in.readString();
        previousRanks = in.readString();
        // Fills the list made by the field initialiser with MusicBean objects built by
        // MusicBean.CREATOR.
        in.readTypedList(musicList, MusicBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(thumbnail);
        dest.writeString(viewCount);
        dest.writeString(currentRanks);
        dest.writeString(previousRanks);
        // Each song is written through MusicBean.writeToParcel, so a song field missing there is
        // also lost here.
        dest.writeTypedList(musicList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArtistBean> CREATOR = new Creator<ArtistBean>() {
        @Override
        public ArtistBean createFromParcel(Parcel in) {
            return new ArtistBean(in);
        }

        @Override
        public ArtistBean[] newArray(int size) {
            return new ArtistBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCurrentRanks() {
        return currentRanks;
    }

    public void setCurrentRanks(String currentRanks) {
        this.currentRanks = currentRanks;
    }

    public String getPreviousRanks() {
        return previousRanks;
    }

    public void setPreviousRanks(String previousRanks) {
        this.previousRanks = previousRanks;
    }

    public List<MusicBean> getMusicList() {
        return musicList;
    }

    /**
     * Replaces the list object itself. Changes the caller later makes to its list show up in this
     * bean.
     */
    public void setMusicList(List<MusicBean> musicList) {
        this.musicList = musicList;
    }


}
