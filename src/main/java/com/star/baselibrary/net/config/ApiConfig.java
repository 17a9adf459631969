package com.star.baselibrary.net.config;

/**
 * Server addresses. The main host is read from the Java system property "doushu.server"
 * (e.g. http://127.0.0.1:8123/), which the start command and the tests set.
 */
public class ApiConfig {
    public static final String SERVER_PROPERTY = "doushu.server";

    private static class ApiConfigHolder {
        private static final ApiConfig INSTANCE = new ApiConfig();
    }

    public static ApiConfig getInstance() {
        return ApiConfigHolder.INSTANCE;
    }

    private ApiConfig() {
    }

    /**
     * Base address of the given host, always ending in "/". Throws when the property is unset.
     */
    public String getServerUrl(HostType hostType) {
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || url.trim().length() == 0) {
            throw new IllegalStateException("System property " + SERVER_PROPERTY + " is not set");
        }
        url = url.trim();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }
}
