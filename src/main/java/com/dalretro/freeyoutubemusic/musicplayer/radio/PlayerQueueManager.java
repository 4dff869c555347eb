/*
 * Keeps one process-wide, lazily created record of the item being played, with timing and state
 * fields for it, plus a list of MusicBean items that callers hand over, add to or index into.
 * setCurrentMusic decides whether a new item replaces the current one and resets the other fields
 * when it does. onDestroy and resetCurrent return everything except the list to defaults.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio;

import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

import java.util.ArrayList;
import java.util.List;

public class PlayerQueueManager {
    private static PlayerQueueManager sPlayerQueueManager;
    private MusicBean mCurrentMusic;
    /**
     * Starts at 1000*60*30 = 1,800,000; resetCurrent restores the same value.
     */
    private long mCurrentTotalTime = 1000 * 60 * 30;

    private long mCurrentStartTime = 0;
    private long mCurrentPauseTime = 0;
    private long mCurrentResumeTime = 0;
    private boolean isPlaying = false;
    private boolean isLast = false;
    private List musicBeanList;
    public void resetCurrent() {
        mCurrentTotalTime = 1000 * 60 * 30;
        mCurrentStartTime = 0;
        mCurrentPauseTime = 0;
        mCurrentResumeTime = 0;
        isPlaying = false;
        isLast = false;
        mCurrentMusic = null;
    }

    private PlayerQueueManager() {
        if (musicBeanList==null){
            musicBeanList = new ArrayList();
        }
    }
    public static PlayerQueueManager getPlayerQueueManager() {
        if (sPlayerQueueManager == null) {
            sPlayerQueueManager = new PlayerQueueManager();
        }
        return sPlayerQueueManager;
    }
    public MusicBean getCurrentMusic() {
        return mCurrentMusic;
    }

    /**
     * Items are matched by getVideoId, not by object identity. With current id "a", passing "a"
     * leaves all state alone and returns true. Passing "b" resets timing and flags, stores the new
     * item and returns false. Once a current item exists, currentMusic must not be null.
     */
    public boolean setCurrentMusic(MusicBean currentMusic) {
        if (mCurrentMusic == null) {
            mCurrentMusic = currentMusic;
            isLast = false;
        } else if (!mCurrentMusic.getVideoId().equals(currentMusic.getVideoId())) {
            resetCurrent();
            mCurrentMusic = currentMusic;
            isLast = false;
        } else {
            isLast = true;
        }
        return isLast;
    }

    public void setCurrentStartTime(long currentStartTime) {
        this.mCurrentStartTime = currentStartTime;
    }
    public void setCurrentPauseTime(long currentPauseTime) {
        this.mCurrentPauseTime = currentPauseTime;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isLast() {
        return isLast;
    }

    public void onDestroy() {
        resetCurrent();
    }

    public void setCurrentResumeTime(long currentResumeTime) {
        mCurrentResumeTime =currentResumeTime;
    }
    public void setMusicBeanList(List musicBeanList){
        // Stores the caller's list itself, so later changes made by either side are seen by both.
        this.musicBeanList=musicBeanList;
    }
    public void updateMusicBeanList(MusicBean musicBean){
        // Duplicates are judged by the list's contains, that is, by MusicBean equality.
        if(!musicBeanList.contains(musicBean))
            musicBeanList.add(musicBean);
    }
    public void clearMusicBeanList(){
        musicBeanList.clear();
    }
    public MusicBean getBeanByIndex(int index){
        // Any failure, such as an index outside 0..size-1, yields null instead of an exception.
        try {
            return (MusicBean) musicBeanList.get(index);
        }catch (Exception e){
            return null;
        }
    }
    public int getIndexByBean(MusicBean musicBean){
        return musicBeanList.indexOf(musicBean);
    }
    public int getSize(){
        return musicBeanList.size();
    }

}
