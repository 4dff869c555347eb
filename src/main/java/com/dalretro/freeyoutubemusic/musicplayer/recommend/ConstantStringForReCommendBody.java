/*
 * Builds the JSON body of a youtubei "next" request for one video as a string, with a WEB client
 * context whose language comes from the caller and whose country is sent only when the locale tag
 * has one.
 */
package com.dalretro.freeyoutubemusic.musicplayer.recommend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body of the youtubei "next" request that asks for the videos related to one video.
 */
public class ConstantStringForReCommendBody {

    /**
     * @param videoId   the video whose related videos are wanted
     * @param localeTag language and country, e.g. "en-US"; the country part becomes "gl"
     * @param language  the language alone, e.g. "en", sent as "hl"
     */
    public static String getReCommendBody(String videoId, String localeTag, String language) {
        try {
            // Everything after the first hyphen counts as the country: "en-US" gives "US", "en"
            // gives "" and "zh-Hant-TW" gives "Hant-TW". A null localeTag throws
            // NullPointerException here.
            String country = localeTag.contains("-") ? localeTag.substring(localeTag.indexOf('-') + 1) : "";
            JSONObject client = new JSONObject()
                    .put("clientName", "WEB")
                    .put("clientVersion", "2.20200214.04.00")
                    .put("hl", language);
            // With no hyphen, "gl" is left out entirely rather than sent empty.
            if (!country.isEmpty()) {
                client.put("gl", country);
            }
            return new JSONObject()
                    .put("context", new JSONObject().put("client", client))
                    .put("videoId", videoId)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
