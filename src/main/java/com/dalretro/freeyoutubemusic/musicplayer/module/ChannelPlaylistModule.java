/*
 * Gson maps the JSON straight onto the private fields, so each field name must equal its JSON key.
 * Keys with no matching field are dropped.
 */
package com.dalretro.freeyoutubemusic.musicplayer.module;

import java.util.List;

/**
 * A page of a channel's playlists as the YouTube Data API v3 "playlists" call answers it (read by
 * Gson): {nextPageToken, items: [{id, snippet: {title, channelTitle, thumbnails: {medium: {url}}}}]}.
 */
public class ChannelPlaylistModule {
    /**
     * Stays null when the answer carries no such key, as on the last page.
     */
    private String nextPageToken;
    private List<ChannelPlaylist> items;

    public String getNextPageToken() { return nextPageToken; }

    public List<ChannelPlaylist> getItems() { return items; }

    /**
     * id is the playlist id used to ask for the playlist's songs.
     */
    public static class ChannelPlaylist {
        private String id;
        private Snippet snippet;

        public String getId() { return id; }

        public Snippet getSnippet() { return snippet; }
    }

    public static class Snippet {
        private String title;
        private String channelTitle;
        private Thumbnail thumbnails;

        public String getTitle() { return title; }

        public String getChannelTitle() { return channelTitle; }

        public Thumbnail getThumbnails() { return thumbnails; }
    }

    public static class Thumbnail {
        /**
         * Only the medium thumbnail is mapped; other sizes in the answer are ignored.
         */
        private Medium medium;

        public Medium getMedium() { return medium; }
    }

    public static class Medium {
        private String url;

        public String getUrl() { return url; }
    }
}
