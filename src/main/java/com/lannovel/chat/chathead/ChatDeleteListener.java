/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.lannovel.chat.chathead;

public interface ChatDeleteListener {

}
