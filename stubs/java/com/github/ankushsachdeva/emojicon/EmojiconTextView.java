package com.github.ankushsachdeva.emojicon;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the emojicon library's text view (com.github.ankushsachdeva.emojicon, which no
 * registry serves). It shows its text as a plain TextView does (the platform draws emoji itself).
 * makeLinks(link) makes each place where link stands in the text a link: a tap on it goes to the
 * OnTextLinkClickListener with the link's text.
 */
public class EmojiconTextView extends TextView
{
    public interface OnTextLinkClickListener
    {
        void onTextLinkClick(View textView, String clickedString);
    }

    public OnTextLinkClickListener onTextLinkClickListener;

    public EmojiconTextView(Context context)
    {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setOnTextLinkClickListener(OnTextLinkClickListener listener)
    {
        onTextLinkClickListener = listener;
    }

    public void makeLinks(final String link)
    {
        SpannableString text = new SpannableString(getText());
        String plain = text.toString();
        for (int start = plain.indexOf(link); start >= 0 && link.length() > 0; start = plain.indexOf(link, start + link.length()))
        {
            text.setSpan(new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    if (onTextLinkClickListener != null)
                    {
                        onTextLinkClickListener.onTextLinkClick(widget, link);
                    }
                }
            }, start, start + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text, BufferType.SPANNABLE);
    }
}
