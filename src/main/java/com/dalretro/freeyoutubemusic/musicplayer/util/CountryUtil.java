/*
 * Maps country codes to English country names through java.util.Locale, and to a weekly-chart code
 * using a fixed set of lower-case codes that have their own chart.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Country names and the chart country codes.
 */
public abstract class CountryUtil {

    /** Countries that have their own weekly chart; any other falls back to the global chart. */
    private static final Set<String> CHART_COUNTRIES = new HashSet<>(Arrays.asList(
            "ar", "au", "at", "be", "bo", "br", "ca", "cl", "co", "cr", "cz", "dk", "do", "ec",
            "eg", "sv", "ee", "fi", "fr", "de", "gt", "hn", "hu", "is", "in", "id", "ie", "il",
            "it", "jp", "ke", "lu", "mx", "nl", "nz", "ni", "ng", "no", "pa", "py", "pe", "pl",
            "pt", "ro", "ru", "sa", "rs", "za", "kr", "es", "se", "ch", "tz", "tr", "ug", "ua",
            "ae", "gb", "us", "uy", "zw"));

    /** The English name of a country code ("de" → "Germany"); an unknown code comes back as given. */
    public static String getCountryNameByCode(String code) {
        // Null and empty codes both give "" without reaching Locale.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // Locale upper-cases the country, so "de" and "DE" both give "Germany", and an unknown
        // "xx" comes back as "XX".
        return new Locale("", code).getDisplayCountry(Locale.ENGLISH);
    }

    /** The chart code for a lower-case country code: the code itself where it has a chart, else "global". */
    public static String getCountryCode(String code) {
        // The lookup is case-sensitive: "de" gives "de", but "DE", "cn" or null give "global".
        return CHART_COUNTRIES.contains(code) ? code : "global";
    }
}
