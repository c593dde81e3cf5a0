/*
 * Final step of a flow: it restores the wrapped component from "key_component" onto the incoming
 * intent and starts it from the mediator.
 */
package com.lannovel.ui.flow;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Destination router
 */
public class DestinationRouter implements Router {
    @Override
    public final boolean route(MediatorActivity mediatorActivity, Intent intent) {
        ComponentName componentName = intent.getParcelableExtra("key_component");
        intent.setComponent(componentName);
        // setFlags replaces every existing flag, and FLAG_ACTIVITY_FORWARD_RESULT hands the
        // started activity's result to the mediator's caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        mediatorActivity.startActivity(intent);
        // finish activity
        return true;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
