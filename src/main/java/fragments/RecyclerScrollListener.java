package fragments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.chat.activities.ChatBaseFragment;

/**
 * Scrolling the chat's messages by hand closes the keyboard, so the messages get the room.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener
{
    public final ChatBaseFragment fragment;

    public RecyclerScrollListener(ChatBaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.inputField != null)
        {
            InputMethodManager keyboard = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null)
            {
                keyboard.hideSoftInputFromWindow(fragment.inputField.getWindowToken(), 0);
            }
        }
    }
}
