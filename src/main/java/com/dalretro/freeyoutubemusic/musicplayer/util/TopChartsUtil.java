/*
 * Turns chart browse answers into TopCountry, MusicBean and ArtistBean objects. Both public
 * parsers unwrap the shared envelope with content and build track lists with parseTracks, reading
 * thumbnails and ranks through lastThumbnail and position. The weekly parser publishes its result
 * to DataModule and stores a Gson copy in SuperSp before calling the listener. The artist parser
 * stores the artist with its tracks and returns them.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.content.Context;

import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.DataListener;
import com.dalretro.freeyoutubemusic.musicplayer.data.DataModule;
import com.dalretro.freeyoutubemusic.musicplayer.module.ArtistBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.TopCountry;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the answers of the charts "youtubei/v1/browse" requests (weekly charts and an artist's
 * top tracks) into beans and caches them.
 *
 * <p>Both answers carry their data at
 * {@code contents.sectionListRenderer.contents[0].musicAnalyticsSectionRenderer.content}:
 * <pre>
 * charts home (browseId FEmusic_analytics_charts_home):
 *   content = {
 *     "updateTime": "Dec 10, 2026",                      -> TopCountry.update_time
 *     "videos": [ {"listType": "TOP_SONGS" | "TOP_MUSIC_VIDEOS" | "TRENDING", "videoViews": [TRACK...]} ],
 *     "artists": [ {"listType": "TOP_ARTISTS", "artistViews": [ARTIST...]} ]
 *   }
 * artist insights (browseId FEmusic_analytics_insights_artist):
 *   content = { "videos": [ {"listType": "TOP_SONGS", "videoViews": [TRACK...]} ] }
 *
 * TRACK  = {"id": videoId, "title": "...", "artists": [{"name": "..."}, ...],
 *           "thumbnail": {"thumbnails": [{"url": "..."}, ...]}, "viewCount": "1234",
 *           "chartEntryMetadata": {"currentPosition": 1, "previousPosition": 3}}
 * ARTIST = {"id": "/g/...", "name": "...", "thumbnail": {"thumbnails": [{"url": "...=s88"}]},
 *           "viewCount": "1234", "chartEntryMetadata": {"currentPosition": 1, "previousPosition": 2}}
 * </pre>
 * Artist names of a track are joined with ", "; the last thumbnail is used; "viewCount",
 * "thumbnail", "artists" and the positions may be absent. A missing envelope throws.
 */
public abstract class TopChartsUtil {

    /**
     * Parses the weekly charts of the chart country {@code code}, sets them as
     * {@link DataModule#setTopCountry}, caches them for the user's country and calls
     * {@code listener.success} with the top songs.
     */
    public static void parseTopChartsData(String body, String code, Context context, DataListener listener) throws JSONException {
        // A missing or differently shaped envelope throws JSONException here, before anything is
        // stored or the listener is called.
        JSONObject content = content(body);
        TopCountry topCountry = new TopCountry();
        // A missing updateTime is stored as "" rather than null.
        topCountry.setUpdate_time(content.optString("updateTime", ""));
        JSONArray videos = content.optJSONArray("videos");
        for (int i = 0; videos != null && i < videos.length(); i++) {
            JSONObject list = videos.getJSONObject(i);
            List<MusicBean> tracks = parseTracks(list.optJSONArray("videoViews"));
            // Unknown list types are skipped; if a type repeats, the later list replaces the
            // earlier one.
            switch (list.optString("listType")) {
                case "TOP_SONGS":
                    topCountry.setTop_songs_list(tracks);
                    break;
                case "TOP_MUSIC_VIDEOS":
                    topCountry.setTop_mv_list(tracks);
                    break;
                case "TRENDING":
                    topCountry.setTrending_mv_list(tracks);
                    break;
            }
        }
        JSONArray artists = content.optJSONArray("artists");
        // Only the first artists entry is read, whatever its listType.
        if (artists != null && artists.length() > 0) {
            JSONArray views = artists.getJSONObject(0).optJSONArray("artistViews");
            List<ArtistBean> artistList = new ArrayList<>();
            for (int i = 0; views != null && i < views.length(); i++) {
                JSONObject view = views.getJSONObject(i);
                ArtistBean artist = new ArtistBean();
                // The id is required: an artist without one aborts the whole parse, while a
                // missing name only becomes "" through optString.
                artist.setId(view.getString("id"));
                artist.setTitle(view.optString("name"));
                artist.setThumbnail(lastThumbnail(view));
                // has separates an absent viewCount (null) from a present one; getString also
                // turns a numeric 1234 into "1234".
                artist.setViewCount(view.has("viewCount") ? view.getString("viewCount") : null);
                artist.setCurrentRanks(position(view, "currentPosition"));
                artist.setPreviousRanks(position(view, "previousPosition"));
                artistList.add(artist);
            }
            topCountry.setArtist_list(artistList);
        }
        // The in-memory model is replaced first and the cache second; the listener runs last, so
        // it sees the new data already stored.
        DataModule.setTopCountry(topCountry);
        // disableHtmlEscaping keeps characters such as '=' literal in the cache, so a URL ending
        // "=s88" is stored as is rather than as a Unicode escape.
        SuperSp.saveTopCache(new GsonBuilder().disableHtmlEscaping().create().toJson(topCountry));
        // The cache is tagged with the country code held in SuperSp, not with the chart code
        // argument, so a country that fell back to "global" is still tagged with its own code.
        SuperSp.saveCacheCode(SuperSp.getCountryCode());
        // The listener receives only the top songs list; the full TopCountry is what went to
        // DataModule.
        listener.success(topCountry.getTop_songs_list());
    }

