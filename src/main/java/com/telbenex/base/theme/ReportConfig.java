/*
 * Holds a disabled reporting flag and a fixed report identifier string.
 */
package com.telbenex.base.theme;

public class ReportConfig {
    public static final boolean IS_ENABLED = false;
    public static final String REPORT_ID = "0024025";
}
