package com.lannovel.chat.Message;

/**
 * The kinds of rows of an assistant conversation; each kind is one RecyclerView view type.
 */
public class ChatMessageViewFactory
{
    public enum ChatMessageType
    {
        ASSISTANT_LEFT(1),
        ASSISTANT_RIGHT(2),
        ASSISTANT_SESSION_STARTED(3),
        ASSISTANT_SESSION_CLOSED(4),
        ASSISTANT_SERVER_LEFT(5),
        ASSISTANT_HINT(6);

        private final int type;

        ChatMessageType(int type)
        {
            this.type = type;
        }

        public int getType()
        {
            return type;
        }

        /** The kind of a view type, or null for a number that is none. */
        public static ChatMessageType getChatMessageType(int type)
        {
            for (ChatMessageType messageType : values())
            {
                if (messageType.type == type)
                {
                    return messageType;
                }
            }
            return null;
        }
    }
}
