package org.schabi.newpipe.extractor.localization;

/** Stand-in for the extractor's ContentCountry: the country whose content is asked for. */
public class ContentCountry {
    private final String countryCode;

    public ContentCountry(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
