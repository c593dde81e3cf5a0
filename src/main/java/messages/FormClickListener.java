package messages;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.chat.ChatManager;
import com.lannovel.chat.Message.ChatActionableMessage;

/**
 * A button of a form message: the bar's sections (the input of the form) come back into view and
 * the button's action runs as its type says (deep link, outside link or server call).
 */
public class FormClickListener implements View.OnClickListener
{
    public final ChatActionableMessage message;
    public final String connectedMsgId;
    public final String action;
    public final int actionType;
    public final boolean isDeletable;
    public final View[] actionableSectionViews;
    public final FragmentActivity activity;
    public final int displayMsgId;

    public FormClickListener(ChatActionableMessage message, String connectedMsgId, String action, int actionType, boolean isDeletable,
                             View[] actionableSectionViews, FragmentActivity activity, int displayMsgId)
    {
        this.message = message;
        this.connectedMsgId = connectedMsgId;
        this.action = action;
        this.actionType = actionType;
        this.isDeletable = isDeletable;
        this.actionableSectionViews = actionableSectionViews;
        this.activity = activity;
        this.displayMsgId = displayMsgId;
    }

    @Override
    public void onClick(View view)
    {
        if (actionableSectionViews != null)
        {
            for (View section : actionableSectionViews)
            {
                if (section != null)
                {
                    section.setVisibility(View.VISIBLE);
                }
            }
        }
        View.OnClickListener run;
        switch (ChatManager.ActionableButtonType.get(actionType))
        {
            case API_URL:
                run = new ApiUrlClickListener(message, connectedMsgId, action, isDeletable, activity, displayMsgId);
                break;
            case EXTERNAL_URL:
                run = new DeeplinkClickListener(message, activity, action);
                break;
            default:
                run = new DeeplinkClickListener(message, action, activity);
                break;
        }
        run.onClick(view);
    }
}
