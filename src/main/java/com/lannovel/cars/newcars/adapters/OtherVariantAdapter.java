/*
 * Holds no data of its own: it is constructed with no context and layout id 0, getView hands back
 * the convertView it receives unchanged, and OnAdapterItemClickInterface declares no methods.
 */
package com.lannovel.cars.newcars.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lannovel.cars.newcars.model.NewCarsModelPage.VariantInfoList;

public class OtherVariantAdapter extends ArrayAdapter<VariantInfoList> {

    protected OtherVariantAdapter() {
        super(null, 0);
    }

    @Override
    public final int getCount() {

       throw new NullPointerException();
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {

       return convertView;
    }

    public interface OnAdapterItemClickInterface {

    }
}
