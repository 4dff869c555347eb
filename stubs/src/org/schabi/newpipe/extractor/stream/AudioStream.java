package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

/** Stand-in for the extractor's AudioStream: one downloadable audio rendition of a stream. */
public class AudioStream {
    private final String content;
    private final MediaFormat format;
    private final int averageBitrate;

    public AudioStream(String content, MediaFormat format, int averageBitrate) {
        this.content = content;
        this.format = format;
        this.averageBitrate = averageBitrate;
    }

    /** The URL the audio is downloaded from. */
    public String getContent() {
        return content;
    }

    public MediaFormat getFormat() {
        return format;
    }

    /** In kbit/s. */
    public int getAverageBitrate() {
        return averageBitrate;
    }
}
