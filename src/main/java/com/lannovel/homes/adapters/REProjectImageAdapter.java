/*
 * A BaseAdapter with no rows behind it: getItem returns null and getItemId returns 0, while
 * getCount throws a NullPointerException and getView passes the recycled view's tag to
 * ObjectChecks.check and then throws one.
 */
package com.lannovel.homes.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import support.ObjectChecks;

public class REProjectImageAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // there is no backing data, so counting fails with a NullPointerException
        throw null;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ObjectChecks.check(convertView.getTag());
        throw null;
    }
}
