package com.lannovel.events;

/**
 * An app event posted on the EventBus: its name (also read as eventName and type) and optional
 * data (also read as payload).
 */
public class Event {

    public final String name;
    public final String eventName;
    public final String type;
    public Object data;
    public Object payload;

    public Event(String name) {
        this(name, null);
    }

    public Event(String name, Object data) {
        this.name = name;
        this.eventName = name;
        this.type = name;
        this.data = data;
        this.payload = data;
    }
}
