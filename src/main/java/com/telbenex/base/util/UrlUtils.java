/*
 * Builds theme server URLs by joining a base, taken from a system property or a built-in default,
 * and the path.
 */
package com.telbenex.base.util;

public class UrlUtils {
    /**
     * The system property that holds the theme server's base URL.
     */
    public static final String SERVER_URL_PROPERTY = "theme.server.url";
    private static final String LOCAL_SERVER_URL = "http://localhost:8080/";

    /**
     * The theme server's base URL, this machine's unless the property is set, followed by path.
     */
    public static String getUrl(String path) {
        // Nothing is inserted between base and path, so the base's own trailing slash is what
        // separates them.
        return System.getProperty(SERVER_URL_PROPERTY, LOCAL_SERVER_URL) + path;
    }
}
