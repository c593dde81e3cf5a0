package com.lannovel.events;

/**
 * Posted on the EventBus when the user asks to go to the home screen (e.g. "start browsing" on an
 * empty shortlist); the open screens that subscribe open the home tab.
 */
public class GoToHomeEvent {
    /** the screen that asked, for tracking */
    public final String from;

    public GoToHomeEvent() {
        this(null);
    }

    public GoToHomeEvent(String from) {
        this.from = from;
    }
}
