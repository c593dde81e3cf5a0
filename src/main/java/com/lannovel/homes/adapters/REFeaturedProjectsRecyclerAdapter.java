/*
 * Binds featured projects into a recycler list of cards showing name, locality, price range and
 * image, and opens a project's details screen when any of those views is tapped.
 * onCreateViewHolder registers the adapter as the click listener on the four views once.
 * onBindViewHolder refreshes their text and image and stores the project id on each view as its
 * tag. onClick reads that id back and launches REProjectDetailsActivity with it. items and context
 * are public fields that must be set before the list is shown.
 */
package com.lannovel.homes.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REFeaturedProjectModel;
import com.lannovel.homes.ui.REProjectDetailsActivity;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;
import java.util.List;

public class REFeaturedProjectsRecyclerAdapter extends RecyclerView.Adapter<REFeaturedProjectsRecyclerAdapter.FeaturedProjectsViewHolder> implements View.OnClickListener {


    /**
     * Raw list whose elements are cast to REFeaturedProjectModel.Datum. It must be set before the
     * list asks for a count, because getItemCount reads its size directly.
     */
    public List items;
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FeaturedProjectsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeaturedProjectsViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(2131494112, parent, false);
        viewHolder = new FeaturedProjectsViewHolder(layout);
        viewHolder.name = (TextView)layout.findViewById(2131300583);
        // Listeners are attached once per holder. Because tags are rewritten on every bind, a
        // recycled holder opens the project it currently shows.
        viewHolder.name.setOnClickListener(this);
        viewHolder.locality = (TextView)layout.findViewById(2131300571);
        viewHolder.locality.setOnClickListener(this);
        viewHolder.price = (TextView)layout.findViewById(2131300581);
        viewHolder.price.setOnClickListener(this);
        viewHolder.image = (LannovelImageView)layout.findViewById(2131300582);
        viewHolder.image.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FeaturedProjectsViewHolder holder, int position) {

        FeaturedProjectsViewHolder featuredProjectsViewHolder= holder;
        REFeaturedProjectModel.Datum datum = (REFeaturedProjectModel.Datum)items.get(position);

        featuredProjectsViewHolder.name.setText(datum.getName());
        if (datum.getLocalityName() != null) {
            featuredProjectsViewHolder.locality.setVisibility(View.VISIBLE);
            featuredProjectsViewHolder.locality.setText(datum.getLocalityName());
        }
        else{
            featuredProjectsViewHolder.locality.setVisibility(View.GONE);
        }


        Integer minPrice = datum.getMinimumPrice();
        Integer maxPrice = datum.getMaximumPrice();

        String minPriceInStr = null, maxPriceInStr = null;
        // A price range is shown only when both prices are positive. Otherwise the view is
        // INVISIBLE, so it keeps its space in the card.
        if(minPrice != null && minPrice > 0 && maxPrice != null && maxPrice > 0){
            minPriceInStr = formatPrice(""+minPrice);
            maxPriceInStr = formatPrice(""+maxPrice);
        }

        if(!TextUtils.isEmpty(minPriceInStr) && !TextUtils.isEmpty(maxPriceInStr)){
            String price = context.getResources().getString(R.string.re_in)+" "+minPriceInStr + " - " +maxPriceInStr;
            featuredProjectsViewHolder.price.setVisibility(View.VISIBLE);
            featuredProjectsViewHolder.price.setText(price);
        }else{
            featuredProjectsViewHolder.price.setVisibility(View.INVISIBLE);
        }

        if (!Utils.isEmptyOrNull(datum.getImage())) {
            String imageUrl = Utils.getResizedImageUrl(1, datum.getImage());
            featuredProjectsViewHolder.image.loadImage(imageUrl, null);
        } else {
            featuredProjectsViewHolder.image.setImageUrl(null);
            featuredProjectsViewHolder.image.setImageResource(R.drawable.placeholder_default);
        }
        // The image stores its id through setTagGlideSafe while the text views use the plain tag,
        // and onClick reads each one back the same way.
        featuredProjectsViewHolder.image.setTagGlideSafe(datum.getId());
        featuredProjectsViewHolder.name.setTag(datum.getId());
        featuredProjectsViewHolder.locality.setTag(datum.getId());
        featuredProjectsViewHolder.price.setTag(datum.getId());

    }

    @Override
    public void onClick(View view) {
        // The image view is matched by the same id used to find it in onCreateViewHolder, and
        // every other clicked view is one of the text views.
        switch (view.getId()){
            case 2131300582:
                LannovelImageView lannovelImageView = (LannovelImageView)view;
                // The tag is cast to String and parsed as a long, so project ids are expected to
                // be numeric strings. An empty or null id opens nothing.
                if(!Utils.isEmptyOrNull((String)lannovelImageView.getTagGlideSafe())) {
                    REProjectDetailsActivity.launch(context, Long.parseLong((String) lannovelImageView.getTagGlideSafe()));
                }
                break;
            default:
                if(!Utils.isEmptyOrNull((String)view.getTag())) {
                    REProjectDetailsActivity.launch(context, Long.parseLong((String) view.getTag()));
                }
                break;
        }
    }

    public class FeaturedProjectsViewHolder extends RecyclerView.ViewHolder {

        public LannovelImageView image;
        public TextView name, price,locality;
        public FeaturedProjectsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Uses the same scaling as REFeaturedProjectsAdapter.formatPrice. For example, 99000 gives "99
     * K", 100000 gives "1 L" and 10000000 gives "1 Cr".
     */
    public static String formatPrice(String priceInStr) {
        double price = 0;

        String[] priceAlt = new String[2];
        try {
            price = Double.parseDouble(priceInStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (price < 100000.0) {
            double priceInThousands = price / 1000;
            priceAlt[0] = "" + priceInThousands;
            priceAlt[1] = "K";
        } else {
            double priceInLakh = price / 100000.0;
            if (priceInLakh >= 100.0) {
                priceInLakh = priceInLakh / 100;
                priceAlt[0] = "" + priceInLakh;
                priceAlt[1] = "Cr";
            } else {
                priceAlt[0] = "" + priceInLakh;
                priceAlt[1] = "L";
            }
        }

        Double p1 = Double.parseDouble(priceAlt[0]);
        DecimalFormat format = new DecimalFormat("##,##,##,##,###.#");
        String finalPrice = format.format(p1)+" "+priceAlt[1];
        return finalPrice;
    }

}
