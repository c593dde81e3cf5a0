package com.lannovel.old.adapters;

import android.view.View;
import android.widget.ImageView;

import com.lannovel.old.models.SNBAdModel;
import com.lannovel.shortlist.ShortListUtil;

/**
 * The shortlist heart of a search-and-browse card (the card's ad is the view's tag): adds the ad to
 * the shortlist or removes it, and turns the heart on or off when that is done.
 */
public class ShortlistClickListener implements View.OnClickListener {
    public final SnBAdapter adapter;

    public ShortlistClickListener(SnBAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        if (!(v.getTag() instanceof SNBAdModel)) {
            return;
        }
        final SNBAdModel ad = (SNBAdModel) v.getTag();
        try {
            ad.isShortListed = adapter.shortlistedAdIds.contains(Long.valueOf(ad.getId()));
        } catch (NumberFormatException e) {
            return;
        }
        ShortListUtil util = new ShortListUtil();
        util.populateFromSnbAd(ad);
        util.toggleShortlist(adapter.activity, new ShortListUtil.FavoriteStatusListener() {
            @Override
            public void onStatusChanged(boolean status) {
                ad.isShortListed = status;
                Long id = Long.valueOf(ad.getId());
                if (status) {
                    if (!adapter.shortlistedAdIds.contains(id)) adapter.shortlistedAdIds.add(id);
                } else {
                    adapter.shortlistedAdIds.remove(id);
                }
                if (v instanceof ImageView && v.getTag() == ad) {
                    ((ImageView) v).setImageResource(status ? 2131231801 : 2131231799);
                }
            }
        });
    }
}
