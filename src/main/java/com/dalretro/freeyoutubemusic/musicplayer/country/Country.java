/*
 * Immutable pair of code and name, both set once in the constructor; with no equals or hashCode,
 * two instances compare by identity.
 */
package com.dalretro.freeyoutubemusic.musicplayer.country;

/**
 * A country of the picker: its ISO code (upper case, e.g. "US") and its English name.
 */
public class Country {
    private final String code;
    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
