/*
 * Base for chat messages whose view carries a row of action buttons built from JSON.
 * createViewHolder keeps the subclass's view and wraps it in an ActionableMessageViewHolder.
 * addButtons rebuilds the button row from a "buttons" array and, through bindButtonAction, gives
 * each button a click listener chosen by the message headline and the button's action type. The
 * static helpers announce progress changes inside the app and taps as a permission-guarded
 * broadcast.
 */
package com.lannovel.chat.Message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.R;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.old.utils.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import messages.ActionableMessageViewHolder;
import messages.ApiUrlClickListener;
import messages.DeeplinkClickListener;
import messages.FormClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChatActionableMessage extends ChatMessage
{
    public MessageBackground background;
    /**
     * The item view from createView, stored here by createViewHolder.
     */
    public View              view;
    /** set (to null) by the adapter that makes the message; the buttons' clicks do not read it */
    public View.OnClickListener actionListener;

    /**
     * Goes through LocalBroadcastManager, so only receivers in this app's process get it;
     * ChatBaseFragment listens for this action while resumed, reading the flag from the
     * showProgress extra.
     */
    public static void sendProgressBroadcast(ChatActionableMessage message, FragmentActivity activity, boolean show)
    {
        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("com.lannovel.chat.message.actionable_progress_changed")
                        .putExtra("showProgress", show));
    }

    public static void sendTappedBroadcast(ChatActionableMessage message, FragmentActivity activity)
    {
        Intent intent = new Intent("com.lannovel.chat.message.actionable_tapped");
        // A normal broadcast, delivered only to receivers that hold the named permission.
        activity.sendBroadcast(intent, "com.lannovel.permission.CUSTOM_BROADCAST");
    }

    @Override
    public final RecyclerMessageViewHolder createViewHolder(FragmentActivity activity)
    {
        view = createView(activity);

        return new ActionableMessageViewHolder(this, view);
    }



    public final void addButtons(final FragmentActivity activity, JSONObject buttonsJsonObject, LinearLayout linearLayout, int displayMsgId,
                              String connectedMsgId, String headline, View[] actionableSectionViews
    ) throws UnsupportedEncodingException, JSONException
    {
        // The row starts hidden and becomes visible only when the JSON has a "buttons" key, so a
        // message without buttons shows no empty row.
        linearLayout.setVisibility(View.GONE);

        if (buttonsJsonObject.has("buttons"))
        {
            linearLayout.setVisibility(View.VISIBLE);
            int childCount = linearLayout.getChildCount();
            if (childCount > 0)
            {
                // Removes buttons from an earlier bind so a reused row does not collect
                // duplicates.
                linearLayout.removeAllViews();
            }
            JSONArray buttons = buttonsJsonObject.getJSONArray("buttons");
            for (int i = 0; i < buttons.length(); i++)
            {
                // A button missing title, action or actionType makes getString or getInt throw
                // JSONException out of addButtons; buttons already added stay in the row.
                JSONObject btn = buttons.getJSONObject(i);
                Button button = new Button(activity);
                // Each button gets its own params object: 40dp height and 2dp side margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UserUtils.dpToPx(40));
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = UserUtils.dpToPx(40);
                params.weight = 1.0f;
                params.setMargins(UserUtils.dpToPx(2), params.topMargin, UserUtils.dpToPx(2), params.bottomMargin);
                button.setLayoutParams(params);
                button.setText(btn.getString("title"));
                button.setSingleLine(true);

                button.setBackgroundColor(activity.getResources().getColor(R.color.messaging_accept_button_background));
                button.setTextColor(activity.getResources().getColor(R.color.messaging_button_text_color));

                // Percent-decoded as UTF-8, so for example "a%2Fb+c" becomes "a/b c".
                String action = URLDecoder.decode(btn.getString("action"), "UTF-8");
                int actionType = btn.getInt("actionType");

                // A missing key or a value of 0 gives false; any other number, such as 1 or -1,
                // gives true.
                final boolean isDeletable = ((btn.has("isDeletable")) && (btn.getInt("isDeletable") != 0));
                bindButtonAction(activity, actionType, action, isDeletable, displayMsgId, connectedMsgId, button, btn.getString("title"), headline, actionableSectionViews);
                linearLayout.addView(button);

            }

        }
    }




    /**
     * The headline is checked first: a form headline, compared ignoring case, binds a
     * FormClickListener whatever the action type.
     */
    public final void bindButtonAction(final FragmentActivity activity, final int actionType, final String action, final boolean isDeletable, final int displayMsgId, final String connectedMsgId, final View btn, final String title, final String headline, final View[] actionableSectionViews)
    {
        String opFeedback;
        if (!TextUtils.isEmpty(title))
        {
            opFeedback = title.replaceAll(" ", "_");
        }

        if (headline.equalsIgnoreCase(ChatUtils.ACTIONABLE_MSG_TYPE.FORM.getType()))
        {
            btn.setOnClickListener(new FormClickListener(this, connectedMsgId, action, actionType, isDeletable, actionableSectionViews, activity, displayMsgId));
        }
        else
        {
            // Only API_URL, EXTERNAL_URL and DEEPLINK bind a listener; any other type leaves the
            // button without one.
            switch (ChatManager.ActionableButtonType.get(actionType))
            {
                case API_URL:
                    btn.setOnClickListener(new ApiUrlClickListener(this, connectedMsgId, action, isDeletable, activity, displayMsgId));
                    break;
                case EXTERNAL_URL:
                    btn.setOnClickListener(new DeeplinkClickListener(this, activity, action));
                    break;
                case DEEPLINK:
                    btn.setOnClickListener(new DeeplinkClickListener(this, action, activity));
            }
        }
    }

}
