package com.dalretro.freeyoutubemusic.musicplayer.database.cloudstore.bean;

import java.util.Date;

/**
 * Playlist bean with a name, thumbnail, creation date and type.
 */
public class UserPlaylist {
    private String mPlaylistName;
    private String mThumbnail;
    private Date mCreateDate;
    private String mType;

    /**
     * Leaves all four fields null until the setters run.
     */
    public UserPlaylist() {

    }

    /**
     * The Date reference is stored as given, so later changes to it by the caller show here too.
     */
    public UserPlaylist(String mPlaylistName, String mThumbnail, Date mCreateDate, String mType) {
        this.mPlaylistName = mPlaylistName;
        this.mThumbnail = mThumbnail;
        this.mCreateDate = mCreateDate;
        this.mType = mType;
    }

    public String getPlaylistName() {
        return mPlaylistName;
    }

    public void setPlaylistName(String mPlaylistName) {
        this.mPlaylistName = mPlaylistName;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String mThumbnail) {
        this.mThumbnail = mThumbnail;
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}
