/*
 * Turns one banner entry of the component JSON into a swipeable image pager with a dot indicator.
 * createView checks the inherited active flag and parses the entry with parseBannerModel. It
 * inflates the layout only when at least one banner survives parsing, and otherwise returns null.
 * The component is passed to the pager adapter as its click listener, and to an attach-state
 * listener together with the pager.
 */
package com.lannovel.ui.assured;

import components.BannerViewPagerAdapter;
import components.PagerAttachStateListener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.assured.listeners.ClickListener;
import com.lannovel.ui.assured.models.BannerConfig;
import com.lannovel.ui.assured.models.BannerContent;
import com.lannovel.ui.assured.models.BannerModel;
import com.lannovel.ui.assured.models.GAInfo;
import com.lannovel.userv2.login.AutoScrollHelper;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerComponent extends Component<BannerModel> implements ClickListener<BannerContent> {

    public AutoScrollHelper autoScrollHelper;

    public BannerComponent(JSONObject jsonObject, Context context) {
        super(jsonObject, context);
    }

    @Override
    public final View createView(Context context, ViewGroup container, JSONObject jsonObject) {
        // Returns null when the component is inactive, when no banner has a usable CTA URL, or
        // when required JSON keys are missing.
        if (active) {
            try {
                List<BannerContent> bannerItems = parseBannerModel(jsonObject).getContentList();
                if (bannerItems != null && bannerItems.size() > 0) {
                    View view = LayoutInflater.from(context).inflate(R.layout.assured_component_banner, container, false);
                    // An unparsable color string is logged, and the view keeps the layout's own
                    // background.
                    if (!AssuredHelper.isEmptyOrNull(bgColor)) {
                        try {
                            view.setBackgroundColor(Color.parseColor(bgColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The inherited margin is in dp. It is applied only when positive and when the
                    // inflated view carries margin-capable params, which depends on the container
                    // passed to inflate.
                    int bottomMargin = UserUtils.dpToPx(this.bottomMargin);
                    if (bottomMargin > 0) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = bottomMargin;
                            view.setLayoutParams(layoutParams);
                        }
                    }

                    ViewPager viewPager = view.findViewById(R.id.banner_viewpager);
                    CircleIndicator circleIndicator = view.findViewById(R.id.banner_indicator);
                    // The adapter gets the filtered list and this component, which receives the
                    // banner clicks.
                    BannerViewPagerAdapter bannerViewPagerAdapter = new BannerViewPagerAdapter(bannerItems, this);
                    viewPager.setAdapter(bannerViewPagerAdapter);
                    circleIndicator.setViewPager(viewPager);
                    viewPager.addOnAttachStateChangeListener(new PagerAttachStateListener(this, viewPager));
                    return view;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Throws JSONException when jsonStringData or its content array is missing. The config object
     * is optional.
     */
    public static BannerModel parseBannerModel(JSONObject jsonObject) throws JSONException {
        JSONObject jsonStringData = jsonObject.getJSONObject("jsonStringData");
        JSONObject configObject = jsonStringData.optJSONObject("config");
        BannerConfig config;
        // A missing or blank bannerHeight gives a height of -1.
        if (configObject == null || AssuredHelper.isEmptyOrNull(configObject.optString("bannerHeight"))) {
            config = new BannerConfig(-1);
        } else {
            // Strips non-digits before parsing, so "180dp" becomes 180. Text with no digits
            // becomes empty, parseInt fails, and the height stays -1. A minus sign is stripped
            // too, so "-20" reads as 20.
            String bannerHeightStr = configObject.optString("bannerHeight").replaceAll("\\D+", "");
            int bannerHeight = -1;
            try {
                bannerHeight = Integer.parseInt(bannerHeightStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            config = new BannerConfig(bannerHeight);
        }

        // Stays null for an empty content array. It becomes an empty list when every entry is
        // dropped for lacking a CTA URL. createView treats both cases as nothing to show.
        List<BannerContent> contentList = null;
        JSONArray contentArray = jsonStringData.getJSONArray("content");
        int len = contentArray.length();
        if (len > 0) {
            contentList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject contentObject = contentArray.getJSONObject(i);
                String imageUrl = contentObject.optString("imageUrl");
                String ctaType = contentObject.optString("ctaType");
                String ctaUrl = contentObject.optString("ctaUrl");
                // Entries without a CTA URL are skipped; the image URL is not checked.
                if (!AssuredHelper.isEmptyOrNull(ctaUrl)) {
                    GAInfo gaInfo = null;
                    // Analytics info is optional. Without GAs the content carries a null GAInfo,
                    // and absent fields inside GAs become empty strings.
                    JSONObject GAs = contentObject.optJSONObject("GAs");
                    if (GAs != null) {
                        String type = GAs.optString("type");
                        String category = GAs.optString("category");
                        String action = GAs.optString("action");
                        String label = GAs.optString("label");
                        gaInfo = new GAInfo(type, category, action, label);
                    }
                    BannerContent content = new BannerContent(imageUrl, ctaType, ctaUrl, gaInfo);
                    contentList.add(content);
                }
            }
        }

        return new BannerModel(config, contentList);
    }
}
