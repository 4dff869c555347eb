/*
 * Retrofit GET whose relative path is the type argument and whose query string comes from the
 * options map, such as the one YConfig.getChannelPlaylistOptionMap builds; the parsed
 * ChannelPlaylistModule is returned as an RxJava Observable.
 */
package com.dalretro.freeyoutubemusic.musicplayer.retrofit;

import com.dalretro.freeyoutubemusic.musicplayer.module.ChannelPlaylistModule;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface YService {
    @GET("{type}")
    Observable<ChannelPlaylistModule> listChannelPlaylist(
            @Path("type") String type,
            @QueryMap Map<String, String> options);
}
