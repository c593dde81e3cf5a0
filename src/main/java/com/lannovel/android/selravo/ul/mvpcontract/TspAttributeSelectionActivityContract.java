/*
 * Declares the MVP pair for attribute selection, whose view takes a title and a raw attribute list
 * with a selected flag.
 */
package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;

import java.util.List;

public interface TspAttributeSelectionActivityContract {

    interface View extends MvpView {

        void setTitle(String title);

        void showAttributes(List attributeList, boolean isSelected);
    }

    interface Presenter extends MVPPresenter<View> {
    }
}
