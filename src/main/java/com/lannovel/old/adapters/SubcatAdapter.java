/*
 * Shows Data entries as rows with a name, an optional count and an optional radio button, checking
 * the row whose id matches a stored selection. The constructors differ only in whether a click
 * listener and an initial selection are given. Without a listener, rows get no click handling and
 * their radio buttons are left untouched. The text and the radio button share one listener and
 * carry the row position under R.id.ad_id, so the listener can find the item.
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.lannovel.R;
import com.lannovel.old.models.Data;
import com.lannovel.old.models.SubCatData;
import com.lannovel.old.ui.TextViewCustom;

import java.util.ArrayList;
import java.util.List;

public class SubcatAdapter extends ArrayAdapter<Data> {

    /**
     * Default row layout, used when a constructor gets a resource id of 0.
     */
    int _iResourceId = R.layout.browse_row_list_new;
    LayoutInflater inflat;
    List<Data> mData;
    View.OnClickListener _listener;
    /**
     * Id of the selected subcategory; it is -1 by default, which matches no row unless an item has
     * id -1.
     */
    long _lPreSelectedSubcat;

    public SubcatAdapter(Context context, int textViewResourceId, List<Data> objects) {

        super(context, textViewResourceId, objects);

        if (textViewResourceId != 0) _iResourceId = textViewResourceId;

        _lPreSelectedSubcat = -1;

        inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = new ArrayList<Data>();
        mData.addAll(objects);
    }

    public SubcatAdapter(Context context, int textViewResourceId, List<Data> objects, View.OnClickListener listner) {

        super(context, textViewResourceId, objects);

        if (textViewResourceId != 0) _iResourceId = textViewResourceId;

        this._listener = listner;
        _lPreSelectedSubcat = -1;

        inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = new ArrayList<Data>();
        mData.addAll(objects);
    }

    public SubcatAdapter(Context context, int textViewResourceId, List<Data> objects, View.OnClickListener listner, long lPreSelectedSubcat) {

        super(context, textViewResourceId, objects);

        if (textViewResourceId != 0)
            _iResourceId = textViewResourceId;

        this._listener = listner;
        this._lPreSelectedSubcat = lPreSelectedSubcat;

        inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = new ArrayList<Data>();
        mData.addAll(objects);
    }

    /**
     * Takes effect only for rows bound afterwards, since nothing here calls notifyDataSetChanged.
     */
    public void setSelectionId(long id) {

        _lPreSelectedSubcat = id;
    }

    @Override
    public int getCount() {

        return super.getCount();
    }

    class ViewHolder {

        TextViewCustom txtSubcat;
        RadioButton    btn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Data data = getItem(position);

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflat.inflate(_iResourceId, null);

            holder.txtSubcat = (TextViewCustom) convertView.findViewById(R.id.txtSubCat);
            holder.btn = (RadioButton) convertView.findViewById(R.id.radSubcat);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        if (data instanceof SubCatData) {

            // A SubCatData with a positive count shows it after the name, as in "Cars (12)"; a
            // zero or negative count shows the name alone.
            if (((SubCatData) data).iCount > 0) {

                holder.txtSubcat.setText(data.name + " (" + ((SubCatData) data).iCount + ")");

            } else {

                holder.txtSubcat.setText(data.name);
            }

        } else {

            holder.txtSubcat.setText(data.name);
        }

        holder.txtSubcat.setTag(R.id.ad_id, position);

        if (_listener != null) {

            holder.txtSubcat.setOnClickListener(_listener);

            // The layout may lack radSubcat, in which case findViewById returned null and only the
            // text is wired.
            if (holder.btn != null) {

                // Checked state is set both ways so a recycled row does not keep the previous
                // row's check.
                if (data.id == _lPreSelectedSubcat) {

                    holder.btn.setChecked(true);

                } else {

                    holder.btn.setChecked(false);
                }

                holder.btn.setTag(R.id.ad_id, position);
                holder.btn.setOnClickListener(_listener);
            }
        }

        return convertView;
    }
}
