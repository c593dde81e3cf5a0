package com.lannovel.ui.flow;

import android.content.Intent;

/**
 * Router is something which takes an intent and according to its content, takes further action in the flow
 * which can be an activity start (for a result) or just a simple action
 */
public interface Router {
    /**
     * Return true once an activity was started or the flow ended. Return false to move to the next
     * router.
     */
    boolean route(MediatorActivity mediatorActivity, Intent intent);
    /**
     * Return true to continue with the next router, or false to make the mediator finish.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
