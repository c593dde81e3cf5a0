package listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lannovel.chat.chathead.ChatHeadService;

/**
 * Drags the chat head over the screen; a tap opens the chat window, or closes it when open.
 */
public class ChatHeadTouchListener implements View.OnTouchListener
{
    public final ChatHeadService service;

    public ChatHeadTouchListener(ChatHeadService service)
    {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if (service.gestureDetector.onTouchEvent(event))
        {
            service.setExpanded(service.collapsedContent.getVisibility() == View.VISIBLE);
            return true;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.overlayView.getLayoutParams();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                service.initialX = params.x;
                service.initialY = params.y;
                service.lastX = (int) event.getRawX();
                service.lastY = (int) event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                params.x = service.initialX + (int) event.getRawX() - service.lastX;
                params.y = service.initialY + (int) event.getRawY() - service.lastY;
                service.windowManager.updateViewLayout(service.overlayView, params);
                return true;
            default:
                return false;
        }
    }
}
