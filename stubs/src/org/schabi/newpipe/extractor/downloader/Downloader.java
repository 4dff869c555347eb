package org.schabi.newpipe.extractor.downloader;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Stand-in for the extractor's Downloader: the app supplies the HTTP client (DownloaderImpl). */
public abstract class Downloader {

    public abstract Response execute(Request request) throws IOException, ReCaptchaException;

    public Response post(String url, Map<String, List<String>> headers, byte[] dataToSend) throws IOException, ReCaptchaException {
        return execute(new Request("POST", url, headers, dataToSend));
    }
}
