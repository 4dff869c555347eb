/*
 * Carries the four text fields of a home channel (title, thumbnail, channel id, channel title)
 * across a Parcel. Instances are rebuilt through CREATOR, which calls the protected Parcel
 * constructor. writeToParcel and that constructor must handle the fields in the same order: title,
 * thumbnail, channel id, channel title.
 */
package com.dalretro.freeyoutubemusic.musicplayer.home;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class HomeChannel implements Parcelable {
    /**
     * Android uses this to rebuild single objects and arrays when unparcelling, for example from
     * an Intent extra.
     */
    public static final Creator<HomeChannel> CREATOR = new Creator<HomeChannel>() {
        @Override
        public HomeChannel createFromParcel(Parcel in) {
            return new HomeChannel(in);
        }

        @Override
        public HomeChannel[] newArray(int size) {
            return new HomeChannel[size];
        }
    };
    String mTitle;
    String mThumbnail;
    String mChannelId;
    String mChannelTitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each field is written as a nullable string, so a null field comes back as null.
        dest.writeString(mTitle);
        dest.writeString(mThumbnail);
        dest.writeString(mChannelId);
        dest.writeString(mChannelTitle);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getChannelTitle() {
        return mChannelTitle;
    }


    /**
     * Reads must follow the write order exactly. If two reads are swapped, the title and thumbnail
     * values arrive in each other's fields.
     */
    protected HomeChannel(Parcel in) {
        mTitle = in.readString();
        mThumbnail = in.readString();
        mChannelId = in.readString();
        mChannelTitle = in.readString();
    }
}
