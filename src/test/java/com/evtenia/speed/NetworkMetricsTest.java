package com.evtenia.speed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The network-metrics library: requests opened through PZURLStreamHandler are measured as their
 * callers read them, and the session hands the metrics to the collector set on the settings
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMetricsTest {
    private MockWebServer server;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start(InetAddress.getLoopbackAddress(), 0);
        EvteNiaClient.instance = null;
        EvteNiaClient.session = null;
        EvteNiaClient.init(RuntimeEnvironment.getApplication(), "^http://localhost:");
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
        EvteNiaClient.instance = null;
        EvteNiaClient.session = null;
    }

    private HttpURLConnection open(String path) throws IOException {
        URL url = new URL(null, server.url(path).toString(), new PZURLStreamHandler());
        return (HttpURLConnection) url.openConnection();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static EvteNiaClient.Metric onlyMetric() {
        List<EvteNiaClient.Metric> metrics = EvteNiaClient.session.getPendingMetrics();
        assertEquals(1, metrics.size());
        return metrics.get(0);
    }

    @Test
    public void measuresBytesAndTimingOfARequestAsItsBodyIsRead() throws Exception {
        server.enqueue(new MockResponse().setBody("three ads found")
                .setHeadersDelay(150, TimeUnit.MILLISECONDS)
                .setBodyDelay(200, TimeUnit.MILLISECONDS));

        HttpURLConnection connection = open("/search");
        connection.setRequestMethod("POST");
        OutputStream out = connection.getOutputStream();
        out.write("q=phone".getBytes(StandardCharsets.UTF_8));
        out.close();
        assertTrue(EvteNiaClient.session.getPendingMetrics().isEmpty());
        String body = new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8);

        assertEquals("three ads found", body);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("q=phone", request.getBody().readUtf8());
        EvteNiaClient.Metric metric = onlyMetric();
        assertEquals(server.url("/search").toString(), metric.url);
        assertEquals(HTTPMetrics.PZRequestStatus.kPZEnded.ordinal(), metric.status);
        assertEquals(200, metric.httpStatusCode);
        assertEquals(15, metric.bytesReceived);
        assertTrue("time to first byte " + metric.timeToFirstByte(), metric.timeToFirstByte() >= 150);
        assertTrue("duration " + metric.duration(), metric.duration() >= metric.timeToFirstByte() + 150);
    }

    @Test
    public void aBodyLargerThanTheBufferGoesOutOverHttpWhole() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        byte[] upload = new byte[100_000];
        for (int i = 0; i < upload.length; i++) {
            upload[i] = (byte) (i * 31);
        }

        HttpURLConnection connection = open("/upload");
        connection.setRequestMethod("POST");
        OutputStream out = connection.getOutputStream();
        for (int offset = 0; offset < upload.length; offset += 10_000) {
            out.write(upload, offset, 10_000);
        }
        out.close();
        readAll(connection.getInputStream());

        assertArrayEquals(upload, server.takeRequest().getBody().readByteArray());
        assertEquals(2, onlyMetric().bytesReceived);
    }

    @Test
    public void closingBeforeTheEndCountsTheRequestCancelledWithTheBytesRead() throws Exception {
        server.enqueue(new MockResponse().setBody(new String(new char[10_000]).replace('\0', 'x')));

        InputStream in = open("/listing").getInputStream();
        byte[] part = new byte[100];
        int read = 0;
        while (read < part.length) {
            read += in.read(part, read, part.length - read);
        }
        in.close();

        EvteNiaClient.Metric metric = onlyMetric();
        assertEquals(HTTPMetrics.PZRequestStatus.kPZCanceled.ordinal(), metric.status);
        assertEquals(100, metric.bytesReceived);
    }

    @Test
    public void anErrorStatusEndsTheRequestFailed() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("gone"));

        HttpURLConnection connection = open("/ad/42");
        try {
            connection.getInputStream();
            fail("404 has no body stream");
        } catch (FileNotFoundException expected) {
        }

        EvteNiaClient.Metric metric = onlyMetric();
        assertEquals(HTTPMetrics.PZRequestStatus.kPZFailed.ordinal(), metric.status);
        assertEquals(404, metric.httpStatusCode);
        assertEquals(0, metric.bytesReceived);
    }

    @Test
    public void aRequestBeyondTheQueueLimitWaitsUntilAnEarlierOneEnds() throws Exception {
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setBody("ad " + i));
        }
        InputStream[] running = new InputStream[4];
        for (int i = 0; i < running.length; i++) {
            running[i] = open("/ad/" + i).getInputStream();
        }
        final HttpURLConnection fifth = open("/ad/4");
        final String[] fifthBody = new String[1];
        Thread waiting = new Thread() {
            @Override
            public void run() {
                try {
                    fifthBody[0] = new String(readAll(fifth.getInputStream()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    fifthBody[0] = e.toString();
                }
            }
        };
        waiting.start();
        waiting.join(500);
        assertTrue("the fifth request waits", waiting.isAlive());

        readAll(running[0]);
        waiting.join(5000);

        assertEquals("ad 4", fifthBody[0]);
        for (int i = 1; i < running.length; i++) {
            readAll(running[i]);
        }
        assertEquals(5, EvteNiaClient.session.getPendingMetrics().size());
    }

    private static <T extends View> T find(View view, Class<T> type, String label) {
        if (type.isInstance(view)) {
            CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : ((Button) view).getText();
            if (text != null && label.contentEquals(text)) {
                return type.cast(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSettingsScreenPointsTheSessionAtTheCollector() throws Exception {
        server.enqueue(new MockResponse().setBody("12345"));
        readAll(open("/count").getInputStream());

        DatagramSocket collector = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        collector.setSoTimeout(5000);
        try {
            PZSettingsActivity settings = Robolectric.buildActivity(PZSettingsActivity.class).setup().get();
            View root = settings.getWindow().getDecorView();
            EditText port = find(root, EditText.class, "port");
            assertNotNull(port);
            assertEquals("8811", port.getText().toString());
            EditText collectorIp = find(root, EditText.class, "metrics server ip");
            collectorIp.setText("127.0.0.1");
            EditText collectorPort = (EditText) ((ViewGroup) collectorIp.getParent()).getChildAt(1);
            assertEquals("56789", collectorPort.getText().toString());
            collectorPort.setText(String.valueOf(collector.getLocalPort()));
            find(root, Button.class, "Save").performClick();
            assertTrue(settings.isFinishing());

            SharedPreferences prefs = settings.getSharedPreferences("EvteNiaClient", Context.MODE_PRIVATE);
            assertEquals("127.0.0.1", prefs.getString("dev_collector_ip", null));
            assertEquals(collector.getLocalPort(), prefs.getLong("dev_collector_port", 0));

            EvteNiaClient.session.sendAppSessionMetrics();

            JSONObject summary = receive(collector);
            assertEquals(1, summary.getInt("requests"));
            JSONObject metric = receive(collector);
            assertEquals(server.url("/count").toString(), metric.getString("url"));
            assertEquals(5, metric.getInt("bytes"));
            assertEquals("kPZEnded", metric.getString("status"));
            assertTrue(EvteNiaClient.session.getPendingMetrics().isEmpty());
        } finally {
            collector.close();
        }
    }

    @Test
    public void aClearedPortStillLetsTheCollectorBeSaved() {
        PZSettingsActivity settings = Robolectric.buildActivity(PZSettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        find(root, EditText.class, "port").setText("");
        find(root, EditText.class, "metrics server ip").setText("127.0.0.1");
        find(root, Button.class, "Save").performClick();

        SharedPreferences prefs = settings.getSharedPreferences("EvteNiaClient", Context.MODE_PRIVATE);
        assertEquals("127.0.0.1", prefs.getString("dev_collector_ip", null));
    }

    private static JSONObject receive(DatagramSocket socket) throws Exception {
        byte[] buffer = new byte[4096];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        socket.receive(packet);
        return new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
    }
}
