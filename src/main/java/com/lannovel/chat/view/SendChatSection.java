package com.lannovel.chat.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.chat.ChatActionViewCallbacks;
import com.lannovel.chat.ChatUtils;

/**
 * The send button: what the message box holds goes out as a text message and the box empties.
 * An empty box (or only spaces) sends nothing.
 */
public class SendChatSection extends ChatActionableSection
{
    public SendChatSection(FragmentActivity activity, ChatActionViewCallbacks callbacks)
    {
        super(activity, callbacks);
    }

    @Override
    public View createView()
    {
        return LayoutInflater.from(activity).inflate(R.layout.chat_send_section, null);
    }

    @Override
    public void onSectionClicked()
    {
        EditText input = callbacks.getMessageInput();
        if (input == null)
        {
            return;
        }
        String body = input.getText().toString().trim();
        if (body.isEmpty())
        {
            return;
        }
        callbacks.sendChatMessage(body, ChatUtils.MediaType.TEXT);
        input.setText("");
    }
}
