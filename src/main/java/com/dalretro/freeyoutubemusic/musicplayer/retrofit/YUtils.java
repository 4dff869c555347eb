/*
 * Turns a parsed channel playlist response into HomePlaylist entries, copying id, title, medium
 * thumbnail URL and channel title only when each is non-null. Also holds a sorted table of
 * magnitude suffixes.
 */
package com.dalretro.freeyoutubemusic.musicplayer.retrofit;

import com.dalretro.freeyoutubemusic.musicplayer.home.HomePlaylist;
import com.dalretro.freeyoutubemusic.musicplayer.module.ChannelPlaylistModule;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

public abstract class YUtils {

    /**
     * A null module yields an empty list; items are added in the order the response lists them.
     */
    public static List convertToHomePlaylist(ChannelPlaylistModule playlistModule){
        List<HomePlaylist> list = new ArrayList<>();
        if(playlistModule != null){
            for (ChannelPlaylistModule.ChannelPlaylist channelPlaylist : playlistModule.getItems()){
                HomePlaylist homePlaylist = new HomePlaylist();
                String id = channelPlaylist.getId();
                // Null fields are skipped rather than set, leaving whatever HomePlaylist holds by
                // default.
                if(id != null){
                    homePlaylist.setPlaylistId(id);
                }
                ChannelPlaylistModule.Snippet snippet = channelPlaylist.getSnippet();
                if(snippet != null){
                    String title = snippet.getTitle();
                    if(title != null){
                        homePlaylist.setTitle(title);
                    }
                    ChannelPlaylistModule.Thumbnail thumbnails = snippet.getThumbnails();
                    if(thumbnails != null){
                        ChannelPlaylistModule.Medium medium = thumbnails.getMedium();
                        if(medium != null){
                            String url = medium.getUrl();
                            if(url != null){
                                homePlaylist.setThumbnail(url);
                            }
                        }
                    }
                    String channelTitle = snippet.getChannelTitle();
                    if(channelTitle != null){
                        homePlaylist.setChannelTitle(channelTitle);
                    }
                    // Only items that have a snippet are added, so an item without one is dropped
                    // even if it has an id.
                    list.add(homePlaylist);
                }
            }
        }
        return list;
    }

    /**
     * Keys are successive powers of 1000. Because this is a TreeMap, floorEntry(2_500_000L) would
     * return the 1_000_000 entry with suffix M.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

}
