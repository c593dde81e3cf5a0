package com.lannovel.android.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The analytics session: its id, renewed when no event came for longer than the session timeout,
 * and its values (campaign source, notification context ...), which go with every event tracked
 * in the session. The values live as long as the app's process.
 */
public class SessionManager {

    /** The values of the app's session, as read under either name. */
    public enum Scope {
        APPLICATION;

        public String getValue(String key) {
            return SessionManager.values.get(key);
        }
    }

    public enum SourceType {
        APPLICATION;

        public String getValue(String key) {
            return SessionManager.values.get(key);
        }
    }

    static final Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());

    private long sessionTimeout;
    private String sessionId;
    private long lastEventTime;

    SessionManager(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    /** The current session's id; a new session starts when the last one timed out. */
    synchronized String getSessionId() {
        long now = System.currentTimeMillis();
        if (sessionId == null || now - lastEventTime > sessionTimeout) {
            sessionId = UUID.randomUUID().toString();
        }
        lastEventTime = now;
        return sessionId;
    }

    /** The session's values, the map every tracked event takes a copy of. */
    Map<String, String> getValues() {
        return values;
    }

    public void setValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public void putAttribute(String key, String value) {
        setValue(key, value);
    }

    public void removeAttribute(String key) {
        values.remove(key);
    }
}
