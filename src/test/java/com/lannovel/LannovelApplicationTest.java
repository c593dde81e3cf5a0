package com.lannovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application the manifest names is created and sets the process-wide state the app reads. */
@RunWith(RobolectricTestRunner.class)
public class LannovelApplicationTest {

    @Test
    public void isCreatedFromTheManifestAndSetsItsState() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("application from the manifest: " + app.getClass(), app instanceof LannovelApplication);
        assertSame(app, LannovelApplication.instance);
        assertSame(app.getApplicationContext(), LannovelApplication.context);
        assertNotNull("the user's session", LannovelApplication._gUser);
        assertSame(LannovelApplication._gUser, LannovelApplication.session);
        assertNotNull(LannovelApplication._gApiExecutor);
        assertEquals("the manifest's versionName 9.5", 9.5f, LannovelApplication.appVersion, 0f);
        assertEquals(app.getResources().getDisplayMetrics().density, LannovelApplication.density, 0f);
    }
}
