/*
 * Renders a grid entry as a horizontally scrolling RecyclerView whose row count comes from the
 * config. createView applies the inherited color and margin to the inflated layout. It then parses
 * the entry with parseGridModel, keeps the result in gridModel, and wires a grid adapter that
 * reports clicks back to this component. Parsing drops items that lack a CTA URL, title or image
 * URL. An entry with no items left produces no view.
 */
package com.lannovel.ui.assured;

import components.AnimationEndListener;
import components.GridViewAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.assured.listeners.ClickListener;
import com.lannovel.ui.assured.models.GAInfo;
import com.lannovel.ui.assured.models.GridConfig;
import com.lannovel.ui.assured.models.GridItem;
import com.lannovel.ui.assured.models.GridModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridComponent extends Component<GridModel> implements ClickListener<GridItem> {

    /**
     * Replaced by each createView call that parses successfully; null before the first one.
     */
    public GridModel gridModel;
    /**
     * Installed only on the recycler from the first createView call. Later calls see it non-null
     * and skip the step.
     */
    public AnimationEndListener touchListener;

    public GridComponent(JSONObject jsonObject, Context context) {
        super(jsonObject, context);
    }

    @Override
    public final View createView(Context context, ViewGroup container, JSONObject jsonObject) {
        if (active) {
            LinearLayout gridComponent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.assured_component_grid, container, false);
            final RecyclerView recyclerView = gridComponent.findViewById(R.id.grid_recycler);

            // A bad color string is logged, and the layout keeps its own background.
            if (!AssuredHelper.isEmptyOrNull(bgColor)) {
                try {
                    gridComponent.setBackgroundColor(Color.parseColor(bgColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The margin is in dp. It is applied only when positive and when the inflated params
            // support margins.
            int bottomMargin = UserUtils.dpToPx(this.bottomMargin);
            if (bottomMargin > 0) {
                ViewGroup.LayoutParams layoutParams = gridComponent.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = bottomMargin;
                    gridComponent.setLayoutParams(layoutParams);
                }
            }

            recyclerView.setNestedScrollingEnabled(false);
            try {
                gridModel = parseGridModel(jsonObject);
                GridConfig config = gridModel.getConfig();
                List<GridItem> gridItems = gridModel.getGridItems();
                // With no usable items, the inflated layout is thrown away and null is returned.
                if (gridItems.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    return null;
                }
                // For a horizontal GridLayoutManager the span count is the number of rows. A
                // gridRow of 0 or below becomes 1, so 0 gives a single scrolling row.
                int gridRow = Math.max(1, config.getGridRow());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridRow, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
                // imageAlign is already a Gravity value, converted in parseGridModel.
                int imageAlign = config.getImageAlign();
                GridViewAdapter gridViewAdapter = new GridViewAdapter(gridItems, imageAlign, this);
                recyclerView.setAdapter(gridViewAdapter);
                if (touchListener == null) {
                    touchListener = new AnimationEndListener();
                    recyclerView.setOnTouchListener(touchListener);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                gridComponent.setVisibility(View.GONE);
            }

            return gridComponent;
        } else {
            return null;
        }
    }

    /**
     * Throws JSONException when jsonStringData, config, gridItemCount, gridRow or content is
     * missing. It also throws when any item lacks a title, so one bad item fails the whole grid.
     */
    public final GridModel parseGridModel(JSONObject jsonObject) throws JSONException {
        JSONObject jsonStringData = jsonObject.getJSONObject("jsonStringData");
        JSONObject configObject = jsonStringData.getJSONObject("config");
        int border = configObject.optInt("border");
        String imageAlignment = configObject.optString("imageAlign");
        // Alignment names go through gravityFromString with TOP as the default. So "left" becomes
        // LEFT|START and "middle" becomes TOP.
        int imageAlign = gravityFromString(Gravity.TOP, imageAlignment);
        int gridItemCount = configObject.getInt("gridItemCount");
        int gridRow = configObject.getInt("gridRow");
        GridConfig config = new GridConfig(border, imageAlign, gridItemCount, gridRow);
        List<GridItem> gridItemList = new ArrayList<>();
        JSONArray gridItems = jsonStringData.getJSONArray("content");
        int len = gridItems.length();
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject1 = gridItems.getJSONObject(i);
            String imageUrl = jsonObject1.optString("imageUrl");
            String title = jsonObject1.getString("title");
            String ctaType = jsonObject1.optString("ctaType");
            String ctaUrl = jsonObject1.optString("ctaUrl");
            // An item is kept only if its CTA URL, title and image URL are all present and not the
            // text "null". ctaType may be empty.
            if (!AssuredHelper.isEmptyOrNull(ctaUrl) && !AssuredHelper.isEmptyOrNull(title) && !AssuredHelper.isEmptyOrNull(imageUrl)) {
                GAInfo gaInfo = null;
                // Analytics info is optional and stays null when GAs is absent. Absent fields
                // inside GAs become empty strings.
                JSONObject GAs = jsonObject1.optJSONObject("GAs");
                if (GAs != null) {
                    String type = GAs.optString("type");
                    String category = GAs.optString("category");
                    String action = GAs.optString("action");
                    String label = GAs.optString("label");
                    gaInfo = new GAInfo(type, category, action, label);
                }
                GridItem gridItem = new GridItem(imageUrl, title, ctaType, ctaUrl, gaInfo);
                gridItemList.add(gridItem);
            }
        }
        return new GridModel(config, gridItemList);
    }

}
