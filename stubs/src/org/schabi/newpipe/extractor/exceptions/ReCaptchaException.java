package org.schabi.newpipe.extractor.exceptions;

/** Stand-in for the extractor's ReCaptchaException: the service asks for a captcha (HTTP 429). */
public class ReCaptchaException extends ExtractionException {
    private final String url;

    public ReCaptchaException(String message, String url) {
        super(message);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
