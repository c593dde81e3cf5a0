package escrowhomepage;

import com.lannovel.escrow.homepage.MobileHomePageFragment;

/**
 * Made with the mobiles home page for the page it belongs to (the int says which: 0 the page
 * itself); it holds the page and does nothing else.
 */
public class DeferredCallback {

    public final MobileHomePageFragment fragment;
    public final int type;

    public DeferredCallback(MobileHomePageFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }
}
