// Stand-in for Google UMP (com.google.android.ump.ConsentRequestParameters): parameters of a
// consent-information update.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
