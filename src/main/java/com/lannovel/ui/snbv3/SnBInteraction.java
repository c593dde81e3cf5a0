/*
 * Lets a view take a click listener and toggle its loading state.
 */
package com.lannovel.ui.snbv3;

import com.lannovel.old.adapters.SnBAdapter;

public interface SnBInteraction  {
    public void setClickListener(SnBAdapter.SnBClickListener callBack);
    public void setLoading(boolean loading);
}
