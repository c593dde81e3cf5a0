package com.lannovel.ui.flow;

import android.content.Intent;

import com.lannovel.LannovelApplication;
import com.lannovel.utils.LogUtils;

/**
 * Redirects an intent to the mediator activity, keeping the original
 * component in the "key_component" extra
 */
public class MediatorIntentWrapper {

    static {
        LogUtils.makeLogTag("Nemo");
    }

    /**
     * The intent needs an explicit component. Without one, getComponent() is null and the intent
     * is left unchanged.
     */
    public static void redirectToMediator(Intent intent) {
        try {
            // The component is saved before setClass overwrites it with the mediator.
            intent.putExtra("key_component", intent.getComponent().clone());
            intent.setClass(LannovelApplication.context, MediatorActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
