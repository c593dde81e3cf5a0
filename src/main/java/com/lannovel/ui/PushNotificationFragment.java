package com.lannovel.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.database.DataProvider;

/**
 * The in-app notification inbox: the notifications stored on the device, newest first. Tapping
 * one marks it read and opens its deep link. While some are unread the host shows its action
 * button (showActionButton).
 */
public class PushNotificationFragment extends Fragment implements AdapterView.OnItemClickListener {

    /** The host's action-bar button is shown. */
    public boolean showActionButton;

    public ListView listView;
    public TextView emptyView;
    public SimpleCursorAdapter adapter;

    /**
     * The extras a notification's screen reads (e.g. the escrow offer screen): row id, title,
     * text, deep link, where it came from and the offer id.
     */
    public static Bundle createBundle(long rowId, String notifTitle, String contentText, String deeplink, String from, String offerId) {
        Bundle bundle = new Bundle();
        bundle.putLong("_id", rowId);
        bundle.putString("notifTitle", notifTitle);
        bundle.putString("contentText", contentText);
        bundle.putString("deeplink", deeplink);
        bundle.putString("from", from);
        bundle.putString("offer_id", offerId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        listView = new ListView(inflater.getContext());
        listView.setId(android.R.id.list);
        emptyView = new TextView(inflater.getContext());
        emptyView.setId(android.R.id.empty);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.no_notifications);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /** Reads the stored notifications; none are shown when the store cannot be read. */
    public void load() {
        Cursor cursor = null;
        try {
            cursor = requireContext().getContentResolver().query(DataProvider.NOTIFICATIONS_URI, null, null, null, "_id DESC");
        } catch (RuntimeException e) {
            cursor = null;
        }
        boolean unread = false;
        if (cursor != null) {
            int column = cursor.getColumnIndex("is_unread");
            while (column >= 0 && cursor.moveToNext()) {
                if (cursor.getInt(column) != 0) {
                    unread = true;
                    break;
                }
            }
            cursor.moveToPosition(-1);
        }
        if (adapter == null) {
            adapter = new SimpleCursorAdapter(requireContext(), android.R.layout.simple_list_item_2, cursor,
                    new String[]{"notifTitle", "contentText"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
            listView.setAdapter(adapter);
        } else {
            adapter.changeCursor(cursor);
            if (listView.getAdapter() != adapter) {
                listView.setAdapter(adapter);
            }
        }
        if (showActionButton != unread) {
            showActionButton = unread;
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) adapter.getItem(position);
        int deeplinkColumn = cursor.getColumnIndex("deeplink");
        String deeplink = deeplinkColumn >= 0 ? cursor.getString(deeplinkColumn) : null;
        ContentValues values = new ContentValues();
        values.put("is_unread", 0);
        try {
            requireContext().getContentResolver().update(DataProvider.NOTIFICATIONS_URI, values, "_id=?", new String[]{String.valueOf(id)});
        } catch (RuntimeException e) {
            // the inbox stays as it is
        }
        if (!TextUtils.isEmpty(deeplink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            intent.setPackage(requireContext().getPackageName());
            try {
                startActivity(intent);
            } catch (RuntimeException e) {
                // no screen of the app handles this link
            }
        }
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.changeCursor(null);
        }
    }
}
