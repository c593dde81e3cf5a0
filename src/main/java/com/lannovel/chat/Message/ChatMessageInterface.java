package com.lannovel.chat.Message;

import androidx.fragment.app.FragmentActivity;

/**
 * Lets any chat list item, whether a message or a hint, build its own RecyclerView holder.
 */
public interface ChatMessageInterface
{
    class INDEX
    {
    }

    RecyclerMessageViewHolder createViewHolder(FragmentActivity activity);

}
