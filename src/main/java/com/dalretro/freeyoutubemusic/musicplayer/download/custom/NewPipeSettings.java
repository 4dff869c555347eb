/*
 * Resolves the download folders from the default SharedPreferences. When a folder key holds no
 * value, it builds a default directory under the external storage root, saves that directory's
 * file: URI under the key and returns it. Later reads then return the saved string. initSettings
 * runs all three lookups once so that every key is seeded. useStorageAccessFramework reads a
 * separate boolean flag that defaults to false.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.util.Constants;

import java.io.File;

public abstract class NewPipeSettings {//路径
    /**
     * Default folders are relative to external storage; for example, video resolves to
     * Movies/<APP_NAME> and captions nest under the music folder.
     */
    public static String DEFAULT_VIDEO_PATH = Environment.DIRECTORY_MOVIES + File.separator + Constants.APP_NAME;
    public static String DEFAULT_AUDIO_PATH = Environment.DIRECTORY_MUSIC + File.separator + Constants.APP_NAME;
    public static String DEFAULT_CAPTION_PATH = Environment.DIRECTORY_MUSIC + File.separator + Constants.APP_NAME + File.separator + "captions";
    public static String DEFAULT_IMAGE_PATH = "temp_covers";


    /**
     * Called only for the side effect of saving the default folders; the returned strings are
     * dropped.
     */
    public static void initSettings(Context context) {
        getVideoDownloadFolder(context);
        getAudioDownloadFolder(context);
        getCaptionDownloadFolder(context);
    }

    public static String getVideoDownloadFolder(Context context) {
        return getDir(context, R.string.download_path_video_key, DEFAULT_VIDEO_PATH);
    }

    public static String getAudioDownloadFolder(Context context) {
        return getDir(context, R.string.download_path_audio_key, DEFAULT_AUDIO_PATH);
    }

    public static String getCaptionDownloadFolder(Context context) {
        return getDir(context, R.string.download_path_caption_key, DEFAULT_CAPTION_PATH);
    }


    private static String getDir(Context context, int keyID, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(keyID);
        String downloadPath = preferences.getString(key, null);

        // TextUtils.isEmpty treats null and "" alike, so an empty stored string is replaced with
        // the default as well.
        if (!TextUtils.isEmpty(downloadPath)) {    //如果不为空就直接返回就行了
            return downloadPath;
        }

        //如果为空的话 根据默认路径生成一个路径 并且保存这个路径的uri
        SharedPreferences.Editor editor = preferences.edit();
        // Saves a file: URI string, not a plain path. The value returned on the next line is built
        // the same way, so it matches what was stored.
        editor.putString(key, getDir(defaultValue).toURI().toString());
        editor.apply();
        return getDir(defaultValue).toURI().toString();
    }

    public static File getDir(String path) {  // 这个是返回默认路径
        // Resolves a relative default against the external storage root, for example Music/App
        // under that root.
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    public static boolean useStorageAccessFramework(Context context) {
        String key = context.getString(R.string.storage_use_saf);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns false when the flag was never set.
        return preferences.getBoolean(key, false);
    }

}
