/*
 * Renders CNBNewCarsSearchUtil entries as rows showing "brand model" with a brand image. Row count
 * and items come from the public items field rather than the list given to the constructor. The
 * constructor assigns none of context, source, layoutResId or items, so all four must be set
 * before the list asks for rows. source picks the row style: "from_recent" rows get a wrap-content
 * image with an error drawable, while other rows get a 32 dp image loaded from the entry's URL.
 * The last row hides its divider.
 */
package com.lannovel.cars.newcars.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.newcars.util.CNBNewCarsSearchUtil;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for the new cars search listing
 */

public class CNBNewCarsRecentSearchAdapter extends ArrayAdapter
{
    public Context context;
    public String source;
    public int layoutResId;
    /**
     * Scales by xdpi / DENSITY_DEFAULT (160) rather than by the density field, then rounds; with
     * xdpi 320, 18 dp gives 36 px.
     */
    public final int dpToPx(int dp) {
        float DisplayMetricsDpi = getContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * DisplayMetricsDpi);
    }
    public ArrayList items;

    public CNBNewCarsRecentSearchAdapter(Context paramContext, int paramInt, List paramArrayList)
    {
        super(paramContext, paramInt, paramArrayList);
    }

    /**
     * Throws NullPointerException while items is still null.
     */
    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        // Every element of items must be a CNBNewCarsSearchUtil; anything else fails this cast.
        return (CNBNewCarsSearchUtil)this.items.get(paramInt);
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
            view = ((Activity)this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
        TextView tvBrand = (TextView)view.findViewById(R.id.tvBrand);
        TextView tvModel = (TextView)view.findViewById(R.id.tvModel);
        LannovelImageView ivBrand = (LannovelImageView)view.findViewById(R.id.ivBrand);
        // A null source throws here; "from_recent" matches in any letter case.
        if (this.source.equalsIgnoreCase("from_recent"))
        {
            for (int i = 0;i<4; i++)
            {
                String brand = ((CNBNewCarsSearchUtil)this.items.get(position)).brand;
                String model = ((CNBNewCarsSearchUtil)this.items.get(position)).model;
                // Null parts become empty strings, so brand "X" with a null model shows "X "
                // rather than "X null".
                if (brand == null) {
                    brand = "";
                }
                if (model == null) {
                    model = "";
                }
                tvBrand.setText(brand + " " + model);
            }
            // Recent rows size the image to wrap content, centre it vertically with 18 dp and 10
            // dp side margins, and set an error drawable without loading any URL.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams.setMargins(dpToPx(18),0,dpToPx(10),0);
            ivBrand.setLayoutParams(layoutParams);
            ivBrand.errorImageResId = R.drawable.vap_slider;

        } else {
            String brand = ((CNBNewCarsSearchUtil)this.items.get(position)).brand;
            String model = ((CNBNewCarsSearchUtil)this.items.get(position)).model;
            String imageUrl = ((CNBNewCarsSearchUtil)this.items.get(position)).imageUrl;

            if (brand == null)
            {
                brand = "";
            }
            if (model == null)
            {
                model = "";
            }
            tvBrand.setText(brand + " " + model);
            ivBrand.setVisibility(View.VISIBLE);
            // Search rows get a fixed 32 dp square image, made visible, and load the entry's
            // imageUrl.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(32), dpToPx(32));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams.setMargins(dpToPx(18),0,dpToPx(10),0);
            ivBrand.setLayoutParams(layoutParams);
            ivBrand.loadImage(imageUrl);
        }
        // The divider is set in both branches because a recycled view may still carry the state of
        // the row it showed before; only the last position hides it.
        if (position == this.items.size() - 1)
            view.findViewById(R.id.vRecentHorizontalView).setVisibility(View.GONE);
        else
            view.findViewById(R.id.vRecentHorizontalView).setVisibility(View.VISIBLE);
        return view;
    }
}
