/*
 * A token whose value can be set, with queries for whether it is set or locked.
 */
package com.telbenex.launcher.theme.base.result.network.request;

public interface Token {
    boolean isLocked();

    void setValue(String value);

    boolean isSet();
}
