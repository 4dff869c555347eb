/*
 * Holds the static entry points that open the local player and the download screen, with the
 * download guarded by the storage permission check.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.pelvidor.localplayer.LocalMusicActivity;

/**
 * Entry points of the download screen and the local player.
 */
public abstract class DownloadUtil {

    /** Request code of the storage permission asked for before a download. */
    public static final int REQUEST_STORAGE = 4545;

    /** Opens the local player: the songs stored on the device. */
    public static void startLocalMusic(Activity activity) {
        activity.startActivity(new Intent(activity, LocalMusicActivity.class));
    }

    /**
     * Opens the download screen for the song. Where writing to shared storage needs a permission
     * (before Android 10) and it is missing, asks for it instead; the activity's
     * onRequestPermissionsResult continues with code 4545.
     */
    public static void startDownload(Activity activity, MusicBean bean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Nothing is downloaded on this path, and the bean is not kept here, so the download
            // has to be started again once the permission result arrives.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            // PlayToDownload starts its own screen and thread, so this returns at once without
            // waiting for the file.
            PlayToDownload.actionStart(activity, bean);
        }
    }
}
