package com.lannovel.events;

/** Posted on the EventBus when the user asks to retry what failed (after a no-network screen). */
public class RetryEvent {
}
