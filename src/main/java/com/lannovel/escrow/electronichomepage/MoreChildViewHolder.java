package com.lannovel.escrow.electronichomepage;

import android.view.View;

import com.lannovel.R;

/**
 * The "more" row that ends a group holding more products than the list shows; its button carries
 * the group index as its tag.
 */
public class MoreChildViewHolder {
    public final View more;

    public MoreChildViewHolder(AllCategoryAdapter adapter, View view) {
        this.more = view.findViewById(R.id.txt_more);
    }
}
