/*
 * Adds the shared version ("v") and engine query parameters, which concrete parameter classes set
 * through putParam.
 */
package com.telbenex.launcher.theme.base.result.network.request;

public abstract class BaseParams extends RequestParams {

    private static final String KEY_VERSION = "v";
    private static final String KEY_ENGINE = "engine";

    protected void setEngine(String engine) {
        putParam(KEY_ENGINE, engine);
    }

    protected void setVersion(String version) {
        putParam(KEY_VERSION, version);
    }
}
