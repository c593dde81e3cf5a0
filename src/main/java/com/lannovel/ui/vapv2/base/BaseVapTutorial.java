/*
 * Shows the VAP tutorial only when its policy allows. start registers on the EventBus, and the
 * first Event whose payload is 0 unregisters it and schedules message 3 on the handler 1.5 s
 * later. dismiss closes the popup, drops pending messages and unregisters only if still
 * registered, so it can follow start whether or not registration happened.
 */
package com.lannovel.ui.vapv2.base;

import callbacks.ActivityMessageHandler;

import android.animation.ObjectAnimator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.lannovel.events.Event;
import com.lannovel.tooltip.SimpleTooltip;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VAPTutorial;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseVapTutorial implements VAPTutorial
{
    public final ActivityMessageHandler handler = new ActivityMessageHandler(this, 0);

    public BaseTutorialPolicy policy;
    public VAPActivity activity;
    public SimpleTooltip tooltip;
    public PopupWindow popup;
    public ImageView imageView;
    public FastOutLinearInInterpolator interpolator;
    public ObjectAnimator animator;

    @Override
    public final void start(VAPActivity activity) {
        if(policy.shouldShowTutorial()) {
            this.activity = activity;
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        // The payload must be an Integer; other values leave the subscription in place.
        switch((Integer)event.payload) {
            case 0:
                EventBus.getDefault().unregister(this);
                handler.sendEmptyMessageDelayed(3, 1500);
                break;
        }
    }

    @Override
    public final void dismiss() {
        if(popup != null) {
            popup.dismiss();
        }

        // A null token removes every pending message, including the delayed message 3.
        handler.removeCallbacksAndMessages(null);

        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if(tooltip != null) {
            tooltip = null;
        }
    }
}
