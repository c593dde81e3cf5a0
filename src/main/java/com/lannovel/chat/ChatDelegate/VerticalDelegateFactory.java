/*
 * Returns a PetsDelegate carrying the given context and ad id only when the vertical id is "246";
 * an empty, null or other id gives null.
 */
package com.lannovel.chat.ChatDelegate;

import android.content.Context;
import android.text.TextUtils;

public class VerticalDelegateFactory
{
    public static PetsDelegate create(Context context, String verticalId, String adId)
    {
        if (TextUtils.isEmpty(verticalId)) return null;

        if (verticalId.equals(String.valueOf(246)))
        {
            final PetsDelegate delegate = new PetsDelegate();
            delegate.context = context;
            delegate.adId = adId;
            return delegate;
        }

        return null;
    }
}
