package com.dalretro.freeyoutubemusic.musicplayer.retrofit;

import com.dalretro.freeyoutubemusic.musicplayer.home.HomePlaylist;
import com.dalretro.freeyoutubemusic.musicplayer.module.ChannelPlaylistModule;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

public abstract class YUtils {

    /**
     * Never returns null; a null module gives an empty list.
     */
    public static List convertToHomePlaylist(ChannelPlaylistModule playlistModule){
        List<HomePlaylist> list = new ArrayList<>();
        if(playlistModule != null){
            for (ChannelPlaylistModule.ChannelPlaylist cp : playlistModule.getItems()){
                HomePlaylist hpl = new HomePlaylist();
                String id = cp.getId();
                if(id != null){
                    hpl.setPlaylistId(id);
                }
                ChannelPlaylistModule.Snippet sp = cp.getSnippet();
                // Items without a snippet are skipped, but an item with a missing id is still
                // added, just without an id.
                if(sp != null){
                    String title = sp.getTitle();
                    if(title != null){
                        hpl.setTitle(title);
                    }
                    ChannelPlaylistModule.Thumbnail tms = sp.getThumbnails();
                    if(tms != null){
                        ChannelPlaylistModule.Medium md = tms.getMedium();
                        if(md != null){
                            String url = md.getUrl();
                            if(url != null){
                                hpl.setThumbnail(url);
                            }
                        }
                    }
                    String channelTitle = sp.getChannelTitle();
                    if(channelTitle != null){
                        hpl.setChannelTitle(channelTitle);
                    }
                    list.add(hpl);
                }
            }
        }
        return list;
    }

    /**
     * Keys are ascending powers of 1000. The largest, 10^18, still fits in a long, whose maximum
     * is about 9.22 × 10^18.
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
