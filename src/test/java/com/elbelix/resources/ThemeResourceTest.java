/*
 * getThemePath with root "/sdcard/x" and name "red" gives "/sdcard/x/theme/red", leaving out the
 * second argument, and a null name gives null.
 */
package com.elbelix.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ThemeResourceTest {

    @Test
    public void themePathWithAndWithoutThemeName() {
        assertEquals("/sdcard/x/theme/red", new ThemeResource("/sdcard/x", "res", "red").getThemePath());
        assertNull(new ThemeResource("/sdcard/x", "res", null).getThemePath());
    }
}
