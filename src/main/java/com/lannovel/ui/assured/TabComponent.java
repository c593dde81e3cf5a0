package com.lannovel.ui.assured;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.ui.adapter.LannovelAssuredTabAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The assured page's tab strip: one tab per entry of jsonStringData.tabs, each a
 * LannovelAssuredTabItemFragment listing the items its own request returns. An entry's "title"
 * names the tab and its "tabType" (an API_TAB_TYPE name) says what a tap on an item opens.
 */
public class TabComponent extends Component<Object> {

    /**
     * What a tab's items open: Search items their deeplink, Cars items their ad; a native tab's
     * items open nothing.
     */
    public enum API_TAB_TYPE {
        NATIVE_API_TAB,
        Search,
        Cars
    }

    public TabComponent(JSONObject jsonObject, Context context) {
        super(jsonObject, context);
    }

    /** Null when inactive, when the host is no FragmentActivity or when no tab is given. */
    @Override
    public final View createView(Context context, ViewGroup container, JSONObject jsonObject) {
        if (!active || !(context instanceof FragmentActivity)) return null;
        JSONObject jsonStringData = jsonObject.optJSONObject("jsonStringData");
        JSONArray tabs = jsonStringData == null ? null : jsonStringData.optJSONArray("tabs");
        if (tabs == null || tabs.length() == 0) return null;

        LannovelAssuredTabAdapter adapter = new LannovelAssuredTabAdapter(((FragmentActivity) context).getSupportFragmentManager());
        for (int i = 0; i < tabs.length(); i++) {
            JSONObject tab = tabs.optJSONObject(i);
            if (tab == null) continue;
            API_TAB_TYPE type = API_TAB_TYPE.NATIVE_API_TAB;
            for (API_TAB_TYPE value : API_TAB_TYPE.values()) {
                if (value.name().equalsIgnoreCase(tab.optString("tabType"))) type = value;
            }
            JsonObject tabData = JsonParser.parseString(tab.toString()).getAsJsonObject();
            adapter.titles.add(tab.optString("title"));
            adapter.tabDataList.add(tabData);
            adapter.tabTypes.add(type);
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(context);
        ViewPager viewPager = new ViewPager(context) {
            // the page scrolls, so the pager is as tall as its current tab's rows (a wrap_content pager would take none);
            // its pages are given the tallest one's height, so that no tab's rows are cut short when it is shown again
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int tallest = 0, current = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View page = getChildAt(i);
                    page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    tallest = Math.max(tallest, page.getMeasuredHeight());
                    if (FragmentManager.findFragment(page).getUserVisibleHint()) current = page.getMeasuredHeight();
                }
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tallest, MeasureSpec.EXACTLY));
                setMeasuredDimension(getMeasuredWidth(), current);
            }
        };
        // the pager's fragments are added to the activity's fragment manager under this id
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // another tab's rows may be taller or shorter: measure the pager again for it
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.requestLayout();
            }

            // a swiped-to page is marked shown only once the swipe settles: measure the pager again then
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) viewPager.requestLayout();
            }
        });
        layout.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
