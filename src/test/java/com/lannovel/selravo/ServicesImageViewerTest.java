package com.lannovel.selravo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannovel.android.selravo.ul.ui.activity.ImageViewerActivity;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The image viewer of a provider's gallery: it pages through the images, each loaded from its URL. */
@RunWith(RobolectricTestRunner.class)
public class ServicesImageViewerTest {

    @Test
    public void theViewerOpensAtTheTappedImageAndLoadsIt() throws Exception {
        Buffer png = new Buffer();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        MockWebServer images = new MockWebServer();
        images.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(png.clone());
            }
        });
        images.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                urls.add(images.url("/gallery/" + i + ".png").toString());
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                    .putStringArrayListExtra("args_url_list", urls).putExtra("args_cur_index", 1);
            ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();

            assertEquals(3, activity.viewPager.getAdapter().getCount());
            assertEquals(1, activity.viewPager.getCurrentItem());
            ImageViewerActivity.ImageFragment shown = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (urls.get(1).equals(((ImageViewerActivity.ImageFragment) fragment).imageUrl)) {
                    shown = (ImageViewerActivity.ImageFragment) fragment;
                }
            }
            ImageViewerActivity.ImageFragment page = shown;
            // the image loader hands its answers over in batches, a moment apart
            LocalTestServer.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return page.imageView.getVisibility() == View.VISIBLE;
            });
            assertEquals(View.VISIBLE, page.imageView.getVisibility());
            assertEquals(View.GONE, page.progressBar.getVisibility());
        } finally {
            images.shutdown();
        }
    }
}
