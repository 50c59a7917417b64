/*
 * Takes the placeholder activity through create, start and resume, checks the application's
 * package name, and checks that both services build and return null from onBind, so neither of
 * them can be bound.
 */
package com.telbenex.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void activityOpensAndServicesStartUnbindable() {
        ActivityController<PlaceholderActivity> activity =
                Robolectric.buildActivity(PlaceholderActivity.class).create().start().resume();
        assertNotNull(activity.get());
        // JsonRequestsTest expects this same package name as the pkgname parameter of the theme
        // list URL.
        assertEquals("com.telbenex.launcher.theme.base", RuntimeEnvironment.getApplication().getPackageName());

        PlaceholderService placeholder = Robolectric.buildService(PlaceholderService.class).create().get();
        assertNull(placeholder.onBind(new Intent()));
        BackgroundService background = Robolectric.buildService(BackgroundService.class).create().get();
        assertNull(background.onBind(new Intent()));
    }
}
