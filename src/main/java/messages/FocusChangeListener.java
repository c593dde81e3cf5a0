package messages;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 1: the chat's message box; the keyboard opens when it takes the focus and closes when it loses it.
 */
public class FocusChangeListener implements View.OnFocusChangeListener
{
    public final int type;

    public FocusChangeListener(int type)
    {
        this.type = type;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (type != 1)
        {
            return;
        }
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard == null)
        {
            return;
        }
        if (hasFocus)
        {
            keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        else
        {
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
