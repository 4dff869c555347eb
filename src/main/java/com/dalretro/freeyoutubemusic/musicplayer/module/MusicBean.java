/*
 * Carries one song. The Parcel constructor and writeToParcel move all nine fields in one fixed
 * order. A second constructor copies a song from a VideoCache row. Identity rests on videoId
 * alone: equals and hashCode look at nothing else. That lets the queue, and YTService comparing
 * songs, match beans built apart from each other, even when the title or the view count differs.
 */
package com.dalretro.freeyoutubemusic.musicplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.VideoCache;

/**
 * A song: what lists show and what the player plays. Parcelable for extras, Gson for caches.
 * Two beans are equal when they name the same video.
 */
public class MusicBean implements Parcelable {

    private String videoId;
    private String title;
    private String thumbnails;
    private String channelTitle;
    private String duration;
    private String viewCount;
    private String currentRanks;
    private String previousRanks;
    private String date;

    public MusicBean() {
    }

    /**
     * Copies only six fields. currentRanks, previousRanks and date stay null for a song rebuilt
     * from the cache.
     */
    public MusicBean(VideoCache videoCache) {
        this.videoId = videoCache.getMVideoId();
        this.title = videoCache.getTitle();
        this.thumbnails = videoCache.getThumbnails();
        this.channelTitle = videoCache.getChannelTitle();
        this.duration = videoCache.getDuration();
        this.viewCount = videoCache.getViewCount();
    }

    /**
     * Reads in the order writeToParcel writes. Adding a field means adding it at the same place in
     * both methods.
     */
    protected MusicBean(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        thumbnails = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        viewCount = in.readString();
        currentRanks = in.readString();
        previousRanks = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(thumbnails);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeString(viewCount);
        dest.writeString(currentRanks);
        dest.writeString(previousRanks);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MusicBean)) return false;
        MusicBean other = (MusicBean) o;
        // A bean with a null videoId equals only itself. Example: two beans with id null are not
        // equal, while the same null-id object compared with itself returns true on the line
        // above.
        return videoId != null && videoId.equals(other.videoId);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes. Every null-id bean hashes to 0, but such
        // beans never compare equal, so hash sets keep them all.
        return videoId == null ? 0 : videoId.hashCode();
    }

}
