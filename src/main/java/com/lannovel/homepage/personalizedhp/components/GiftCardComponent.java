/*
 * Renders gift-card tiles as a horizontally scrolling grid described by the component JSON.
 * onCreateView applies the background colour and bottom margin, then parses "jsonStringData" into
 * a GridModel. If no item survives parsing it hides the view; otherwise it binds a
 * GiftCardGridAdapter, logs a displayed event and attaches a touch listener once. parseGridModel
 * keeps only items with a non-empty title and ctaUrl and reads their optional GA, text and
 * background blocks. Event names and the GA category come from small methods that subclasses can
 * override.
 */
package com.lannovel.homepage.personalizedhp.components;

import listeners.ScrollTouchListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homepage.helper.model.BackgroundProperties;
import com.lannovel.homepage.helper.model.GradientData;
import com.lannovel.homepage.helper.model.TextProperties;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.assured.AssuredHelper;
import com.lannovel.ui.assured.Component;
import com.lannovel.ui.assured.listeners.ClickListener;
import com.lannovel.ui.assured.models.GAInfo;
import com.lannovel.ui.assured.models.GridConfig;
import com.lannovel.ui.assured.models.GridItem;
import com.lannovel.ui.assured.models.GridModel;

import homecomponents.GiftCardGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftCardComponent extends BaseComponent<GridModel> implements ClickListener<GridItem> {

    /**
     * Holds the result of the last successful parse in onCreateView.
     */
    public GridModel gridModel;
    /**
     * Created only while null, so it is attached to the first RecyclerView that gets bound.
     */
    public ScrollTouchListener touchListener;

    public String getDisplayedEventName() {
        return "_giftcards_displayed";
    }

    public String buildClickEventName(String title) {
        // Lowercases the whole string, including the title, and keeps spaces. Example: "Gift Zone"
        // gives "_giftcards_clickedgift zone".
        return ("_giftcards_clicked" + title).toLowerCase();
    }

    public String getGaCategory() {
        return "lannovel_hp";
    }

    public GiftCardComponent(Context context, JSONObject jsonObject, CommunicatorProvider communicator) {
        super(context, jsonObject, communicator);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {}

    @Override
    public final View onCreateView(Context context, ViewGroup container, JSONObject jsonObject) {
        View view = null;
        // An inactive component inflates nothing and returns null.
        if (active) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = (LinearLayout) inflater.inflate(R.layout.component_gift_card, container, false);
            RecyclerView recyclerView = view.findViewById(R.id.gift_card_recyclerview);
            String backgroundColor = this.bgColor;
            // bottomMargin is stored in dp and converted to pixels here. Zero or a negative value
            // leaves the inflated margin untouched.
            int bottomMargin = UserUtils.dpToPx(this.bottomMargin);
            if (!AssuredHelper.isEmptyOrNull(backgroundColor)) {
                // Color.parseColor throws IllegalArgumentException for an unknown colour string.
                // It is caught, and the view keeps its layout background.
                try {
                    view.setBackgroundColor(Color.parseColor(backgroundColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (bottomMargin > 0) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The margin is applied only when the inflated params support margins. Without a
                // container the params are null and this is skipped.
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
                    view.setLayoutParams(params);
                }
            }

            // Keeps the row out of the parent's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            try {
                gridModel = parseGridModel(jsonObject);
                List<GridItem> data = gridModel.getGridItems();
                GridConfig config = gridModel.getConfig();
                // With no usable items the view is hidden and null is returned, even though a
                // layout was inflated.
                if (data.size() <= 0) {
                    view.setVisibility(View.GONE);
                    return null;
                } else {
                    int span = Math.max(1, config.getGridRow());
                    // For a horizontal GridLayoutManager the span count is the number of rows, so
                    // gridRow rows scroll sideways. A gridRow below 1 shows one row.
                    LinearLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), span, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    GiftCardGridAdapter adapter = new GiftCardGridAdapter(this, data, config.getImageAlign());
                    adapter.clickListener = this;
                    recyclerView.setAdapter(adapter);
                    // Logged each time onCreateView binds a non-empty grid.
                    GATracker.trackEvent("lannovel", getGaCategory(), getDisplayedEventName());
                    if (touchListener == null) {
                        touchListener = new ScrollTouchListener(5);
                        recyclerView.setOnTouchListener(touchListener);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view) {}

    @Override
    public final void onDestroy() {}

    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}

    @Override
    public final void onResume() {}

    @Override
    public final void onPause() {}

    @Override
    public final void onTimeUpdate(long timeInMilliSeconds) {}

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}

    @Override
    public final void onSaveInstanceState(Bundle outState) {}

    public final GridModel parseGridModel(JSONObject response) throws JSONException {
        // getJSONObject, getInt, getJSONArray and getString throw JSONException when their key is
        // missing. Here that applies to "jsonStringData", "config", "gridItemCount", "gridRow",
        // "content" and each item's "title". The opt readers fall back to 0, "" or null instead.
        JSONObject config = response.getJSONObject("jsonStringData");
        JSONObject configDetails = config.getJSONObject("config");
        int imageBorder = configDetails.optInt("border");
        String imageAlign = configDetails.optString("imageAlign");
        // Converts the "imageAlign" string to a gravity int, passing Gravity.TOP along with it.
        int imageGravity = Component.gravityFromString(Gravity.TOP, imageAlign);
        // Read into the config only; the item list below is not cut to this count.
        int maxItem = configDetails.getInt("gridItemCount");
        int gridRow = configDetails.getInt("gridRow");
        GridConfig gridConfig = new GridConfig(imageBorder, imageGravity, maxItem, gridRow);
        ArrayList<GridItem> gridItems = new ArrayList<>();
        JSONArray contents = config.getJSONArray("content");
        int i = 0;
        for (int length = contents.length(); i < length; ++i) {
            JSONObject item = contents.getJSONObject(i);
            String imageUrl = item.optString("imageUrl");
            // A single item without "title" makes the whole parse throw, not just that item.
            String title = item.getString("title");
            String ctaType = item.optString("ctaType");
            String ctaUrl = item.optString("ctaUrl");
            // optInt gives 0 when "qcash" is missing.
            Integer qcash = item.optInt("qcash");
            // Items lacking a ctaUrl or a title are dropped silently, so the list can end up empty
            // even when "content" has entries.
            if (!AssuredHelper.isEmptyOrNull(ctaUrl) && !AssuredHelper.isEmptyOrNull(title)) {
                GAInfo gaInfo = null;
                // Each optional block left out becomes null in the GridItem. Fields missing inside
                // a present block become "".
                JSONObject gaInfoData = item.optJSONObject("GAs");
                if (gaInfoData != null) {
                    String gaType = gaInfoData.optString("type");
                    String gaCat = gaInfoData.optString("category");
                    String gaAct = gaInfoData.optString("action");
                    String gaLabel = gaInfoData.optString("label");
                    gaInfo = new GAInfo(gaType, gaCat, gaAct, gaLabel);
                }

                TextProperties textProperties = null;
                JSONObject textPropertyData = item.optJSONObject("textProperty");
                if (textPropertyData != null) {
                    String textSize = textPropertyData.optString("textSize");
                    String textColor = textPropertyData.optString("textColor");
                    textProperties = new TextProperties(textColor, textSize);
                }

                BackgroundProperties backgroundProperties = null;
                JSONObject backgroundPropData = item.optJSONObject("backgroundProperty");
                if (backgroundPropData != null) {
                    String bgColor = backgroundPropData.optString("bgColor");
                    JSONObject gradientData = backgroundPropData.optJSONObject("gradient");
                    GradientData gradient = null;
                    if (gradientData != null) {
                        String startColor = gradientData.optString("startColor");
                        String endColor = gradientData.optString("endColor");
                        String radius = gradientData.optString("radius");
                        gradient = new GradientData(startColor, endColor, radius);
                    }

                    backgroundProperties = new BackgroundProperties(bgColor, gradient);
                }

                GridItem gridItem = new GridItem(imageUrl, title, ctaType, ctaUrl, gaInfo, textProperties, backgroundProperties, qcash);
                gridItems.add(gridItem);
            }
        }

        return new GridModel(gridConfig, gridItems);
    }
}
