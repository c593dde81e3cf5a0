package com.lannovel.escrow.homepage;

import android.content.Intent;
import android.view.View;

import com.lannovel.models.ad.LannovelXPhone;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;
import java.util.Collections;

/** A phone of the store row on the mobiles home page: opens its product page. */
public class IdentifierClickListener implements View.OnClickListener {

    public final LannovelXListAdapter.ViewHolder holder;

    public IdentifierClickListener(LannovelXListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        LannovelXListAdapter adapter = (LannovelXListAdapter) holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        if (adapter == null || position < 0) {
            return;
        }
        LannovelXPhone phone = (LannovelXPhone) adapter.phones.get(position);
        GATracker.trackEvent("lannovelMobiles & Tablets", "lannovelMobiles & Tablets_hp", "_store_product_click");
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add(phone.productId);
        Intent intent = new Intent(view.getContext(), VAPActivity.class)
                .putExtra("exchangeCertified", 1)
                .putExtra("lannovelXFrom", "quikrx_certified")
                .putExtra("position", 0)
                .putExtra("ad_id_list", productIds)
                .putExtra("KEY_CATEGORY_LIST", new ArrayList<>(Collections.singletonList("64")))
                .putExtra("productId", phone.productId)
                .putExtra("from", "quikrx");
        view.getContext().startActivity(intent);
    }
}
