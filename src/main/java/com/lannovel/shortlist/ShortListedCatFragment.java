package com.lannovel.shortlist;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.api.GenericCallback;
import com.lannovel.database.DataProvider;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.shortlist.rest.ShortlistRestHelper;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

/**
 * One tab of the shortlist screen: the shortlisted ads stored on the device (newest first). A tap
 * opens the ad; "Remove" takes it off the shortlist here and on the server.
 */
public class ShortListedCatFragment extends Fragment {

    public static final String ARG_TITLE = "title";

    public final ArrayList<ShortlistAdModel> ads = new ArrayList<>();
    public ListView listView;
    public TextView emptyView;
    public final ShortlistAdapter adapter = new ShortlistAdapter();

    public static ShortListedCatFragment newInstance(String title) {
        ShortListedCatFragment fragment = new ShortListedCatFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    public String getTitle() {
        return getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shortlist_cat, container, false);
        listView = view.findViewById(R.id.shortlist_list);
        emptyView = view.findViewById(R.id.shortlist_empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, item, position, id) -> openAd(ads.get(position)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /** Reads the shortlist again from the device and shows it. */
    public final void refreshList() {
        ads.clear();
        if (getContext() == null) {
            return;
        }
        Cursor cursor = getContext().getContentResolver().query(DataProvider.URI_FAVORITES, ShortlistAdModel.SHORTLIST_PROJECTION, null, null, "time_stamp DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ShortlistAdModel ad = new ShortlistAdModel();
                    ad._id = cursor.getLong(0);
                    ad.title = cursor.getString(1);
                    ad.price = cursor.getString(2);
                    ad.date = cursor.getLong(3);
                    ad.location = cursor.getString(4);
                    ad.imgUrl = cursor.getString(5);
                    ads.add(ad);
                }
            } finally {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(ads.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public final void openAd(ShortlistAdModel ad) {
        Intent intent = new Intent(getContext(), VAPActivity.class);
        intent.putExtra("adId", String.valueOf(ad._id));
        intent.putExtra("from", "shortlist");
        startActivity(intent);
    }

    public final void remove(ShortlistAdModel ad) {
        ShortlistAdModel.deleteAdFromMyFavs(requireContext(), ad._id);
        ShortlistRestHelper.remove(ad, GenericCallback.Adapter.NO_OP);
        refreshList();
    }

    /** A row per shortlisted ad: title, price, place and its remove button. */
    public class ShortlistAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public Object getItem(int position) {
            return ads.get(position);
        }

        @Override
        public long getItemId(int position) {
            return ads.get(position)._id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shortlist_ad, parent, false);
            ShortlistAdModel ad = ads.get(position);
            ((TextView) row.findViewById(R.id.shortlist_title)).setText(ad.title);
            ((TextView) row.findViewById(R.id.shortlist_price)).setText(ad.price);
            ((TextView) row.findViewById(R.id.shortlist_location)).setText(ad.location);
            row.findViewById(R.id.shortlist_remove).setOnClickListener(v -> remove(ad));
            return row;
        }
    }
}
