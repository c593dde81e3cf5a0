/*
 * Supplies list rows for featured projects, each showing a project's name, locality, price range
 * and image. getView reuses the holder cached on a recycled row, fills it from the datum at that
 * position, and sets a new DialogHost built from this adapter and that datum as the row's click
 * listener. The adapter keeps no data set observers and reports every row as disabled, so taps are
 * handled by the listener each row carries. formatPrice turns a raw amount into a short label in
 * thousands, lakh or crore.
 */
package com.lannovel.homes.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REFeaturedProjectModel;
import com.lannovel.ui.widget.LannovelImageView;

import common.DialogHost;
import common.InternalStorageTask;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class REFeaturedProjectsAdapter implements ListAdapter {

    public FragmentActivity activity;
    /**
     * Raw list whose elements are cast to REFeaturedProjectModel.Datum in getView. getCount treats
     * a null list as empty.
     */
    public List datums;

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Observers are not kept, so a change to datums sends no notification to the list.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return datums == null ? 0 : datums.size();
    }

    /**
     * No item object is returned: getView reads the row's datum from datums itself, and the item
     * id is just the position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InternalStorageTask holder;
        REFeaturedProjectModel.Datum datum = (REFeaturedProjectModel.Datum)datums.get(position);

        String name;
        String projectLocality = datum.getLocalityName();
        String projectCity = datum.getCityName();
        if(projectLocality != null){
            name = projectLocality;
        }
        else if (projectCity != null){
            name = projectCity;
        }
        else{
            name = "";
        }

        String unitDetailsFirstLine = null;
        String category = datum.getCategory();
        if(category != null && !category.equals("Plot")) {
            ArrayList<String> avail_unit_types = new ArrayList<>();
            ArrayList<String> available_unit_sub_types = new ArrayList<String>();
            List<REFeaturedProjectModel.Unit> unit = datum.getUnits();
            for (int i = 0; i < unit.size(); i++) {
                REFeaturedProjectModel.Unit unit_me = unit.get(i);
                String unit_type = unit_me.getType();
                String unit_sub_type = unit_me.getSubType();
                if (unit_type != null) {
                    unit_type = unit_type.replaceAll(" ", "");
                    unit_type = unit_type.replaceAll("BHK", "");
                    unit_type = unit_type.replaceAll("bhk", "");
                    if (!avail_unit_types.contains(unit_type)){
                        avail_unit_types.add(unit_type);
                    }
                }

                if (!available_unit_sub_types.contains(unit_sub_type)){
                    available_unit_sub_types.add(unit_sub_type);
                }
            }

            String avail_unit_types_str = "";
            for (int i=0; i < avail_unit_types.size(); i++){
                String unit_type = avail_unit_types.get(i);
                if(unit_type != null){
                    avail_unit_types_str = avail_unit_types_str + unit_type;
                    if (i < avail_unit_types.size() - 1)
                        avail_unit_types_str = avail_unit_types_str+",";
                }
            }

            String avail_unit_sub_types_str = "";
            for (int i =0 ; i < available_unit_sub_types.size(); i++){
                String sub_type = available_unit_sub_types.get(i);
                if(sub_type != null){
                    avail_unit_sub_types_str = avail_unit_sub_types_str + sub_type;
                    if (i < available_unit_sub_types.size() - 1)
                        avail_unit_sub_types_str = avail_unit_sub_types_str+",";
                }
            }

            if(avail_unit_types_str.length() > 0 && avail_unit_sub_types_str.length() > 0){
                // both unit type and sub type present
                unitDetailsFirstLine = avail_unit_types_str+" BHK, "+avail_unit_sub_types_str;
            }else if(avail_unit_types_str.length() > 0 && avail_unit_sub_types_str.length() <=0){
                // only unit type present
                unitDetailsFirstLine = avail_unit_types_str+" BHK";
            }else if(!(avail_unit_types_str.length() > 0) && avail_unit_sub_types_str.length() > 0){
                // only sub type present
                unitDetailsFirstLine = avail_unit_sub_types_str;
            }else{
                unitDetailsFirstLine = "";
            }
        }else{
            unitDetailsFirstLine = "";
        }

        // A new row is inflated and its views are cached in a holder stored as the row's tag. A
        // recycled row hands that holder back, so each row looks up its views only once.
        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.re_layout_proj_view_item_all_project, null);

            holder = new InternalStorageTask();
            holder.name = (TextView) convertView.findViewById(R.id.itemName);
            holder.legalStatus = (TextView) convertView.findViewById(R.id.itemLegalStatus);
            holder.locality = (TextView) convertView.findViewById(R.id.itemDirection);
            holder.price = (TextView) convertView.findViewById(R.id.itemPrice);
            holder.image = (LannovelImageView) convertView.findViewById(R.id.imgMain);
            convertView.setTag(holder);
        }else{
            holder = (InternalStorageTask)convertView.getTag();
        }

        holder.name.setText(datum.getName());
        // The legal status view is hidden on every row, and the locality view is hidden when the
        // project has no locality name.
        holder.legalStatus.setVisibility(View.GONE);
        if (datum.getLocalityName() != null) {
            holder.locality.setVisibility(View.VISIBLE);
            holder.locality.setText(datum.getLocalityName());
        }
        else{
            holder.locality.setVisibility(View.GONE);
        }


        Integer minPrice = datum.getMinimumPrice();
        Integer maxPrice = datum.getMaximumPrice();

        String minPriceInStr = null, maxPriceInStr = null;
        // A price range is shown only when both prices are positive. Otherwise the price view is
        // made INVISIBLE rather than GONE, so it keeps its space in the row.
        if(minPrice != null && minPrice > 0 && maxPrice != null && maxPrice > 0){
            minPriceInStr = formatPrice(""+minPrice);
            maxPriceInStr = formatPrice(""+maxPrice);
        }

        if(!TextUtils.isEmpty(minPriceInStr) && !TextUtils.isEmpty(maxPriceInStr)){
            // For a minimum of 2500000 and a maximum of 15000000, the text is the re_in string
            // followed by "25 L - 1.5 Cr".
            String price = activity.getResources().getString(R.string.re_in)+" "+minPriceInStr + " - " +maxPriceInStr;
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(price);
        }else{
            holder.price.setVisibility(View.INVISIBLE);
        }

        // A project without an image URL gets its URL cleared and the default placeholder shown
        // instead.
        if (!Utils.isEmptyOrNull(datum.getImage())) {
            String imageUrl = Utils.getResizedImageUrl(1, datum.getImage());
            holder.image.loadImage(imageUrl, null);
        } else {
            holder.image.setImageUrl(null);
            holder.image.setImageResource(R.drawable.placeholder_default);
        }

        // A new listener is built on every call, so a recycled row carries the datum it currently
        // shows.
        convertView.setOnClickListener(new DialogHost(this, datum));

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return datums.isEmpty();
    }

    /**
     * Scales an amount into a short label. Below 100000 it is shown in thousands with "K", from
     * 100000 up to but not including 10000000 in lakh with "L", and from 10000000 upward in crore
     * with "Cr". For example, 45500 gives "45.5 K", 2500000 gives "25 L" and 15000000 gives "1.5
     * Cr".
     */
    public static  String formatPrice(String priceInStr){
        double price = 0;

        String[] priceAlt = new String[2];
        try {
            price = Double.parseDouble(priceInStr);
        }catch (NumberFormatException e){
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
            }else{
                priceAlt[0] = "" + priceInLakh;
                priceAlt[1] = "L";
            }
        }

        // The scaled value is parsed back from its string and formatted with at most one fraction
        // digit and no trailing ".0", using the default locale's separators.
        Double p1 = Double.parseDouble(priceAlt[0]);
        DecimalFormat format = new DecimalFormat("##,##,##,##,###.#");
        String finalPrice = format.format(p1)+" "+priceAlt[1];
        return finalPrice;

    }

}
