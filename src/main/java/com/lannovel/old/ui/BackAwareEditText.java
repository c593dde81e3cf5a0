package com.lannovel.old.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The chat message box: an edit text that tells its listener when back is pressed while the
 * keyboard is up (so the chat can close its panels first), and keeps the size emoji are drawn at.
 */
public class BackAwareEditText extends AppCompatEditText {

    /** Told of back pressed while the box has the keyboard. */
    public interface BackPressedListener {
        void onImeBack(BackAwareEditText editText);
    }

    public BackPressedListener backPressedListener;
    /** the text size the box was created with, in px */
    public int defaultTextSize;
    /** the size emoji are drawn at, in px */
    public int emojiconSize;

    public BackAwareEditText(Context context) {
        super(context);
        defaultTextSize = (int) getTextSize();
        emojiconSize = defaultTextSize;
    }

    public BackAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextSize = (int) getTextSize();
        emojiconSize = defaultTextSize;
    }

    public void setBackPressedListener(BackPressedListener listener) {
        this.backPressedListener = listener;
    }

    public void setEmojiconSize(int pixels) {
        this.emojiconSize = pixels;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backPressedListener != null) {
            backPressedListener.onImeBack(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
