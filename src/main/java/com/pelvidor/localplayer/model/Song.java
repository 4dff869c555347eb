/*
 * Immutable record of one MediaStore audio row: artistName may be null, duration is in
 * milliseconds, and uri is the content URI built from id.
 */
package com.pelvidor.localplayer.model;

import android.net.Uri;

/**
 * One audio file of the device, as MediaStore lists it.
 */
public class Song {

    public final long id;
    public final String title;
    public final String artistName;
    public final long duration;
    public final Uri uri;

    public Song(long id, String title, String artistName, long duration, Uri uri) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.duration = duration;
        this.uri = uri;
    }
}
