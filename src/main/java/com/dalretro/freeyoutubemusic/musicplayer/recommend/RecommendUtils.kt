/*
 * Fetches song recommendations based on a song from the listening history. historyMusicBean picks
 * a random entry from the first ten in the history folder. fetchRecommend posts a body built from
 * that song's videoId and the device locale to the watch-next endpoint, and parseRecommend turns
 * the JSON reply into MusicBeans. Results go to the RecommendCallback and, when the list is not
 * empty, are cached through SuperSp as a Gson array.
 */
package com.dalretro.freeyoutubemusic.musicplayer.recommend

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean
import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp
import java.io.IOException
import java.util.Random
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object RecommendUtils {
    /**
     * This is computed again on each read, so two reads can return different songs. It is null
     * when the history folder holds no songs.
     */
    val historyMusicBean: MusicBean?
        get() {
            val folder = DBHelper.getHistoryFolder()
            val list = DBHelper.getVideoByFolder(folder)
            var bean: MusicBean? = null
            if (list.isNotEmpty()) {
                val random = Random()
                // For example, with 25 entries the index is picked from 0 to 9, and with 4 entries
                // from 0 to 3.
                if (list.size > 10) {
                    val subList = list.subList(0, 10) // 取前10个
                    bean = subList[random.nextInt(subList.size)]
                } else {
                    bean = list[random.nextInt(list.size)]
                }
            }
            return bean
        }

    fun fetchRecommend(
        context: Context,
        historyMusicBean: MusicBean,
        refresh: Boolean,
        callback: RecommendCallback?
    ) {
        Log.d("Recommend", "FetchRecommend")
        // A locale with language en and country US gives en-US as the second argument; an empty
        // country gives en- instead.
        val locale = context.resources.configuration.locale
        val body = ConstantStringForReCommendBody.getReCommendBody(
            historyMusicBean.videoId,
            locale.language + "-" + locale.country,
            locale.language
        )
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = body.toRequestBody(mediaType)
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url(NetConfig.host("https://www.youtube.com") + "/youtubei/v1/next?prettyPrint=false")
            .method("POST", requestBody)
            .build()
        // OkHttp runs these callbacks on its own background thread, so a caller must switch to the
        // main thread before touching views.
        client.newCall(request).enqueue(object : Callback {
            // A network error reports loadFail whether or not refresh is set.
            override fun onFailure(call: Call, e: IOException) {
                Log.d("Recommend", "onFailure")
                if (callback != null) {
                    callback.loadFail()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx reply calls neither callback method and leaves the cache unchanged; an
                // exception while parsing does the same.
                if (response.isSuccessful) {
                    try {
                        Log.d("Recommend", "Successful")
                        val list = parseRecommend(response.body!!.string())
                        // When refresh is false, the reply only updates the cache. When it is
                        // true, even an empty list reaches loadSuccess.
                        if (refresh) {
                            if (callback != null) {
                                callback.loadSuccess(list)
                            }
                        }
                        // Skipping empty lists keeps an earlier cached set instead of overwriting
                        // it with nothing.
                        if (!list.isEmpty()) {
                            SuperSp.setRecommendCache(context, Gson().toJson(list))
                        }
                    } catch (e: Exception) {
                    }
                }
                response.close()
            }
        })
    }

    /**
     * Reads contents.twoColumnWatchNextResults.secondaryResults.secondaryResults.results and
     * builds one MusicBean for each entry that has a compactVideoRenderer with every field read
     * below.
     */
    fun parseRecommend(recommendData: String): List<MusicBean> {
        val result: MutableList<MusicBean> = ArrayList()
        val itemsArray: JSONArray
        try {
            val jsonObject = JSONObject(recommendData)
            itemsArray = jsonObject.getJSONObject("contents")
                .getJSONObject("twoColumnWatchNextResults")
                .getJSONObject("secondaryResults")
                .getJSONObject("secondaryResults")
                .getJSONArray("results")
        } catch (e: JSONException) {
            // A missing path fails the whole parse; the catch in fetchRecommend swallows it.
            throw RuntimeException(e)
        }
        for (i in 0 until itemsArray.length()) {
            try {
                val itemObject = itemsArray.getJSONObject(i)
                // An entry of any other kind, or one missing a key, throws JSONException here or
                // below and is skipped, so the result can be shorter than the array or empty.
                val videoObject = itemObject.getJSONObject("compactVideoRenderer")
                val videoId = videoObject.getString("videoId")
                val title = videoObject.getJSONObject("title")
                    .getString("simpleText")

                val thumbnailsArray = videoObject.getJSONObject("thumbnail")
                    .getJSONArray("thumbnails")
                // Takes the last thumbnail in the array. An empty array makes the index -1, which
                // throws and skips the entry.
                val thumbnails = thumbnailsArray.getJSONObject(thumbnailsArray.length() - 1)
                    .getString("url")
                val duration = videoObject.getJSONObject("lengthText")
                    .getString("simpleText")
                val viewCount = videoObject.getJSONObject("viewCountText")
                    .getString("simpleText")
                // The channel name comes only from the first run of the byline.
                val channelTitle = videoObject.getJSONObject("shortBylineText")
                    .getJSONArray("runs").getJSONObject(0).getString("text")
                val musicBean = MusicBean()
                musicBean.videoId = videoId
                musicBean.title = title
                musicBean.thumbnails = thumbnails
                musicBean.duration = duration
                musicBean.viewCount = viewCount
                musicBean.channelTitle = channelTitle
                result.add(musicBean)
            } catch (e: JSONException) {
                continue
            }
        }
        return result
    }
}
