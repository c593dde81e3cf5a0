package com.evtenia.speed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Entry point of the network-metrics library. init starts one client and its session: the session
 * keeps the metrics of each finished request (HTTPMetrics.sendNonPZMetric), the signal strength
 * and the app session times, and sends them to the metrics collector that PZSettingsActivity
 * stores ("dev_collector_ip" and "dev_collector_port" in the "EvteNiaClient" preferences) when
 * the app goes to the background.
 */
public class EvteNiaClient {
    private static final String TAG = "libpz";
    static final String PREFS_NAME = "EvteNiaClient";

    public static EvteNiaClient instance;
    public static Session session;

    private final List<Pattern> whiteList = new ArrayList<Pattern>();

    private EvteNiaClient(String[] whiteListRegex) {
        for (String regex : whiteListRegex) {
            whiteList.add(Pattern.compile(regex));
        }
    }

    /**
     * Starts the client once per process. whiteListRegex names the URLs whose requests are
     * measured and that PZWebViewClient intercepts.
     */
    public static synchronized void init(Application application, String... whiteListRegex) {
        if (instance != null) {
            return;
        }
        instance = new EvteNiaClient(whiteListRegex);
        session = new Session(application);
        LocationHelper.init(application);
        application.registerActivityLifecycleCallbacks(new LifecycleCallback(application));
        PZLog.d(TAG, "client started, env: " + PZUtils.getAppEnv());
    }

    public static boolean isSessionValid() {
        return instance != null && session != null;
    }

    public static boolean matchesAnyWhiteList(String url) {
        EvteNiaClient client = instance;
        if (client == null || url == null) {
            return false;
        }
        for (Pattern pattern : client.whiteList) {
            if (pattern.matcher(url).find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One finished request as the session received it.
     */
    public static class Metric {
        public final int status;
        public final int httpStatusCode;
        public final String url;
        public final byte pzflags;
        public final int bytesReceived;
        public final byte conditions;
        public final int linkedIndex;
        public final long startTimeInMillisec;
        public final long firstByteTimeInMillisec;
        public final long endTimeInMillisec;
        public final int pzBytesReceived;
        public final int regexStatus;

        Metric(int status, int httpStatusCode, String url, byte pzflags, int bytesReceived, byte conditions, int linkedIndex,
               long startTimeInMillisec, long firstByteTimeInMillisec, long endTimeInMillisec, int pzBytesReceived, int regexStatus) {
            this.status = status;
            this.httpStatusCode = httpStatusCode;
            this.url = url;
            this.pzflags = pzflags;
            this.bytesReceived = bytesReceived;
            this.conditions = conditions;
            this.linkedIndex = linkedIndex;
            this.startTimeInMillisec = startTimeInMillisec;
            this.firstByteTimeInMillisec = firstByteTimeInMillisec;
            this.endTimeInMillisec = endTimeInMillisec;
            this.pzBytesReceived = pzBytesReceived;
            this.regexStatus = regexStatus;
        }

        /**
         * Time to first byte in ms, or -1 when no byte arrived.
         */
        public long timeToFirstByte() {
            return firstByteTimeInMillisec == 0 ? -1 : firstByteTimeInMillisec - startTimeInMillisec;
        }

        public long duration() {
            return endTimeInMillisec - startTimeInMillisec;
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("status", HTTPMetrics.PZRequestStatus.values()[status].name());
            json.put("http_status", httpStatusCode);
            json.put("bytes", bytesReceived);
            json.put("start", startTimeInMillisec);
            json.put("ttfb", timeToFirstByte());
            json.put("duration", duration());
            json.put("flags", pzflags);
            json.put("conditions", conditions);
            json.put("linked_index", linkedIndex);
            json.put("pz_bytes", pzBytesReceived);
            json.put("regex_status", regexStatus);
            return json;
        }
    }

    public static class Session {
        private final Context context;
        private final List<Metric> metrics = new ArrayList<Metric>();
        private long sessionStartInMillisec;
        private int dbm = -1;
        private int asuLevel = -1;
        private int level = -1;

        Session(Context context) {
            this.context = context;
            this.sessionStartInMillisec = System.currentTimeMillis();
        }

        public synchronized void sendNonPZMetrics(int status, int httpStatusCode, String url, byte pzflags, int bytesReceived, byte conditions,
                                                  int linkedIndex, long startTimeInMillisec, long firstByteTimeInMillisec, int pzBytesReceived, int regexStatus) {
            Metric metric = new Metric(status, httpStatusCode, url, pzflags, bytesReceived, conditions, linkedIndex,
                    startTimeInMillisec, firstByteTimeInMillisec, System.currentTimeMillis(), pzBytesReceived, regexStatus);
            metrics.add(metric);
            PZLog.d(TAG, "metric: " + url + " bytes=" + bytesReceived + " ttfb=" + metric.timeToFirstByte() + " duration=" + metric.duration());
        }

        /**
         * The metrics received and not yet sent, oldest first.
         */
        public synchronized List<Metric> getPendingMetrics() {
            return Collections.unmodifiableList(new ArrayList<Metric>(metrics));
        }

        public synchronized void updateSignalStrength(int dbm, int asuLevel, int level) {
            this.dbm = dbm;
            this.asuLevel = asuLevel;
            this.level = level;
        }

        public synchronized void restartAppSession() {
            sessionStartInMillisec = System.currentTimeMillis();
        }

        /**
         * Sends the session summary and then each pending metric, one JSON datagram each, to the
         * collector set in the settings. Without a collector the metrics are kept for the next
         * call. Runs off the main thread (LifecycleCallback's timer).
         */
        public void sendAppSessionMetrics() {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String collectorIp = prefs.getString("dev_collector_ip", null);
            long collectorPort = prefs.getLong("dev_collector_port", 0);
            if (PZUtils.isNullOrEmpty(collectorIp) || collectorPort <= 0) {
                PZLog.d(TAG, "no metrics collector set");
                return;
            }
            List<Metric> toSend;
            JSONObject summary = new JSONObject();
            synchronized (this) {
                toSend = new ArrayList<Metric>(metrics);
                try {
                    summary.put("session_start", sessionStartInMillisec);
                    summary.put("session_end", System.currentTimeMillis());
                    summary.put("requests", toSend.size());
                    summary.put("dbm", dbm);
                    summary.put("asu", asuLevel);
                    summary.put("level", level);
                    summary.put("env", PZUtils.getAppEnv());
                    summary.put("cid", LocationHelper.getCid());
                    summary.put("lac", LocationHelper.getLac());
                    Location location = LocationHelper.getLocation();
                    if (location != null) {
                        summary.put("lat", location.getLatitude());
                        summary.put("lng", location.getLongitude());
                    }
                } catch (JSONException e) {
                    PZLog.e(TAG, "session summary: " + e);
                }
            }
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                InetAddress address = InetAddress.getByName(collectorIp);
                send(socket, address, (int) collectorPort, summary.toString());
                for (Metric metric : toSend) {
                    send(socket, address, (int) collectorPort, metric.toJson().toString());
                }
                synchronized (this) {
                    metrics.removeAll(toSend);
                }
            } catch (IOException | JSONException e) {
                PZLog.e(TAG, "sending metrics failed: " + e);
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
        }

        private static void send(DatagramSocket socket, InetAddress address, int port, String line) throws IOException {
            byte[] data = line.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, address, port));
        }
    }
}
