/*
 * Describes one playlist of any kind, with its songs. The Parcel constructor and writeToParcel
 * move the eight text fields and then the song list in one fixed order. The empty constructor and
 * the setters let Gson or Firestore fill it. The getter rebuilds the song list if a deserialiser
 * or setMusicBeanList has left it null, so readers never have to check for null.
 */
package com.dalretro.freeyoutubemusic.musicplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist (genre, mood, chart, country, artist ...): Parcelable for extras, Gson/Firestore for data.
 * Its song list is never null.
 */
public class PlaylistBean implements Parcelable {

    private String id;
    private String title;
    private String type;
    private String thumbnail;
    /**
     * The names with underscores pass through to the getter and setter names, so any mapper that
     * works from those names sees the same spelling.
     */
    private String create_date;
    private String update_date;
    private String description;
    /**
     * The count is held as text and never parsed here. It is not kept in step with the size of
     * musicBeanList.
     */
    private String count;
    /**
     * Made non-null at once so the Parcel constructor can fill it.
     */
    private List<MusicBean> musicBeanList = new ArrayList<>();

    public PlaylistBean() {
    }


    /**
     * Reads in the order writeToParcel writes. Changing the order on one side alone shifts every
     * later field.
     */
    protected PlaylistBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
        thumbnail = in.readString();
        create_date = in.readString();
        update_date = in.readString();
        description = in.readString();
        count = in.readString();
        // Fills the list made by the field initialiser with songs built by MusicBean.CREATOR.
        in.readTypedList(musicBeanList, MusicBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(thumbnail);
        dest.writeString(create_date);
        dest.writeString(update_date);
        dest.writeString(description);
        dest.writeString(count);
        // Writes the field as it is, without going through the getter that repairs a null list.
        dest.writeTypedList(musicBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaylistBean> CREATOR = new Creator<PlaylistBean>() {
        @Override
        public PlaylistBean createFromParcel(Parcel in) {
            return new PlaylistBean(in);
        }

        @Override
        public PlaylistBean[] newArray(int size) {
            return new PlaylistBean[size];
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

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Replaces a null list with a new empty one and keeps it, so later calls return that same
     * list. Songs added through the returned list stay in the bean.
     */
    public List<MusicBean> getMusicBeanList() {
        if (musicBeanList == null) {
            musicBeanList = new ArrayList<>();
        }
        return musicBeanList;
    }

    public void setMusicBeanList(List<MusicBean> musicBeanList) {
        // Accepts null. The next getter call turns it into an empty list.
        this.musicBeanList = musicBeanList;
    }


}
