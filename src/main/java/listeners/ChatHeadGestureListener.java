package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells a tap on the chat head apart from a drag.
 */
public class ChatHeadGestureListener extends GestureDetector.SimpleOnGestureListener
{
    @Override
    public boolean onSingleTapUp(MotionEvent event)
    {
        return true;
    }
}
