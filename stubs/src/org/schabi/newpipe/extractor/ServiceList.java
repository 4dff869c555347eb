package org.schabi.newpipe.extractor;

/** Stand-in for the extractor's ServiceList: the services the app names, with their usual ids. */
public final class ServiceList {
    public static final StreamingService YouTube = new StreamingService(0, "YouTube", "https://www.youtube.com");
    public static final StreamingService SoundCloud = new StreamingService(1, "SoundCloud", "https://api-v2.soundcloud.com");

    private ServiceList() {
    }
}
