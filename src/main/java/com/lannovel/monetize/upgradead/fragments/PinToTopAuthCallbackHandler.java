package com.lannovel.monetize.upgradead.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.events.Event;
import com.lannovel.models.PinToTopPriceModel;
import com.lannovel.monetize.upgradead.UpgradeAdSession;
import com.lannovel.ui.myads.PinToTopHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the pin-to-top price of the session's ad into PinToTopFragment and reports the section
 * as "p2t": TRUE when a slot is free, FALSE when none is or the price could not be had.
 */
public class PinToTopAuthCallbackHandler implements PinToTopHelper.PinToTopCallback, Callback<PinToTopPriceModel> {
    public final PinToTopFragment fragment;
    public final UpgradeAdSession session;

    public PinToTopAuthCallbackHandler(PinToTopFragment fragment, UpgradeAdSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onSuccess(Response<PinToTopPriceModel> response) {
        PinToTopPriceModel model = response.body;
        View view = fragment.getView();
        if (model == null || view == null || model.getSlotCount() <= 0) {
            EventBus.getDefault().post(new Event("p2t", Boolean.FALSE));
            return;
        }
        boolean premium = session.ad != null && session.ad.adStyle != null && !"B".equalsIgnoreCase(session.ad.adStyle);
        float price = premium ? model.getPremiumAdPrice() : model.getBasicAdPrice();
        fragment.price = String.valueOf((int) price);
        TextView priceView = view.findViewById(R.id.pin_to_top_price);
        priceView.setText(fragment.getString(R.string.pin_to_top_price, fragment.price, model.getDuration(), model.getSlotCount()));
        fragment.checkBox = view.findViewById(R.id.pin_to_top_check);
        fragment.checkBox.setEnabled(true);
        EventBus.getDefault().post(new Event("p2t", Boolean.TRUE));
    }

    @Override
    public void onError(NetworkException exception) {
        EventBus.getDefault().post(new Event("p2t", Boolean.FALSE));
    }
}
