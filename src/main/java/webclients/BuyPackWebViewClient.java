package webclients;

/**
 * The app's web page client (listeners.BuyPackWebViewClient) under the name this package's
 * callers use: the jobs web pages (applicants 4, pack purchase 5, VIP dashboard 6) load as a
 * plain web view does; the kinds with a loading state of their own are listed there.
 */
public class BuyPackWebViewClient extends listeners.BuyPackWebViewClient {

    public BuyPackWebViewClient(Object host, int kind) {
        super(host, kind);
    }
}
