/*
 * Base for request objects. Subclasses supply the base URL and path and add parameters, and
 * getRequestUrl joins them into one URL string. The session id is fetched from StorageUtils on
 * every call.
 */
package com.telbenex.launcher.theme.base.result.network.request;

import com.telbenex.base.util.StorageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's parameters, kept in the order they are put, and the URL that carries them.
 */
public abstract class RequestParams implements Session {
    /**
     * LinkedHashMap keeps insertion order, so the query lists parameters in the order they were
     * put; putting a key again replaces its value but keeps its first place.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    protected void putParam(String key, String value) {
        params.put(key, value);
    }

    protected abstract String getPath();

    protected abstract String getUrl();

    @Override
    public String getSessionId() {
        return StorageUtils.getSessionId();
    }

    /**
     * The whole request URL: getUrl(), getPath(), then the URL-encoded params joined by "&".
     */
    public String getRequestUrl() {
        // Nothing is inserted between the path and the first parameter, so the path's own ending
        // is what comes before it.
        StringBuilder url = new StringBuilder(getUrl()).append(getPath());
        String separator = "";
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value is sent as an empty one, giving "key=".
                String value = param.getValue() == null ? "" : param.getValue();
                // URLEncoder uses form encoding: a space becomes "+" and "a&b" becomes "a%26b", so
                // keys and values can't break the "&" joins.
                url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
                separator = "&";
            }
        } catch (UnsupportedEncodingException e) {
            // Java requires every runtime to support UTF-8, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
        return url.toString();
    }
}
