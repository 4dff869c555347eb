/*
 * Mutable record of a playlist's name, thumbnail, creation date and type. The no-argument
 * constructor leaves every field null, and setters fill the fields later.
 */
package com.dalretro.freeyoutubemusic.musicplayer.database.cloudstore.bean;

import java.util.Date;

public class UserPlaylist {
    private String mPlaylistName;
    private String mThumbnail;
    /**
     * The Date is kept by reference: the constructor, getter and setter don't copy it, so mutating
     * a returned Date changes this playlist.
     */
    private Date mCreateDate;
    private String mType;

    public UserPlaylist() {

    }

    public UserPlaylist(String playlistName, String thumbnail, Date createDate, String type) {
        this.mPlaylistName = playlistName;
        this.mThumbnail = thumbnail;
        this.mCreateDate = createDate;
        this.mType = type;
    }

    public String getPlaylistName() {
        return mPlaylistName;
    }

    public void setPlaylistName(String playlistName) {
        this.mPlaylistName = playlistName;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.mThumbnail = thumbnail;
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date createDate) {
        this.mCreateDate = createDate;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
