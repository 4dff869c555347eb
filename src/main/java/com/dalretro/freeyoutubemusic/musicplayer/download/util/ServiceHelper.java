package com.dalretro.freeyoutubemusic.musicplayer.download.util;

import java.util.concurrent.TimeUnit;

import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.StreamingService;

public abstract class ServiceHelper {
    /**
     * DEFAULT_FALLBACK_SERVICE is not read by any code in this class.
     */
    private static final StreamingService DEFAULT_FALLBACK_SERVICE = ServiceList.YouTube;

    /**
     * SoundCloud entries expire after 5 minutes (300,000 ms). Every other service gets the
     * one-hour default (3,600,000 ms).
     */
    private static final long SOUNDCLOUD_DEFAULT_CACHE_EXPIRATION_MILLIS = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);
    /**
     * Default caching expiration time, used for every service except SoundCloud.
     */
    private static final long DEFAULT_CACHE_EXPIRATION_MILLIS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
    /**
     * Provide the cache expire time for the given service.
     *
     * @param serviceId the service id
     * @return the time for the expiration in milliseconds
     */
    public static long getCacheExpirationMillis(final int serviceId) {
        // Only SoundCloud's id gets the short expiry. Any other id, including one no service uses,
        // falls through to the default.
        if (serviceId == ServiceList.SoundCloud.getServiceId()) {
            return SOUNDCLOUD_DEFAULT_CACHE_EXPIRATION_MILLIS;
        }
        return DEFAULT_CACHE_EXPIRATION_MILLIS;
    }

}
