package com.lannovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.old.models.KeyValue;
import com.lannovel.userv2.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): the Application from the manifest and its content providers, as
 * Android starts them with the process, then the launcher activity and the activities it hands on
 * to, each printed; a screenshot of the last one's window is saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsTheLauncherActivityAndTheScreenItOpens() throws Exception {
        AuthenticationManager.INSTANCE.logOut();
        assertEquals(LoginActivity.class.getName(), start("start.png"));
    }

    @Test
    public void aStoredLoginStartsOnTheHomeScreen() throws Exception {
        KeyValue.insertKeyValue(app, "email", "user@classifieds.example");
        KeyValue.insertKeyValue(app, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
        // a new process finds it as the start sets the login providers up; here they outlive a test
        LannovelAuthenticationProviderv2.INSTANCE.init(app);
        AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
        assertEquals(HomePageActivity_new.class.getName(), start("start-logged-in.png"));
    }

    /** Starts the app; returns the last activity reached, whose window is saved under the name. */
    private String start(String screenshot) throws Exception {
        assertTrue("application from the manifest: " + app.getClass(), app instanceof LannovelApplication);
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher activity in the manifest", intent);
        Activity activity = null;
        for (int hop = 0; hop < 4 && intent != null; hop++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("start: reached " + cls.getName());
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + screenshot);
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("start: screenshot " + out.getAbsolutePath() + " (" + w + "x" + h + ")");
        return activity.getClass().getName();
    }
}
