/*
 * Configures an XMPP TCP connection with fixed settings: roster not loaded at login, no
 * compression, TLS required or merely enabled, no automatic presence at login, legacy session
 * disabled and the debugger on.
 */
package com.lannovel.chats;

import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public class LannovelConnection extends XMPPTCPConnection {
    private static final String TAG = "LannovelChat";

    public LannovelConnection() {
        this(LannovelChatService.DEF_SERVER_HOST, LannovelChatService.DEF_PORT, false);
    }

    public LannovelConnection(String host, int port, boolean secure) {
        super(new ConnectionConfiguration(host, port));
        config.setRosterLoadedAtLogin(false);
        config.setCompressionEnabled(false);
        config.setSecurityMode(secure ? ConnectionConfiguration.SecurityMode.required :
                ConnectionConfiguration.SecurityMode.enabled);
        // Presence is left off here; the service sends its own available presence in
        // authenticated().
        config.setSendPresence(false);
        config.setLegacySessionDisabled(true);
        config.setDebuggerEnabled(true);
        // 160000 ms gives each request 160 seconds to be answered.
        setPacketReplyTimeout(160000L);
    }

    /**
     * Both overrides only add logging before the Smack disconnect.
     */
    @Override
    public void disconnect() throws SmackException.NotConnectedException {
        Log.v(TAG, "disconnecting (no presence)");
        super.disconnect();
    }

    @Override
    public synchronized void disconnect(Presence presence) throws SmackException.NotConnectedException {
        Log.v(TAG, "disconnecting (" + presence + ")");
        super.disconnect(presence);
    }
}
