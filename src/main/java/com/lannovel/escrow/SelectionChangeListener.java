package com.lannovel.escrow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.chat.view.SmallChatButtonClickListener;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * The call to action of a buyer's "want" ad on a search-and-browse card: opens chat with the buyer
 * when the card has a chat bundle, else opens the ad.
 */
public class SelectionChangeListener implements View.OnClickListener {
    public final SNBAdModel ad;
    public final Context context;
    public final String category;
    public final Bundle chatBundle;

    public SelectionChangeListener(SNBAdModel ad, Context context, String category, Bundle chatBundle) {
        this.ad = ad;
        this.context = context;
        this.category = category;
        this.chatBundle = chatBundle;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEventGA("lannovel", "lannovel_snb_" + category, "_want_click");
        if (chatBundle != null) {
            SmallChatButtonClickListener.startChat(context, chatBundle);
            return;
        }
        Intent intent = new Intent(context, VAPActivity.class);
        intent.putExtra("adId", ad.getId());
        intent.putExtra("from", "snb_want");
        context.startActivity(intent);
    }
}
