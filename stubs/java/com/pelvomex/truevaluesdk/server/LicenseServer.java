package com.pelvomex.truevaluesdk.server;

/**
 * Stand-in for the TrueValue licence server, which is not available here. It refuses every
 * client key and accepts no usage log, so the SDK's licence check always takes its refused path.
 */
public final class LicenseServer {

    public static final class Answer {
        public final boolean authorized;
        public final String message;

        Answer(boolean authorized, String message) {
            this.authorized = authorized;
            this.message = message;
        }
    }

    private LicenseServer() {
    }

    public static Answer validate(String clientKey, String packageName) {
        if (clientKey == null || clientKey.isEmpty()) {
            return new Answer(false, "No client key for " + packageName);
        }
        return new Answer(false, "Client key not authorised for " + packageName);
    }

    public static boolean sendLog(String clientKey, String log) {
        return false;
    }
}
