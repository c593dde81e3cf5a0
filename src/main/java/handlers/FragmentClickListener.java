package handlers;

import android.view.MotionEvent;
import android.view.View;

import com.lannovel.chat.activities.ChatBaseFragment;

/**
 * 10: a touch on the chat's message box brings the latest message into view above the keyboard;
 * the touch goes on to the box.
 */
public class FragmentClickListener implements View.OnTouchListener
{
    public final ChatBaseFragment fragment;
    public final int type;

    public FragmentClickListener(ChatBaseFragment fragment, int type)
    {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if (type == 10 && event.getAction() == MotionEvent.ACTION_UP && fragment.adapter != null)
        {
            int count = fragment.adapter.getItemCount();
            if (count > 0)
            {
                fragment.recyclerView.scrollToPosition(count - 1);
            }
        }
        return false;
    }
}
