/*
 * Receives signal-strength changes and passes the dBm value, the ASU level and the level to the
 * shared EvteNiaClient session. Each value is read by reflection from SignalStrength.
 */
package com.evtenia.speed;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import java.lang.reflect.Method;

class PZPhoneStateListener extends PhoneStateListener {
    public PZPhoneStateListener() {
        super();
    }

    /**
     * Calls a no-argument SignalStrength method by name. Any failure, such as a missing method, an
     * invocation error or a non-Integer result, is swallowed and yields -1.
     */
    private int getSignalStrengthByName(SignalStrength signalStrength, String name) {
        try {
            Class classz = Class.forName(SignalStrength.class.getName());
            Method method = classz.getDeclaredMethod(name);
            Object ret = method.invoke(signalStrength);
            return (int)ret;
        } catch (Exception e) {

        }
        return -1;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        int dbm = getSignalStrengthByName(signalStrength, "getDbm");
        int deviceLevel = getSignalStrengthByName(signalStrength, "getAsuLevel");
        int level = getSignalStrengthByName(signalStrength, "getLevel");

        EvteNiaClient.session.updateSignalStrength(dbm, deviceLevel, level);
    }
}
