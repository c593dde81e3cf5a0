package com.lannovel.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * The banner over the chat keyboard: an image loaded from the configured url, shown once it has
 * loaded.
 */
public class KeyBoardBannerAd extends LannovelImageView
{
    public enum ChatKeyBoardBannerAdState
    {
        VISIBLE, GONE
    }

    public KeyBoardBannerAd(Context context)
    {
        super(context);
    }

    public KeyBoardBannerAd(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void load(String url, ImageCallback callback)
    {
        loadImage(url, callback);
    }

    public void setCurrentState(ChatKeyBoardBannerAdState state)
    {
        setVisibility(state == ChatKeyBoardBannerAdState.VISIBLE ? VISIBLE : GONE);
    }
}
