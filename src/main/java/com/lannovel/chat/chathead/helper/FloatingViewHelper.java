package com.lannovel.chat.chathead.helper;

import android.app.Service;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lannovel.chat.chathead.ChatHeadService;

/**
 * Shows the floating window of a chat head conversation either minimized (only the avatar, as a
 * bubble that never takes focus) or open (the whole conversation), and closes it.
 */
public class FloatingViewHelper
{
    public final Service service;
    public final ChatHeadSession session;
    public final WindowManager windowManager;

    public FloatingViewHelper(Service service, ChatHeadSession session, WindowManager windowManager)
    {
        this.service = service;
        this.session = session;
        this.windowManager = windowManager;
    }

    /**
     * minimized hides the conversation and leaves the avatar; notFocusable keeps the keyboard away
     * from the window (the layout params of ChatHeadService.createLayoutParams).
     */
    public final void toggle(boolean minimized, boolean notFocusable)
    {
        WindowManager.LayoutParams params = ChatHeadService.createLayoutParams(minimized, notFocusable);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        if (!minimized)
        {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        session.rootView.setVisibility(minimized ? View.GONE : View.VISIBLE);
        if (session.floatingView.getParent() != null)
        {
            windowManager.updateViewLayout(session.floatingView, params);
        }
    }

    /** The window goes and the service stops. */
    public final void close()
    {
        if (session.floatingView.getParent() != null)
        {
            windowManager.removeView(session.floatingView);
        }
        service.stopSelf();
    }
}
