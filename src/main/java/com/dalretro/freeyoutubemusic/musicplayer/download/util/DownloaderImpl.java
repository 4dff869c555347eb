/*
 * Adapts the extractor's Request and Response types to OkHttp. init stores a single shared
 * instance, built from the caller's builder with a 30 second read timeout. execute copies the
 * method, body, URL and headers into an OkHttp call, then turns the answer into the extractor's
 * Response with the body already read as text.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.util;

import androidx.annotation.Nullable;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The extractor's Downloader, sending its requests with OkHttp. init() builds the one instance
 * AppContext gives to NewPipe.init.
 */
public class DownloaderImpl extends Downloader {
    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:68.0) Gecko/20100101 Firefox/68.0";

    private static DownloaderImpl instance;
    private final OkHttpClient client;

    private DownloaderImpl(OkHttpClient.Builder builder) {
        client = builder.readTimeout(30, TimeUnit.SECONDS).build();
    }

    /** builder may be null: a plain OkHttp client is used then. */
    public static DownloaderImpl init(@Nullable OkHttpClient.Builder builder) {
        instance = new DownloaderImpl(builder != null ? builder : new OkHttpClient.Builder());
        return instance;
    }

    public static DownloaderImpl getInstance() {
        return instance;
    }

    @Override
    public Response execute(Request request) throws IOException, ReCaptchaException {
        byte[] data = request.dataToSend();
        // A null payload gives a request without a body; a byte payload is sent with no content
        // type.
        RequestBody body = data == null ? null : RequestBody.create(data, null);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .method(request.httpMethod(), body)
                .url(request.url())
                .addHeader("User-Agent", USER_AGENT);
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            // Removing first lets a header from the request replace the default User-Agent, while
            // several values of one header are all kept.
            builder.removeHeader(header.getKey());
            for (String value : header.getValue()) {
                builder.addHeader(header.getKey(), value);
            }
        }
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            // HTTP 429 becomes a ReCaptchaException carrying the URL instead of a Response.
            if (response.code() == 429) {
                throw new ReCaptchaException("reCaptcha Challenge requested", request.url());
            }
            ResponseBody responseBody = response.body();
            // The body is read to a string inside the try block because the response is closed
            // when the block ends. The URL passed on is that of the request OkHttp finally made,
            // after any redirects.
            return new Response(response.code(), response.message(), response.headers().toMultimap(),
                    responseBody == null ? null : responseBody.string(), response.request().url().toString());
        }
    }
}
