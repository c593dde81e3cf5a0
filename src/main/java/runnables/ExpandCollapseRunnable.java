package runnables;

import android.content.Context;
import android.content.Intent;

import com.lannovel.selravo.instaconnect.callerid.HUD;
import com.lannovel.selravo.ui.widgets.AutoScrollListView;

/**
 * Work posted for later, by the case given: 20 the call-connection HUD that a connected call
 * started is stopped again (the host is a Context); 21 a horizontal list whose fling still runs
 * lays itself out again (the host is the AutoScrollListView).
 */
public class ExpandCollapseRunnable implements Runnable {

    public final Object host;
    public final int type;

    public ExpandCollapseRunnable(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 20: {
                Context context = (Context) host;
                context.stopService(new Intent(context, HUD.class));
                break;
            }
            case 21:
                ((AutoScrollListView) host).requestLayout();
                break;
            default:
                break;
        }
    }
}
