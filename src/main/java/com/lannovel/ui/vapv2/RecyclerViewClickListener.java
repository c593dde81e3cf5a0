/*
 * Single-method click callback that reports the clicked item's position in a list.
 */
package com.lannovel.ui.vapv2;

public interface RecyclerViewClickListener {

    void onItemClick(int position);
}
