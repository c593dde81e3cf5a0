package com.lannovel.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The request job: a request built with LannovelRequest.Builder goes over HTTP (Volley) to a
 * local server, its reply is converted and handed to the callback; HTTP and parse failures reach
 * the callback as NetworkException.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDataRequestTest {

    /** The model the test's JSON reply is read into. */
    public static class Item {
        public String name;
        public int count;
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context context = RuntimeEnvironment.getApplication();
        LannovelNetwork.init(context);
        // a Volley queue made in an earlier test's Application delivers to that test's main looper
        LannovelNetwork.getInstance().setNetworkManager(null);
        // the session id kept at login, where the login keeps it
        SharedPreferenceManager.putString(context, "user_preferences", "sess", "s-42");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits on the main looper, where the outcome is delivered. */
    private static <T> void await(Recorder<T> recorder) throws InterruptedException {
        for (int i = 0; i < 400 && recorder.response == null && recorder.error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static class Recorder<T> implements Callback<T> {
        Response<T> response;
        NetworkException error;

        @Override
        public void onSuccess(Response<T> response) {
            this.response = response;
        }

        @Override
        public void onError(NetworkException exception) {
            this.error = exception;
        }
    }

    @Test
    public void postsBodyWithAppendedParamsAndHeadersAndHandsOverTheConvertedReply() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{\"name\":\"sofa\",\"count\":3}"));

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = server.url("/mqdp/v1/items?cityId=7").toString();
        builder.requestBuilder.contentType = "application/json";
        Map<String, String> body = new HashMap<>();
        body.put("adId", "12");
        builder.requestBuilder.setBody(body, new GsonRequestBodyConverter<Map<String, String>>());
        builder.appendBasicParams = true;
        builder.appendBasicHeaders = true;
        builder.appendSessionHeaders = true;
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "jobs");
        builder.addHeaders(headers);

        Recorder<Item> recorder = new Recorder<>();
        new LannovelRequest(builder).execute(recorder, new GsonResponseBodyConverter<Item>(Item.class));
        await(recorder);

        assertNull(recorder.error);
        assertNotNull(recorder.response);
        assertEquals(200, recorder.response.networkResponse.statusCode);
        assertEquals("sofa", recorder.response.body.name);
        assertEquals(3, recorder.response.body.count);

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", sent.getMethod());
        assertEquals("7", sent.getRequestUrl().queryParameter("cityId"));
        assertEquals("android", sent.getRequestUrl().queryParameter("app_source"));
        assertNotNull(sent.getRequestUrl().queryParameter("app_version"));
        // the caller's header wins over the basic one of the same name
        assertEquals("jobs", sent.getHeader("X-Lannovel-Client"));
        assertNotNull(sent.getHeader("X-Lannovel-App-Version"));
        assertEquals("s-42", sent.getHeader("sessionId"));
        assertTrue(sent.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("12", JsonParser.parseString(sent.getBody().readUtf8()).getAsJsonObject().get("adId").getAsString());
    }

    @Test
    public void sendsNothingExtraWhenNotAskedTo() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("ok"));

        LannovelRequest request = new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(server.url("/plain").toString())
                .build();
        Recorder<String> recorder = new Recorder<>();
        request.execute(recorder, new ToStringResponseBodyConverter());
        await(recorder);

        assertEquals("ok", recorder.response.body);
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", sent.getMethod());
        assertNull(sent.getRequestUrl().queryParameter("app_source"));
        assertNull(sent.getHeader("X-Lannovel-App-Version"));
        assertNull(sent.getHeader("sessionId"));
    }

    @Test
    public void httpErrorReachesTheCallbackWithTheServersReply() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"error\":\"down\"}"));

        Recorder<Item> recorder = new Recorder<>();
        new LannovelRequest.Builder().setUrl(server.url("/fails").toString()).build()
                .execute(recorder, new GsonResponseBodyConverter<Item>(Item.class));
        await(recorder);

        assertNull(recorder.response);
        assertNotNull(recorder.error);
        assertEquals(500, recorder.error.response.networkResponse.statusCode);
        assertEquals("{\"error\":\"down\"}", recorder.error.response.body);
    }

    @Test
    public void bodyThatDoesNotParseReachesTheCallbackAsNetworkException() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("<html>not json</html>"));

        Recorder<Item> recorder = new Recorder<>();
        new LannovelRequest.Builder().setUrl(server.url("/garbled").toString()).build()
                .execute(recorder, new GsonResponseBodyConverter<Item>(Item.class));
        await(recorder);

        assertNull(recorder.response);
        assertNotNull(recorder.error);
    }

    @Test
    public void cancelledRequestNeverReachesItsCallback() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("late").setBodyDelay(300, TimeUnit.MILLISECONDS));

        Recorder<String> recorder = new Recorder<>();
        LannovelRequest request = new LannovelRequest.Builder().setUrl(server.url("/slow").toString()).setTag("screen").build();
        request.execute(recorder, new ToStringResponseBodyConverter());
        LannovelNetwork.getInstance().cancelRequests("screen");
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(recorder.response);
        assertNull(recorder.error);
    }
}
