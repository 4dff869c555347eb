/*
 * Static getters and setters over several private SharedPreferences files, each pairing a fixed
 * file name with a fixed key, so a setter and its getter must agree on both. Some methods take a
 * Context, while others rely on AppContext.getAppContext() returning a usable one. Writes go
 * through apply(), which updates the in-memory preferences at once and saves to disk in the
 * background. Each getter's default decides what a fresh install sees, and isNewSongShow combines
 * the stored show time with the JSON string kept by setDBCheckInfo.
 */
package com.dalretro.freeyoutubemusic.musicplayer.sp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicConfig;
import com.dalretro.freeyoutubemusic.musicplayer.util.Base64Util;

public abstract class SuperSp {

    /**
     * Shares the cache_database_update file with the database check string; isAskPath reads this
     * flag back with a default of false.
     */
    public static void setAskPath(boolean status){
        AppContext.getAppContext()
                .getSharedPreferences("cache_database_update", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_ask_for_path", status)
                .apply();
    }

    public static boolean isAskPath(){
        return AppContext.getAppContext()
                .getSharedPreferences("cache_database_update", Context.MODE_PRIVATE)
                .getBoolean("is_ask_for_path", false);
    }

    /**
     * Stores the raw string that isNewSongShow later parses as MusicConfig JSON, so only JSON of
     * that shape lets the time comparison run.
     */
    public static void setDBCheckInfo(Context context, String value){
        context.getSharedPreferences("cache_database_update", Context.MODE_PRIVATE)
                .edit()
                .putString("db_check_time", value)
                .apply();
    }

    /**
     * Returns null, not an empty string, when nothing is stored; isNewSongShow treats that null as
     * a reason to show.
     */
    public static String getDbCheckInfo(Context context){
        return context.getSharedPreferences("cache_database_update", Context.MODE_PRIVATE)
                .getString("db_check_time", null);
    }

    /**
     * Keeps this flag in its own waning_dialog file. noWarningDialog reads it with a default of
     * false until true is stored here.
     */
    public static void setWarningDialog(Context context, boolean isNoShow){
        context.getSharedPreferences("waning_dialog", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("not_show", isNoShow)
                .apply();
    }

    public static boolean noWarningDialog(Context context){
        return context.getSharedPreferences("waning_dialog", Context.MODE_PRIVATE)
                .getBoolean("not_show", false);
    }

    public static void setLockStatus(Context context, boolean status){
        context.getSharedPreferences("LOCK_SCREEN", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("LOCK_STATUS", status)
                .apply();
    }

    /**
     * Defaults to true, so the lock screen counts as enabled until setLockStatus stores false.
     */
    public static boolean isLockEnable(Context context){
        return context.getSharedPreferences("LOCK_SCREEN", Context.MODE_PRIVATE)
                .getBoolean("LOCK_STATUS", true);
    }

    public static void setNotiBarStatus(Context context, boolean status){
        context.getSharedPreferences("NOTI_BAR", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("NOTI_BAR_STATUS", status)
                .apply();
    }

    /**
     * Also defaults to true until setNotiBarStatus stores false.
     */
    public static boolean isNotiBarEnable(Context context){
        return context.getSharedPreferences("NOTI_BAR", Context.MODE_PRIVATE)
                .getBoolean("NOTI_BAR_STATUS", true);
    }

    public static void setLastRefreshTime(Context context, long time) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putLong("app_baseinfo4", time)
                .apply();
    }

    /**
     * Returns 0 before the first setLastRefreshTime call.
     */
    public static long getLastRefreshTime(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getLong("app_baseinfo4", 0);
    }

    public static boolean isUserRatting(Context context){
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("is_rating", false);
    }

    public static void setUserRateStatus(Context context, boolean status){
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_rating", status)
                .apply();
    }

    /**
     * Records the time that isNewSongShow compares with data_update_time in the stored
     * MusicConfig. Storing 0 makes isNewSongShow return false.
     */
    public static void setNewSongShowTime(long data_update_time) {
        AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .edit()
                .putLong("show_time", data_update_time)
                .apply();
    }
    /**
     * Decides by four cases. No show time (0) gives false, and no database check string gives
     * true. A string that cannot be read gives true; otherwise the result is true only when both
     * times match. For example, show_time 42 gives true against data_update_time 42 and false
     * against 43.
     */
    public static boolean isNewSongShow() {
        long showTime = AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .getLong("show_time", 0);
        if (showTime == 0) {
            return false;
        }
        String dbCheckTime = getDbCheckInfo(AppContext.getAppContext());
        if (dbCheckTime != null) {
            long updateTime;
            try {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                // Any exception lands in the catch below and returns true. That includes malformed
                // JSON, or fromJson yielding null for empty input so that the getter call throws.
                MusicConfig musicConfig = gson.fromJson(dbCheckTime, new TypeToken<MusicConfig>(){}.getType());
                updateTime = musicConfig.getData_update_time();
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            return showTime == updateTime;
        } else {
            return true;
        }
    }

    /**
     * Stores under a key equal to the current country code, so each country keeps its own entry in
     * app_baseinfo1. After saveCountryCode changes the code, getTopCache reads a different entry.
     */
    public static void saveTopCache(String data) {
        AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .edit()
                .putString(getCountryCode(), data)
                .apply();
    }

    public static String getTopCache() {
        return AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .getString(getCountryCode(), null);
    }

    /**
     * Uses the caller's key as the preference key in app_baseinfo2; getArtistCache returns null
     * for a key never saved.
     */
    public static void saveArtistCache(String key, String data) {
        AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo2", Context.MODE_PRIVATE)
                .edit()
                .putString(key, data)
                .apply();
    }

    public static String getArtistCache(String key) {
        return AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo2", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    public static void saveCacheCode(String code) {
        AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .edit()
                .putString("cache_code", code)
                .apply();
    }

    /**
     * Defaults to us. This cache code lives in app_baseinfo3 and is separate from the country code
     * stored under BASE_KEY5.
     */
    public static String getCacheCode() {
        return AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .getString("cache_code", "us");
    }

    public static void setUserCountryChange(boolean isChangeCountry) {
        AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("change", isChangeCountry)
                .apply();
    }

    /**
     * False until setUserCountryChange stores true.
     */
    public static boolean isUserCountryChange() {
        return AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .getBoolean("change", false);
    }

    public static void saveSmallPlayerSize(Context context, int size) {
        context.getSharedPreferences("SP_SMALL_PLAYER_FILE", Context.MODE_PRIVATE)
                .edit()
                .putInt("SP_SMALL_PLAYER_SIZE", size)
                .apply();
    }

    /**
     * Defaults to 11 * 1024, which is 11264, when no size has been saved.
     */
    public static int getSmallPlayerSize(Context context) {
        return context.getSharedPreferences("SP_SMALL_PLAYER_FILE", Context.MODE_PRIVATE)
                .getInt("SP_SMALL_PLAYER_SIZE", 11 * 1024);
    }

    /**
     * True until setFirstLaunch(false) runs, so a fresh install reads as a first launch.
     */
    public static boolean isFirstLaunch() {
        return AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY16", true);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY16", firstLaunch)
                .apply();
    }

    public static void setYoutubeApiKey(Context context, String key){
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putString("BASE_KEY11", key)
                .apply();
    }

    /**
     * With nothing stored under BASE_KEY11, falls back to Base64Util.setDecrypt applied to a
     * built-in string. Any stored key takes precedence over that fallback.
     */
    public static String getYoutubeApiKey(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getString("BASE_KEY11", Base64Util.setDecrypt("QUl6YVN5QU9fRkoyU2xxVThRNFNURUhMR0NpbHdfWTlfMTFxY1c4"));
    }

    /**
     * Reads the count and writes it back plus one, so the first call stores 1. The read and the
     * write are separate calls, not one atomic step.
     */
    public static void setDownloadOneTime(Context context) {
        int downloadCount = getDownloadCount(context);
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putInt("BASE_KEY8", downloadCount + 1)
                .apply();
    }

    public static int getDownloadCount(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getInt("BASE_KEY8", 0);
    }

    /**
     * Reads BASE_KEY7 with a default of true.
     */
    public static boolean getMusicNotification(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY7", true);
    }

    /**
     * False until setCountrySuccess runs, and that setter only ever writes true.
     */
    public static boolean isCountrySet() {
        return AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY6", false);
    }

    public static void setCountrySuccess() {
        AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY6", true)
                .apply();
    }

    public static void saveCountryCode(String code) {
        AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putString("BASE_KEY5", code)
                .apply();
    }

    /**
     * Defaults to us. saveTopCache and getTopCache use this value as their key, so both follow the
     * stored code.
     */
    public static String getCountryCode() {
        return AppContext.getAppContext()
                .getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getString("BASE_KEY5", "us");
    }

    public static void setAppFromFb(Context context, boolean fromFb) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY1", fromFb)
                .apply();
    }

    /**
     * Reads the BASE_KEY1 flag written by setAppFromFb, false when unset.
     */
    public static boolean isFromFacebook(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY1", false);
    }

    public static void setDownloadEnable(Context context, boolean enable) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY2", enable)
                .apply();
    }

    /**
     * BASE_KEY2 defaults to false, while the separate BASE_KEY100 flag below defaults to true, so
     * the two start out opposite on a fresh install.
     */
    public static boolean isDownloadEnable(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY2", false);
    }

    public static boolean isDownloadWork(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY100", true);
    }

    public static void setDownloadWork(Context context, boolean work) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY100", work)
                .apply();
    }

    public static void setRecommendCache(Context context, String cache) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putString("BASE_KEY13", cache)
                .apply();
    }

    /**
     * Returns an empty string rather than null when nothing is cached, so a missing cache looks
     * the same as a stored empty one.
     */
    public static String getRecommendCache(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getString("BASE_KEY13", "");
    }

    public static void setFireabseRemoveTime(Context context, long time) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putLong("BASE_KEY14", time)
                .apply();
    }

    /**
     * Returns 0 until setFireabseRemoveTime stores a time.
     */
    public static long getFirebaseRemoveTime(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getLong("BASE_KEY14", 0);
    }
}
