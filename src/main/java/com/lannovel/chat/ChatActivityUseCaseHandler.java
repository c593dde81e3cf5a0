package com.lannovel.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;

/**
 * Texts and small view jobs the chat screens share.
 */
public class ChatActivityUseCaseHandler
{
    /**
     * The line under an offer's price: what happened to it, told from this user's side (seeker is
     * the buyer). No state, or IDLE, gives "".
     */
    public static String getOfferStateText(Context context, ChatUtils.OfferState state, boolean seeker)
    {
        if (state == null)
        {
            return "";
        }
        switch (state)
        {
            case OFFER_MADE:
                return context.getString(seeker ? R.string.chat_offer_state_made_by_you : R.string.chat_offer_state_made_by_buyer);
            case OFFER_EDITED:
                return context.getString(R.string.chat_offer_state_edited);
            case OFFER_CANCELLED:
                return context.getString(R.string.chat_offer_state_withdrawn);
            case COUNTER_OFFER_MADE:
                return context.getString(seeker ? R.string.chat_offer_state_counter_by_seller : R.string.chat_offer_state_counter_by_you);
            case OFFER_ACCEPTED:
                return context.getString(R.string.chat_offer_state_accepted);
            case PAYMENT_SUCCESSFUL:
                return context.getString(R.string.chat_offer_state_paid);
            default:
                return "";
        }
    }

    /**
     * An offer message with its amount in bold: the rupee sign and the digits, commas and points
     * after it. A text without the sign is shown as it is.
     */
    public static CharSequence boldSubstring(Context context, String text)
    {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(context.getString(R.string.server_rupee));
        if (start < 0)
        {
            return spannable;
        }
        int signEnd = start + context.getString(R.string.server_rupee).length();
        int end = signEnd;
        while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == ',' || text.charAt(end) == '.' || text.charAt(end) == ' '))
        {
            end++;
        }
        // a comma, point or space after the last digit ends the sentence, not the amount
        while (end > signEnd && !Character.isDigit(text.charAt(end - 1)))
        {
            end--;
        }
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Fills the contact form (layout contact_upload) with the name and phone the chat last used
     * (the "chat_name" and "chat_phone" preferences), so the user only checks them.
     */
    public static void prefillContactForm(Context context, ViewGroup form)
    {
        SharedPreferences preferences = UserUtils.getSharedPrefs(context);
        ((EditText) form.findViewById(R.id.contact_name)).setText(preferences.getString("chat_name", ""));
        ((EditText) form.findViewById(R.id.contact_phone)).setText(preferences.getString("chat_phone", ""));
    }
}
