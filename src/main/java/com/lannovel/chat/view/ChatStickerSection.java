package com.lannovel.chat.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.chat.ChatActionViewCallbacks;

/**
 * The smiley button: a grid of emoji opens at the bottom of the screen's root view; a picked emoji
 * goes into the message box where the cursor is, and the grid closes.
 */
public class ChatStickerSection extends ChatActionableSection
{
    public static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE09", "\uD83D\uDE0E",
            "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDE4F", "\uD83D\uDC4B",
            "\u2764\uFE0F", "\uD83C\uDF89", "\uD83D\uDCB0", "\uD83D\uDE97", "\uD83C\uDFE0", "\uD83D\uDCF1"};

    public final View rootView;
    public PopupWindow popup;

    public ChatStickerSection(FragmentActivity activity, View rootView, ChatActionViewCallbacks callbacks)
    {
        super(activity, callbacks);
        this.rootView = rootView;
    }

    @Override
    public View createView()
    {
        return LayoutInflater.from(activity).inflate(R.layout.chat_sticker_section, null);
    }

    @Override
    public void onSectionClicked()
    {
        if (popup != null && popup.isShowing())
        {
            popup.dismiss();
            return;
        }
        GridView grid = (GridView) LayoutInflater.from(activity).inflate(R.layout.chat_emoji_grid, null);
        grid.setAdapter(new ArrayAdapter<String>(activity, R.layout.chat_emoji_item, EMOJI));
        grid.setOnItemClickListener((parent, item, position, id) -> onEmojiPicked(EMOJI[position]));
        popup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public final void onEmojiPicked(String emoji)
    {
        EditText input = callbacks.getMessageInput();
        if (input != null)
        {
            int start = Math.max(input.getSelectionStart(), 0);
            int end = Math.max(input.getSelectionEnd(), 0);
            input.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
        }
        popup.dismiss();
    }
}
