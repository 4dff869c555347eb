package org.schabi.newpipe.extractor.exceptions;

/** Stand-in for the extractor's ExtractionException: the service's answer could not be used. */
public class ExtractionException extends Exception {
    public ExtractionException(String message) {
        super(message);
    }

    public ExtractionException(String message, Throwable cause) {
        super(message, cause);
    }
}
