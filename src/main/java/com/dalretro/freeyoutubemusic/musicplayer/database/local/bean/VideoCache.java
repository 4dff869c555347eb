/*
 * Holds one saved song row: the song's display fields, the folder it belongs to and a database id.
 * VideoCacheDao creates it with the no-argument constructor and fills it through the setters when
 * reading rows. It reads it back through the getters when binding an insert or update. The
 * MusicBean constructor turns a song from the rest of the app into a row ready to be given a
 * folder.
 */
package com.dalretro.freeyoutubemusic.musicplayer.database.local.bean;

import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

/**
 * A song saved in a folder (table VIDEO_CACHE): the folder it belongs to and what the song rows show.
 */
public class VideoCache {

    /**
     * Null until the row is inserted. A null id lets the AUTOINCREMENT column pick one, and
     * VideoCacheDao then writes the new row id back here.
     */
    private Long id;
    private String mFolderId;
    private String mVideoId;
    private String title;
    private String thumbnails;
    private String channelTitle;
    private String duration;
    private String viewCount;

    /**
     * Copies only the song fields, so id and mFolderId stay null; set mFolderId before inserting
     * or the row is stored with no folder.
     */
    public VideoCache(MusicBean bean) {
        this.mVideoId = bean.getVideoId();
        this.title = bean.getTitle();
        this.thumbnails = bean.getThumbnails();
        this.channelTitle = bean.getChannelTitle();
        this.duration = bean.getDuration();
        this.viewCount = bean.getViewCount();
    }

    /**
     * Parameter order follows the table's column order, from id through viewCount.
     */
    public VideoCache(Long id, String mFolderId, String mVideoId, String title, String thumbnails,
                      String channelTitle, String duration, String viewCount) {
        this.id = id;
        this.mFolderId = mFolderId;
        this.mVideoId = mVideoId;
        this.title = title;
        this.thumbnails = thumbnails;
        this.channelTitle = channelTitle;
        this.duration = duration;
        this.viewCount = viewCount;
    }

    public VideoCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMFolderId() {
        return this.mFolderId;
    }

    public void setMFolderId(String mFolderId) {
        this.mFolderId = mFolderId;
    }

    public String getMVideoId() {
        return this.mVideoId;
    }

    public void setMVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnails() {
        return this.thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getChannelTitle() {
        return this.channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getViewCount() {
        return this.viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
