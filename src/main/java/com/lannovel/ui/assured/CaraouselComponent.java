/*
 * Builds a horizontally scrolling card list from a carousel entry. The list sits above a 1dp grey
 * divider inside a vertical LinearLayout. Unlike the banner and grid components, it reads bgColor
 * and bottomMargin straight from the JSON, not from the inherited fields. It parses jsonStringData
 * with Gson into a CaraouselModel. buildItems wraps each content entry in an adapter item with an
 * alignment flag. When no items can be built, the list is hidden and only the divider remains.
 */
package com.lannovel.ui.assured;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.adapter.LannovelAssuredCaraouselAdapter;
import com.lannovel.ui.adapter.LannovelAssuredCaraouselAdapter.LannovelAssuredCaraouselItem;
import com.lannovel.ui.assured.models.CaraouselContent;
import com.lannovel.ui.assured.models.CaraouselModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class CaraouselComponent extends Component<CaraouselModel> {

    public CaraouselComponent(JSONObject jsonObject, Context context) {
        super(jsonObject, context);
    }

    @Override
    public final View createView(Context context, ViewGroup container, JSONObject jsonObject) {
        if (!active) {
            return null;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        RecyclerView view = new RecyclerView(context);
        View ruler = new View(context);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every carousel gets 20dp of top and bottom padding, converted to pixels.
        view.setPadding(0, UserUtils.dpToPx(20), 0, UserUtils.dpToPx(20));
        // Both reads share one try, so a bad color string also skips the bottom margin. The
        // background goes on the list, and the margin goes on the outer layout.
        try {
            if (jsonObject.has("bgColor")) {
                String bgColor = jsonObject.getString("bgColor");
                view.setBackgroundColor(Color.parseColor(bgColor));
            }
            if (jsonObject.has("bottomMargin")) {
                param2.setMargins(0, 0, 0, UserUtils.dpToPx((jsonObject.getInt("bottomMargin"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        linearLayout.setLayoutParams(param2);
        view.setLayoutParams(params);
        ViewGroup.LayoutParams rulerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UserUtils.dpToPx(1));
        ruler.setLayoutParams(rulerParams);
        ruler.setBackgroundColor(Color.parseColor("#DDDDDD"));
        linearLayout.addView(view);
        linearLayout.addView(ruler);
        LannovelAssuredCaraouselAdapter adapter;
        try {
            // A null item list is turned into an exception, so the catch hides the list and
            // returns the wrapper with the divider still shown. Any failure while creating the
            // adapter takes the same path.
            if (buildItems() == null) {
                throw new Exception("No items in Caraousel Data");
            }
            adapter = new LannovelAssuredCaraouselAdapter(this.context, buildItems(), parseCaraouselModel(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
            view.setVisibility(View.GONE);
            return linearLayout;
        }
        float density = LannovelApplication.density;
        // Cards run left to right in normal order.
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        view.setItemAnimator(new DefaultItemAnimator());
        view.setNestedScrollingEnabled(false);
        view.setAdapter(adapter);
        return linearLayout;
    }

    /**
     * Returns null when parsing fails or the model has no content. Otherwise it returns one item
     * per content entry, in order. A model without a config throws here, and createView catches
     * that.
     */
    public final ArrayList<LannovelAssuredCaraouselItem> buildItems() {
        ArrayList<LannovelAssuredCaraouselItem> caraouselItems = new ArrayList<>();
        CaraouselModel caraouselModel = parseCaraouselModel(jsonObject);
        if (caraouselModel == null || caraouselModel.getcontent() == null) {
            return null;
        }
        for (CaraouselContent content : caraouselModel.getcontent()) {
            // An imageAlign of "left", in any case, flags every item true. Any other or missing
            // value flags every item false.
            if (caraouselModel.getConfig().getImageAlign() != null && caraouselModel.getConfig().getImageAlign().equalsIgnoreCase("left")) {
                LannovelAssuredCaraouselItem caraouselLeftItem = new LannovelAssuredCaraouselItem(true, content);
                caraouselItems.add(caraouselLeftItem);
            } else {
                LannovelAssuredCaraouselItem caraouselRightItem = new LannovelAssuredCaraouselItem(false, content);
                caraouselItems.add(caraouselRightItem);
            }
        }
        return caraouselItems;
    }

    /**
     * Gson maps jsonStringData onto CaraouselModel. A parse failure shows a short "Json Error"
     * toast and returns null. A missing jsonStringData returns null with no toast.
     */
    public final CaraouselModel parseCaraouselModel(JSONObject jsonObject) {
        try {
            if (jsonObject.has("jsonStringData")) {
                return new Gson().fromJson(jsonObject.get("jsonStringData").toString(), CaraouselModel.class);
            }
        } catch (Exception e) {
            Toast.makeText(context, "Json Error", Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
