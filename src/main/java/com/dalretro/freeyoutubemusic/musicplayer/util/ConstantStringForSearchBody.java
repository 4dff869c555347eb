/*
 * Builds youtubei continuation request bodies. Both public methods delegate to body, so a video
 * token and a playlist token produce the same JSON shape, with a fixed WEB client in English and
 * country US.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON bodies of the youtubei "search" continuation requests: the web client context and the
 * continuation token of the page to fetch.
 */
public abstract class ConstantStringForSearchBody {

    /** The next page of a video search. */
    public static String getVideoSearchBody(String token) {
        return body(token);
    }

    /** The next page of a playlist search (the token itself carries the playlist filter). */
    public static String getPlayListBody(String token) {
        return body(token);
    }

    /**
     * Only the token varies; it goes into "continuation" as given, and no other search parameter
     * is sent.
     */
    private static String body(String token) {
        try {
            JSONObject client = new JSONObject()
                    .put("clientName", "WEB")
                    .put("clientVersion", "2.20200214.04.00")
                    .put("hl", "en")
                    .put("gl", "US");
            return new JSONObject()
                    .put("context", new JSONObject().put("client", client))
                    .put("continuation", token)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
