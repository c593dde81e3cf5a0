package managercallbacks;

import android.os.Handler;
import android.os.Message;

import com.lannovel.android.selravo.base.manager.ConsumerDetailsContext;
import com.lannovel.selravo.verification.manager.AuthenticationManager;

/**
 * The services login's poll (case 0): a message carrying the consumer's details asks again
 * whether the number was verified by the missed call.
 */
public class CardFormWatcher implements Handler.Callback {

    public final AuthenticationManager manager;
    public final int type;

    public CardFormWatcher(AuthenticationManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (type == 0 && msg.obj instanceof ConsumerDetailsContext) {
            manager.verifyConsumerPhone((ConsumerDetailsContext) msg.obj);
            return true;
        }
        return false;
    }
}
