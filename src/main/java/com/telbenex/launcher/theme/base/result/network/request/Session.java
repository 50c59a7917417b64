/*
 * Exposes the token and session id that describe a client session.
 */
package com.telbenex.launcher.theme.base.result.network.request;

public interface Session {
    Token getToken();
    String getSessionId();
}
