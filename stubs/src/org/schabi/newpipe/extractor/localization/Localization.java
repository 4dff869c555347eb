package org.schabi.newpipe.extractor.localization;

import java.util.Locale;

/** Stand-in for the extractor's Localization: the language (and country) answers are asked in. */
public class Localization {
    private final String languageCode;
    private final String countryCode;

    public Localization(String languageCode, String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    public static Localization fromLocale(Locale locale) {
        return new Localization(locale.getLanguage(), locale.getCountry());
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    /** "en-US", or "en" without a country. */
    public String getLocalizationCode() {
        return languageCode + (getCountryCode().isEmpty() ? "" : "-" + countryCode);
    }
}
