package org.schabi.newpipe.extractor.exceptions;

/** Stand-in for the extractor's ContentNotAvailableException: the service refuses the item. */
public class ContentNotAvailableException extends ExtractionException {
    public ContentNotAvailableException(String message) {
        super(message);
    }
}
