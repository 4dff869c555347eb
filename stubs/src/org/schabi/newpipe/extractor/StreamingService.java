package org.schabi.newpipe.extractor;

/** Stand-in for the extractor's StreamingService: a service's id, name and web host. */
public class StreamingService {
    private final int serviceId;
    private final String name;
    private final String realHost;

    StreamingService(int serviceId, String name, String realHost) {
        this.serviceId = serviceId;
        this.name = name;
        this.realHost = realHost;
    }

    public final int getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }

    /**
     * Base URL of the service's web API: the host setting (system property "music.host", as the
     * app's NetConfig.host reads it) where set, else the real host.
     */
    public String getBaseUrl() {
        String host = System.getProperty("music.host");
        return host == null || host.isEmpty() ? realHost : host;
    }

    @Override
    public String toString() {
        return serviceId + ":" + name;
    }
}
