package org.schabi.newpipe.extractor;

/** Stand-in for the extractor's MediaFormat: the audio formats a stream list can name. */
public enum MediaFormat {
    M4A("m4a", "audio/mp4"),
    WEBMA("webm", "audio/webm"),
    MP3("mp3", "audio/mpeg"),
    OPUS("opus", "audio/opus"),
    WAV("wav", "audio/wav");

    private final String suffix;
    private final String mimeType;

    MediaFormat(String suffix, String mimeType) {
        this.suffix = suffix;
        this.mimeType = mimeType;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** The format of a mime type such as "audio/mp4; codecs=..."; null when unknown. */
    public static MediaFormat getFromMimeType(String mimeType) {
        String plain = mimeType == null ? "" : mimeType.split(";")[0].trim();
        for (MediaFormat f : values()) if (f.mimeType.equalsIgnoreCase(plain)) return f;
        return null;
    }
}
