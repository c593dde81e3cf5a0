/*
 * A ViewPager that serves as the network callback for a marketing slot request. An error, or a
 * response without ads, hides it; a response with ads makes it visible and pages through them with
 * a MarketingSlotsAdapter. onMeasure sizes the pager to its tallest attached page, and onSuccess
 * keeps every page attached by setting the offscreen limit to the ad count. A static map shared by
 * all instances records that slot 0 has been shown.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.adapters.MarketingSlotsAdapter;
import com.lannovel.old.models.MarketingSlotsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MSViewPagerCustomView extends ViewPager implements Callback<MarketingSlotsModel> {

    public List ads;
    public MarketingSlotsAdapter adapter;

    static {
        new ArrayList();
    }

    /**
     * Keyed by page index and static, so the mark outlives any one instance; this class writes
     * only index 0.
     */
    public static final HashMap shownSlots = new HashMap();

    @Override
    public final void onError(NetworkException exception) {
        setVisibility(GONE);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int max = 0;
        // Size the pager to its tallest page
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Each page is measured with unbounded height to get its natural height, and the pager
            // is then measured again with the maximum as an exact height. Only attached pages
            // count, which is why onSuccess keeps all pages attached.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();
            if (h > max) {
                max = h;
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onSuccess(Response<MarketingSlotsModel> responseObject) {
        MarketingSlotsModel marketingSlotModel;
        // Response.b holds the parsed model; a null anywhere along the chain, or an empty ad list,
        // makes the response invalid.
        if (responseObject != null) {
            marketingSlotModel = (MarketingSlotsModel) responseObject.b;
        } else {
            marketingSlotModel = null;
        }
        boolean invalidResponse = true;
        if (!(responseObject == null || marketingSlotModel == null || marketingSlotModel.LannovelMarketingSlotResponse == null || marketingSlotModel.LannovelMarketingSlotResponse.LannovelMarketingSlot == null)) {
            if (marketingSlotModel.LannovelMarketingSlotResponse.LannovelMarketingSlot.listOfMarketingAds != null) {
                if (!marketingSlotModel.LannovelMarketingSlotResponse.LannovelMarketingSlot.listOfMarketingAds.isEmpty()) {
                    invalidResponse = false;
                }
            }
        }
        if (invalidResponse) {
            setVisibility(GONE);
            return;
        }
        this.ads = marketingSlotModel.LannovelMarketingSlotResponse.LannovelMarketingSlot.listOfMarketingAds;
        setVisibility(VISIBLE);
        this.adapter = new MarketingSlotsAdapter();
        MarketingSlotsAdapter marketingSlotsAdapter = this.adapter;
        List ads2 = this.ads;
        marketingSlotsAdapter.ads = ads2;
        setAdapter(marketingSlotsAdapter);
        // An offscreen limit equal to the page count keeps every page created, so onMeasure can
        // measure all of them.
        setOffscreenPageLimit(this.adapter.getCount());
        if (getCurrentItem() == 0) {
            if (this.ads.size() > 0) {
                ((MarketingSlotsModel.MarketingAd) this.ads.get(0)).getDept();
                // Slot 0 is marked only while the pager is on the first page, and containsKey
                // stops the mark from being written again.
                if (!shownSlots.containsKey(Integer.valueOf(0))) {
                    shownSlots.put(0, "done");
                }
            }
            if (this.ads.size() == 1) {
                setPadding(0, 0, 0, 0);
            } else {
                setPadding(0, 0, 0, 0);
            }
        }
    }

    private int getScreenWidth() {
        new DisplayMetrics();
        throw null;
    }

    protected MSViewPagerCustomView() {
        super(null);
    }

    public MSViewPagerCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
