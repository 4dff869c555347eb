/*
 * Derives the extractor's language and content country from the device's first configured locale.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.util;

import android.content.Context;

import org.schabi.newpipe.extractor.localization.ContentCountry;

import java.util.Locale;

/** The language and content country the extractor asks in: the device's. */
public abstract class Localization {

    public static org.schabi.newpipe.extractor.localization.Localization getPreferredLocalization(Context context) {
        return org.schabi.newpipe.extractor.localization.Localization.fromLocale(deviceLocale(context));
    }

    public static ContentCountry getPreferredContentCountry(Context context) {
        String country = deviceLocale(context).getCountry();
        // Locales that name only a language have an empty country, so 'fr' on its own falls back
        // to US, while 'fr-CA' gives CA.
        return new ContentCountry(country.isEmpty() ? "US" : country);
    }

    /**
     * Nothing left to prepare: the extractor has its localization from NewPipe.init, and the
     * answers it reads carry their dates and counts already formatted.
     */
    public static void init() {
    }

    private static Locale deviceLocale(Context context) {
        // Index 0 is the user's top preferred locale in the configuration's list.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
