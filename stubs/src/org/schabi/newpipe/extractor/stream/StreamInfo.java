/*
 * Pulls the 11-character video id from a watch URL, youtu.be link, embed path or bare id, POSTs a
 * WEB-client player request through the Downloader given to NewPipe.init, and reads title, author,
 * length and audio formats from the JSON answer. A non-2xx status, a missing id or downloader, or
 * unreadable JSON becomes ExtractionException; a playabilityStatus other than OK becomes
 * ContentNotAvailableException.
 */
package org.schabi.newpipe.extractor.stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.Localization;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the extractor's StreamInfo: a video's title, uploader, length and audio streams,
 * asked from the service's player endpoint (POST {base}/youtubei/v1/player with the video id)
 * through the Downloader given to NewPipe.init.
 */
public class StreamInfo {
    private static final Pattern ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/|^)([A-Za-z0-9_-]{11})(?:[&?#/]|$)");

    private final String id;
    private final String name;
    private final String uploaderName;
    private final long duration;
    private final List<AudioStream> audioStreams;

    private StreamInfo(String id, String name, String uploaderName, long duration, List<AudioStream> audioStreams) {
        this.id = id;
        this.name = name;
        this.uploaderName = uploaderName;
        this.duration = duration;
        this.audioStreams = audioStreams;
    }

    /** url: a watch URL ("https://www.youtube.com/watch?v=ID") or the bare 11-character id. */
    public static StreamInfo getInfo(StreamingService service, String url) throws IOException, ExtractionException {
        Matcher m = ID.matcher(url == null ? "" : url);
        if (!m.find()) throw new ExtractionException("Not a stream URL: " + url);
        String videoId = m.group(1);
        Downloader downloader = NewPipe.getDownloader();
        if (downloader == null) throw new ExtractionException("NewPipe.init was not called");
        Localization l = NewPipe.getPreferredLocalization();
        String body;
        try {
            body = new JSONObject()
                    .put("context", new JSONObject().put("client", new JSONObject()
                            .put("clientName", "WEB").put("clientVersion", "2.20200214.04.00")
                            .put("hl", l == null ? "en" : l.getLanguageCode())
                            .put("gl", NewPipe.getPreferredContentCountry() == null ? "US" : NewPipe.getPreferredContentCountry().getCountryCode())))
                    .put("videoId", videoId).toString();
        } catch (JSONException e) {
            throw new ExtractionException("request", e);
        }
        Response r = downloader.post(service.getBaseUrl() + "/youtubei/v1/player?prettyPrint=false",
                Collections.singletonMap("Content-Type", Collections.singletonList("application/json")),
                body.getBytes(StandardCharsets.UTF_8));
        if (r.responseCode() / 100 != 2) throw new ExtractionException("HTTP " + r.responseCode() + " for " + videoId);
        try {
            JSONObject json = new JSONObject(r.responseBody());
            JSONObject status = json.getJSONObject("playabilityStatus");
            if (!"OK".equals(status.optString("status"))) {
                throw new ContentNotAvailableException(status.optString("reason", "This video is not available"));
            }
            JSONObject details = json.getJSONObject("videoDetails");
            List<AudioStream> audio = new ArrayList<>();
            JSONArray formats = json.getJSONObject("streamingData").optJSONArray("adaptiveFormats");
            for (int i = 0; formats != null && i < formats.length(); i++) {
                JSONObject f = formats.getJSONObject(i);
                MediaFormat format = MediaFormat.getFromMimeType(f.optString("mimeType"));
                // Formats without a plain url are dropped here; the extractor also handles formats
                // given as signatureCipher.
                if (format != null && f.has("url")) {
                    audio.add(new AudioStream(f.getString("url"), format, f.optInt("bitrate") / 1000));
                }
            }
            return new StreamInfo(videoId, details.optString("title"), details.optString("author"),
                    details.optLong("lengthSeconds"), audio);
        } catch (JSONException e) {
            throw new ExtractionException("Could not read the stream info of " + videoId, e);
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    /** In seconds. */
    public long getDuration() {
        return duration;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }
}
