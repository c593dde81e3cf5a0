package chatadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.escrow.EscrowWebViewHelperActivity;
import com.lannovel.models.ChatModel;

/**
 * The "details" button under an offer message of the other side: the conversation's offer opens
 * on the escrow page of the user's role, the buyer's page for a seeker, the seller's otherwise.
 * state is the offer state the message carries (-1 when unknown).
 */
public class DetailsClickListener implements View.OnClickListener
{
    public final ChatCursorAdapter adapter;
    public final View button;
    public final int state;
    public final ChatModel chatModel;
    public final Context context;

    public DetailsClickListener(ChatCursorAdapter adapter, View button, int state, ChatModel chatModel, Context context)
    {
        this.adapter = adapter;
        this.button = button;
        this.state = state;
        this.chatModel = chatModel;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        if (chatModel == null || TextUtils.isEmpty(chatModel.offerId))
        {
            return;
        }
        Intent intent = new Intent(context, EscrowWebViewHelperActivity.class);
        intent.putExtra("URL", Boolean.TRUE.equals(chatModel.is_seeker) ? "buyer_page" : "seller_page");
        intent.putExtra("offerId", chatModel.offerId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
