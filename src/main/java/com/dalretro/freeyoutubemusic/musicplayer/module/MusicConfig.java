/*
 * Carries app configuration as plain fields: a country list and hot search keys as strings, a long
 * update time, a running-ok flag, and a music item kept as raw JSON text. NotiManager builds it
 * from stored JSON, parses musicBean a second time into a MusicBean, and passes data_update_time
 * to SuperSp.setNewSongShowTime.
 */
package com.dalretro.freeyoutubemusic.musicplayer.module;

public class MusicConfig {

    private String country_list;
    private String hot_search_keys;
    private long data_update_time;
    private boolean jsoup_running_ok;

    /**
     * Holds JSON text, not an object; the four-argument constructor leaves it null.
     */
    private String musicBean;

    public String getMusicBean() {
        return musicBean;
    }

    public void setMusicBean(String musicBean) {
        this.musicBean = musicBean;
    }

    /**
     * The no-argument constructor lets Gson create instances from JSON.
     */
    public MusicConfig() {
    }

    public MusicConfig(String country_list, String hot_search_keys, long data_update_time,
                       boolean jsoup_running_ok) {
        this.country_list = country_list;
        this.hot_search_keys = hot_search_keys;
        this.data_update_time = data_update_time;
        this.jsoup_running_ok = jsoup_running_ok;
    }

    public String getCountry_list() {
        return country_list;
    }

    public void setCountry_list(String country_list) {
        this.country_list = country_list;
    }

    public String getHot_search_keys() {
        return hot_search_keys;
    }

    public void setHot_search_keys(String hot_search_keys) {
        this.hot_search_keys = hot_search_keys;
    }

    public long getData_update_time() {
        return data_update_time;
    }

    public void setData_update_time(long data_update_time) {
        this.data_update_time = data_update_time;
    }

    public boolean isJsoup_running_ok() {
        return jsoup_running_ok;
    }

    public void setJsoup_running_ok(boolean jsoup_running_ok) {
        this.jsoup_running_ok = jsoup_running_ok;
    }
}
