/*
 * Builds a three-column grid of category tiles inside a LinearLayout. onCreate fills a map from
 * category id to icon and loads categories from Category.getPlainCategories, falling back to
 * CategoryUtils.IDS_ARRAY and HEADER. initUI then works out the tile sizes from the screen width.
 * The tiles are drawn by populateCategoryGridView, which this class calls only from
 * onCategoryInsert. That callback rebuilds the list and updates CategoryUtils.NO_OF_CATEGORIES
 * before redrawing on the UI thread. Sizes and layout params are static, so they are shared by all
 * instances. Tapping a tile logs analytics and opens SearchBrowseActivity with the category id and
 * name.
 */
package com.lannovel.old;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Data;
import com.lannovel.old.ui.SearchBrowseActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.old.utils.GATracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategotyGridActivity extends BaseActivity implements
        Category.onCategoryInsertListner {

    public static final String BROWSE_FROM = "from";

    public static final String CATEGORY_HEADING = "subcatHeading";

    public static final String CATEGORY_ID = "catId";

    public static final String CATEGORY_ID_NAME = "catIdName";

    private LayoutInflater mInflator = null;

    protected LinearLayout mCategoryGridview = null;

    /**
     * Side of each square tile in pixels, recomputed by initUI from the screen width.
     */
    protected static int GRID_SIZE = 200;

    /**
     * Holds NO_OF_CATEGORIES / 3 after initUI and bounds the row loop, so despite its name it
     * counts rows.
     */
    private static int NO_OF_GRIDS_PER_ROW = 3;

    private static int GRIDVIEW_PADDING = 8;

    private static int SEPARATOR_WIDTH = 4;

    private static LinearLayout.LayoutParams sRowLayoutParams = null;

    private static LinearLayout.LayoutParams sGridParams = null;

    private static LinearLayout.LayoutParams sSeparatorParams = null;

    /**
     * Number of columns per row. It is also the divisor in both the tile-size and row-count
     * calculations.
     */
    private static final int CATEGORIES_GRIDS = 3;

    /**
     * Keys are category ids as strings; ids without an entry keep the layout's default icon.
     */
    private HashMap<String, Integer> drawableMapping = null;

    private ArrayList<Data> globalCatList=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_home_page);
        mCategoryGridview = (LinearLayout) findViewById(R.id.screen_home_page_category_gridview);

        mContext = this;

        drawableMapping = new HashMap<String, Integer>();

        drawableMapping.put("60", R.drawable.cat_cars_bikes);
        drawableMapping.put("269", R.drawable.cat_mobile);
        drawableMapping.put("247", R.drawable.cat_electronics);
        drawableMapping.put("20", R.drawable.cat_real_estate);
        drawableMapping.put("40", R.drawable.cat_lifestyle);
        drawableMapping.put("93", R.drawable.cat_jobs);
        drawableMapping.put("123", R.drawable.cat_services);
        drawableMapping.put("179", R.drawable.cat_entertainment);
        drawableMapping.put("194", R.drawable.cat_education);
        drawableMapping.put("246", R.drawable.cat_pets);
        drawableMapping.put("1", R.drawable.cat_community);
        drawableMapping.put("161", R.drawable.cat_matrimonial);
        drawableMapping.put("144", R.drawable.cat_events);

        globalCatList=Category
                .getPlainCategories(this);

        // The global count is updated only when stored categories exist. In the fallback,
        // NO_OF_CATEGORIES keeps whatever value CategoryUtils already holds.
        if (globalCatList != null && globalCatList.size() > 0) {
            CategoryUtils.NO_OF_CATEGORIES=globalCatList.size();

        }
        else {
            globalCatList = new ArrayList<Data>();
            for (int i = 0; i < CategoryUtils.IDS_ARRAY.length; i++) {
                // Each fallback entry pairs a localized header string with its id as text.
                Data data = new Data(mContext.getString(CategoryUtils.HEADER[i]),
                        String.valueOf(CategoryUtils.IDS_ARRAY[i]));
                globalCatList.add(data);

            }
        }

        initUI();
    }

    private void initUI() {
        mInflator = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Point size = new Point();
        WindowManager w = getWindowManager();
        w.getDefaultDisplay().getSize(size);

        int width = size.x;
        Resources r = mContext.getResources();
        // Converts dp to pixels. Example: at density 2.0, the padding is 32 px and the separator 8
        // px.
        GRIDVIEW_PADDING = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, r.getDisplayMetrics());
        SEPARATOR_WIDTH = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());

        // Example: width 1080 and padding 32 give (1080 - 32) / 3 = 349 px per tile.
        GRID_SIZE = (int) ((width - GRIDVIEW_PADDING) / (CATEGORIES_GRIDS * 1.0));

        // Integer division. Example: 13 categories give 4, and the loop below adds one more row
        // for the leftover.
        NO_OF_GRIDS_PER_ROW = CategoryUtils.NO_OF_CATEGORIES / CATEGORIES_GRIDS;

        sRowLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        sGridParams = new LinearLayout.LayoutParams(GRID_SIZE, GRID_SIZE);

        // A full-width spacer, SEPARATOR_WIDTH tall, added under each row.
        sSeparatorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, SEPARATOR_WIDTH);
    }

    protected void populateCategoryGridView() {
        mCategoryGridview.removeAllViews();
        // The row index runs up to NO_OF_GRIDS_PER_ROW inclusive, and j stops at the category
        // count. Example: 13 categories give rows of 3, 3, 3, 3 and 1. With 12, the fifth pass
        // fails the j check, so no empty row is added.
        for (int i = 0, j = 0; i <= NO_OF_GRIDS_PER_ROW
                && j < CategoryUtils.NO_OF_CATEGORIES; i++) {
            LinearLayout rowLayout = new LinearLayout(mContext);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(sRowLayoutParams);
            mCategoryGridview.addView(rowLayout);

            LinearLayout separatorView = new LinearLayout(mContext);
            separatorView.setLayoutParams(sSeparatorParams);
            mCategoryGridview.addView(separatorView);

            for (int k = 0; k < CATEGORIES_GRIDS
                    && j < CategoryUtils.NO_OF_CATEGORIES; j++, k++) {

                // A final copy of j so each click listener keeps its own category index.
                final int position = j;

                RelativeLayout categoryLayout = (RelativeLayout) mInflator
                        .inflate(R.layout.layout_home_page_category, null);

                categoryLayout.setTag(globalCatList.get(position).id);
                categoryLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        GATracker
                                .trackGAExactValue(mContext, GATracker.CODE.BRW_HOME_CLK);

                        String categoryText="";

                        // If the name cannot be read, the event and the extra carry an empty name.
                        try {
                             categoryText = globalCatList
                                    .get(position).name;
                        } catch (Exception e) {

                        }

                        Map<String, String> valueMap = new HashMap<String, String>();
                        valueMap.put("category_name", categoryText);
                        valueMap.put("category_id", String.valueOf(globalCatList
                                .get(position).id) );
                        valueMap.put("city", LannovelApplication._gUser.getCurrentCity(mContext));
                        tagLocalyticsEvent("category_selected", valueMap);

                        Intent gsb = new Intent(mContext,
                                SearchBrowseActivity.class);
                        // SINGLE_TOP reuses a SearchBrowseActivity already on top instead of
                        // stacking another.
                        gsb.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        gsb.putExtra(CategotyGridActivity.CATEGORY_ID, globalCatList
                                .get(position).id);

                        gsb.putExtra(CategotyGridActivity.CATEGORY_ID_NAME, categoryText);
                        gsb.putExtra(CategotyGridActivity.BROWSE_FROM,
                                "browse");
                        startActivity(gsb);
                    }
                });

                TextViewCustom categoryText = (TextViewCustom) categoryLayout
                        .findViewById(R.id.layout_home_page_category_header);
                String strTitle = globalCatList.get(position).name;

                // break long titles onto a second line after the "&"
                if(globalCatList.get(position).name.contains("&"))
                {
                    // Splits at the first "&" and keeps it on the first line. Example: "Cars &
                    // Bikes" becomes "Cars &" followed by " Bikes" on a new line.
                    strTitle=strTitle.substring(0,strTitle.indexOf("&")+1)+"\n"+strTitle.substring(strTitle.indexOf("&")+1,strTitle.length());
                }

                categoryText.setText(strTitle);

                ImageView categoryIcon = (ImageView) categoryLayout
                        .findViewById(R.id.layout_home_page_category_icon);

                // Concatenating with "" turns the id into the string key used by the map.
                if (drawableMapping.containsKey("" + globalCatList.get(position).id)) {
                    categoryIcon
                            .setImageResource(drawableMapping.get(""
                                    + globalCatList.get(position).id));
                }

                categoryLayout.setLayoutParams(sGridParams);
                rowLayout.addView(categoryLayout);
                // (k + 1) / 3 equals 1 only for k = 2, so only the last column hides its
                // separator; k = 0 and 1 give 0.
                int splitPos = (k + 1) / CATEGORIES_GRIDS;
                if (splitPos == 1) {
                    categoryLayout.findViewById(
                            R.id.layout_home_page_category_separator)
                            .setVisibility(View.GONE);
                } else {
                    categoryLayout.findViewById(
                            R.id.layout_home_page_category_separator)
                            .setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCategoryInsert(ArrayList<String[]> result) {

        if (result != null) {
            ArrayList<Data> globalCatList = new ArrayList<Data>();

            for (int i = 0; i < result.size(); i++) {
                String[] singleResult = result.get(i);
                if (singleResult[3].equals("0")) {

                    Data data = new Data(singleResult[1],
                            singleResult[2]);
                    globalCatList.add(data);
                }
            }
            this.globalCatList = globalCatList;

            CategoryUtils.NO_OF_CATEGORIES=globalCatList.size();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initUI();
                    populateCategoryGridView();

                }
            });
        }
    }
}
