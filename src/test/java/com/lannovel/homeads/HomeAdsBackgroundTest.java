package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.services.LannovelBazaarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The background services of the home-ads area as the system starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsBackgroundTest {

    @Test
    public void bazaarServiceResendsStartAndEndAsLocalBroadcastsAndDropsOthers() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.lannovel.intent.action.LANNOVEL_BAZAAR_START");
        filter.addAction("com.lannovel.intent.action.LANNOVEL_BAZAAR_END");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, filter);

        LannovelBazaarService service = Robolectric.buildService(LannovelBazaarService.class).create().get();
        service.onHandleWork(new Intent("com.lannovel.intent.action.LANNOVEL_BAZAAR_START"));
        service.onHandleWork(new Intent("com.lannovel.intent.action.SOMETHING_ELSE"));
        service.onHandleWork(new Intent("com.lannovel.intent.action.LANNOVEL_BAZAAR_END"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertEquals("com.lannovel.intent.action.LANNOVEL_BAZAAR_START", received.get(0));
        assertEquals("com.lannovel.intent.action.LANNOVEL_BAZAAR_END", received.get(1));
    }
}
