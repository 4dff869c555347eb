/*
 * Plain entity with eight String fields, which FolderDao maps one-to-one onto the FOLDER columns.
 * The Parcelable methods write and read the same fields in the same fixed order. ID is the primary
 * key; every field may be null, and Parcel strings carry null through.
 */
package com.dalretro.freeyoutubemusic.musicplayer.database.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved folder: a user folder (History, Favorites, own playlists) or a saved playlist/artist.
 * Stored by greenDAO (table FOLDER) and passed between screens as a Parcelable extra.
 */
public class Folder implements Parcelable {

    /**
     * Primary key of the row; FolderDao uses it as the key for inserts, loads and the identity
     * scope.
     */
    private String ID;
    private String folder_name;
    private String folder_type;
    private String db_type;
    private String unique_id;
    private String thumbnail;
    private String create_time;
    private String update_time;

    /**
     * Arguments follow the column order of FolderDao.Properties.
     */
    public Folder(String ID, String folder_name, String folder_type, String db_type,
                  String unique_id, String thumbnail, String create_time, String update_time) {
        this.ID = ID;
        this.folder_name = folder_name;
        this.folder_type = folder_type;
        this.db_type = db_type;
        this.unique_id = unique_id;
        this.thumbnail = thumbnail;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    /**
     * Used by FolderDao.readEntity, which then fills every field through the setters.
     */
    public Folder() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must go into
     * both at the same position, or later fields come back shifted.
     */
    protected Folder(Parcel in) {
        ID = in.readString();
        folder_name = in.readString();
        folder_type = in.readString();
        db_type = in.readString();
        unique_id = in.readString();
        thumbnail = in.readString();
        create_time = in.readString();
        update_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(folder_name);
        dest.writeString(folder_type);
        dest.writeString(db_type);
        dest.writeString(unique_id);
        dest.writeString(thumbnail);
        dest.writeString(create_time);
        dest.writeString(update_time);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable so a Folder can be rebuilt from a Bundle or Intent extra.
     */
    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    public String getID() {
        return this.ID;
    }

    /**
     * Changing the ID of a stored Folder makes FolderDao treat it as a different row.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFolder_name() {
        return this.folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_type() {
        return this.folder_type;
    }

    public void setFolder_type(String folder_type) {
        this.folder_type = folder_type;
    }

    public String getDb_type() {
        return this.db_type;
    }

    public void setDb_type(String db_type) {
        this.db_type = db_type;
    }

    public String getUnique_id() {
        return this.unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
