package messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lannovel.ui.widget.NetworkViewFlipper;

/**
 * Messages on the main thread for a host, by type. 2: the carousel flipper's flip message; while
 * it is flipping it shows the next item and schedules the next flip.
 */
public class ActivityMessageHandler extends Handler {

    public final Object host;
    public final int type;

    public ActivityMessageHandler(Object host, int type) {
        super(Looper.getMainLooper());
        this.host = host;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        if (type == 2 && host instanceof NetworkViewFlipper) {
            NetworkViewFlipper flipper = (NetworkViewFlipper) host;
            if (flipper.flipping && flipper.getChildCount() > 1) {
                flipper.showNext();
            }
            if (flipper.flipping) {
                sendMessageDelayed(obtainMessage(msg.what), flipper.flipInterval);
            }
        }
    }
}
