/*
 * Mutable holder of one search string; the no-argument constructor and setRecord let a DAO create
 * an instance before filling it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.database.local.bean;

/**
 * A past search (table SEARCH_RECORD); the text is the key.
 */
public class SearchRecord {

    private String record;

    public SearchRecord(String record) {
        this.record = record;
    }

    public SearchRecord() {
    }

    public String getRecord() {
        return this.record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
