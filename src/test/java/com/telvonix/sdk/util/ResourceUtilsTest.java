/*
 * Checks ResourceUtils lookups by name against the test app's resources, and its screen and
 * density conversions under fixed device qualifiers.
 */
package com.telvonix.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.telvonix.sdk.TPFSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // getStringIdByName and dip2px take no Context, so TPFSdk is initialised with the app
        // before every test.
        TPFSdk.getInstance().init(app, "app-1", "key-1", "secret-1", "chan-9");
    }

    @Test
    public void findsTheGamesStringByName() {
        int id = ResourceUtils.getStringIdByName("app_name");
        assertNotEquals(0, id);
        assertEquals("TPF Test Game", app.getString(id));
        // An unknown name gives 0.
        assertEquals(0, ResourceUtils.getStringIdByName("no_such_string"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenSizeAndDensity() {
        assertEquals(1080, ResourceUtils.getScreenWidth(app));
        assertEquals(1920, ResourceUtils.getScreenHeight(app));
        // 10.5 times 3 is 31.5, and the asserted 32 shows the result is rounded to the nearest
        // pixel.
        assertEquals(32, ResourceUtils.dip2px(10.5f));
        // 32 divided by 3 is about 10.67, which rounds to 11.
        assertEquals(11, ResourceUtils.px2dip(32));
    }
}
