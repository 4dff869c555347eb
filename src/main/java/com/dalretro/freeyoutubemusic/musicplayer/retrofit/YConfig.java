/*
 * Builds the query parameters for one page of a channel's playlist listing, as a map of string
 * names to string values ready for the @QueryMap of YService.listChannelPlaylist. Each call takes
 * an API key from KeyUtil.getRandomKey and asks for at most 50 results.
 */
package com.dalretro.freeyoutubemusic.musicplayer.retrofit;

import android.text.TextUtils;

import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;
import com.dalretro.freeyoutubemusic.musicplayer.net.KeyUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class YConfig {

    public static String NO_MORE_PAGE = "no page";

    private static String QUERY_PART = "part";
    private static String QUERY_CHANNEL_ID = "channelId";
    private static String QUERY_MAX_RESULT = "maxResults";
    private static String QUERY_KEY = "key";
    private static String QUERY_FIELDS = "fields";
    private static String QUERY_PAGE_TOKEN = "pageToken";

    private static String QUERY_MAX = "50";

    public static Map getChannelPlaylistOptionMap(String channelId, String nextPageToken){
        Map<String, String> options = new HashMap<>();
        options.put(QUERY_KEY, KeyUtil.getRandomKey(AppContext.getAppContext()));
        options.put(QUERY_PART, "snippet,contentDetails");
        options.put(QUERY_CHANNEL_ID, channelId);
        // Limits each item to id, title, medium thumbnail URL and channel title, plus the next
        // page token. These are exactly the fields YUtils.convertToHomePlaylist reads.
        options.put(QUERY_FIELDS, "nextPageToken,items(id,snippet(title,thumbnails(medium(url)),channelTitle))");
        options.put(QUERY_MAX_RESULT, QUERY_MAX);
        // A null or empty token leaves pageToken out, so the request carries no page token and
        // starts from the first page.
        if(!TextUtils.isEmpty(nextPageToken)){
            options.put(QUERY_PAGE_TOKEN, nextPageToken);
        }
        return options;
    }

}
