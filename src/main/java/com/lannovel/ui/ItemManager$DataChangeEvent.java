package com.lannovel.ui;

/**
 * Posted on the EventBus when the items of a section of MessagesAndNotificationsActivity changed:
 * type 0 messages, 1 request updates, 2 notifications; timestamp is when they changed (0 or less:
 * no time known).
 */
public class ItemManager$DataChangeEvent
{
    public int type;
    public long timestamp;
}
