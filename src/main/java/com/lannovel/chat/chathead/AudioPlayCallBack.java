package com.lannovel.chat.chathead;

/**
 * The screen a chat audio clip plays for; Audioplayer.play is handed it, and tells it of the end of
 * the clip when it is also a MediaPlayer.OnCompletionListener.
 */
public interface AudioPlayCallBack
{
}
