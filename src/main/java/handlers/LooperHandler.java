package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the given looper; the type names the owner that posts to it.
 */
public class LooperHandler extends Handler
{
    public final int type;

    public LooperHandler(Looper looper, int type)
    {
        super(looper);
        this.type = type;
    }
}
