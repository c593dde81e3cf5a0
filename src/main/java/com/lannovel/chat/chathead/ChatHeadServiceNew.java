package com.lannovel.chat.chathead;

/**
 * The chat head service that chat pushes and incoming messages start with the conversation's
 * "details" (jid, ad_id, conv_id): the chat head overlay over other apps, in the foreground with
 * its notification, which opens the chat screen.
 */
public class ChatHeadServiceNew extends ChatHeadService
{
}
