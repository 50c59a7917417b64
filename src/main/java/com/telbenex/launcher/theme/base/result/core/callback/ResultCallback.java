/*
 * Reports how a request ended: onSuccess with the typed result, or onFailure with an integer code
 * and an untyped error, each along with the request object.
 */
package com.telbenex.launcher.theme.base.result.core.callback;

/**
 * The outcome of a request: its result, or a failure code.
 */
public interface ResultCallback<T> {
    void onSuccess(Object request, T result);

    void onFailure(Object request, int code, Object error);
}
