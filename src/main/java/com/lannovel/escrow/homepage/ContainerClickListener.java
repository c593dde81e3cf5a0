package com.lannovel.escrow.homepage;

import android.view.View;

import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.ad.PopularPhone;

/** A brand of the popular-brands grid on the mobiles home page: browses Mobile Phones of that brand. */
public class ContainerClickListener implements View.OnClickListener {

    public final PopularPhoneListAdapter.ViewHolder holder;

    public ContainerClickListener(PopularPhoneListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PopularPhoneListAdapter adapter = (PopularPhoneListAdapter) holder.getBindingAdapter();
        Object tag = view.getTag();
        if (adapter == null || !(tag instanceof Integer)) {
            return;
        }
        PopularPhone brand = (PopularPhone) adapter.phones.get((Integer) tag);
        EscrowHelper.openBrowseCategory(view.getContext(), "_popular_brand_" + brand.brandName, "Brand_name", brand.brandName, 149L);
    }
}