    /**
     * Parses an artist's top tracks, stores them with the artist as its cache entry
     * ({@link SuperSp#saveArtistCache}, keyed by the artist id) and returns them.
     */
    public static List<MusicBean> parseArtistData(String cc, String json, ArtistBean artistBean, Context context) throws JSONException {
        // Here "videos" is required, and an empty array makes getJSONObject(0) throw, so nothing
        // is cached for an artist without tracks.
        JSONArray videos = content(json).getJSONArray("videos");
        List<MusicBean> tracks = parseTracks(videos.getJSONObject(0).optJSONArray("videoViews"));
        artistBean.setMusicList(tracks);
        // The tracks are set on the bean before serializing, so the cached JSON carries them along
        // with the artist.
        SuperSp.saveArtistCache(artistBean.getId(), new GsonBuilder().disableHtmlEscaping().create().toJson(artistBean));
        return tracks;
    }

    /**
     * Only the first section of sectionListRenderer is read; any later sections are ignored.
     */
    private static JSONObject content(String body) throws JSONException {
        return new JSONObject(body).getJSONObject("contents")
                .getJSONObject("sectionListRenderer")
                .getJSONArray("contents").getJSONObject(0)
                .getJSONObject("musicAnalyticsSectionRenderer")
                .getJSONObject("content");
    }

    private static List<MusicBean> parseTracks(JSONArray views) throws JSONException {
        List<MusicBean> tracks = new ArrayList<>();
        // A null views array yields an empty list, not an exception.
        for (int i = 0; views != null && i < views.length(); i++) {
            JSONObject view = views.getJSONObject(i);
            MusicBean bean = new MusicBean();
            bean.setVideoId(view.getString("id"));
            bean.setTitle(view.optString("title"));
            StringBuilder names = new StringBuilder();
            JSONArray artists = view.optJSONArray("artists");
            for (int j = 0; artists != null && j < artists.length(); j++) {
                // Names are joined with ", " between them: ["A", "B"] gives "A, B", and a second
                // entry without a name leaves an empty slot, as in "A, ".
                names.append(j == 0 ? "" : ", ").append(artists.getJSONObject(j).optString("name"));
            }
            bean.setChannelTitle(names.toString());
            bean.setThumbnails(lastThumbnail(view));
            bean.setViewCount(view.has("viewCount") ? view.getString("viewCount") : null);
            bean.setCurrentRanks(position(view, "currentPosition"));
            bean.setPreviousRanks(position(view, "previousPosition"));
            tracks.add(bean);
        }
        return tracks;
    }

    /**
     * Returns null when "thumbnail" or its array is missing or empty, so callers store null rather
     * than failing.
     */
    private static String lastThumbnail(JSONObject view) throws JSONException {
        JSONObject thumbnail = view.optJSONObject("thumbnail");
        JSONArray thumbnails = thumbnail == null ? null : thumbnail.optJSONArray("thumbnails");
        if (thumbnails == null || thumbnails.length() == 0) {
            return null;
        }
        // The last entry is taken; with two thumbnails that is index 1. A last entry without "url"
        // throws.
        return thumbnails.getJSONObject(thumbnails.length() - 1).getString("url");
    }

    private static String position(JSONObject view, String name) {
        JSONObject meta = view.optJSONObject("chartEntryMetadata");
        // A present key gives its int as text, so "currentPosition": 1 gives "1". A value optInt
        // cannot read as a number gives "0", and a missing key or metadata object gives null.
        return meta == null || !meta.has(name) ? null : String.valueOf(meta.optInt(name));
    }
}
