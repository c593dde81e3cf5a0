package chatadapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannovel.chat.adapter.ChatCursorAdapter;

/**
 * A long press on a chat text copies it as plain text. index tells the row apart: 3 promotional,
 * 4 server alert, -1 an ordinary message.
 */
public class ViewHandler implements View.OnLongClickListener
{
    public final ChatCursorAdapter adapter;
    public final TextView textView;
    public final int index;

    public ViewHandler(ChatCursorAdapter adapter, TextView textView, int index)
    {
        this.adapter = adapter;
        this.textView = textView;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view)
    {
        ClipboardManager clipboard = (ClipboardManager) adapter.wrapper.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, textView.getText().toString()));
        return true;
    }
}
