package com.lannovel.selravo.instaconnect.controller;

import android.os.Bundle;

/**
 * The screen that a running InstaConnect search reports its events to.
 */
public interface EventUpdate {

    void handleEvent(InstaConnectController.EVENT_TYPE eventType, Bundle data);
}
