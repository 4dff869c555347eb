// Stand-in for AppLovin MAX (com.applovin.mediation.MaxError): why an ad failed to load or show.
package com.applovin.mediation;

/**
 * Constructible here; the SDK's MaxError is an interface.
 */
public class MaxError {
    /** The ad service answered without an ad. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=\"" + message + "\"}";
    }
}
