/*
 * Callback interface with one method, stopSelf, taking and returning nothing.
 */
package com.lannovel.chat.chathead.helper;

public interface ChatServiceCallbacks
{
    void stopSelf();
}
