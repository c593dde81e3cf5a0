/*
 * Contract for one quick filter step: it loads its choices, prepares its view, handles a chip tap,
 * returns its choices synchronously and accepts a tab flag.
 */
package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

import android.view.View;

import com.lannovel.old.models.MultiSelectionData;

import java.util.List;

public interface QuickFilterState {

    AuthCallbackHandler helper = new AuthCallbackHandler();

    void loadData(ContainerClickListener listener);

    void setupView(View view);

    void onItemSelected(MultiSelectionData selectedItem);

    List getSynchronousData();

    void setFlag(int flagTabView);

    interface DataCallback {
    }

}
