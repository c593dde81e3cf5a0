/*
 * Adapts one remote form listing entry to WidgetTitleSubItem, using the form id as the item id and
 * turning the banner into an image URL.
 */
package com.lannovel.android.selravo.ul.models.remote.tsplist;

import android.text.TextUtils;

import com.lannovel.android.selravo.ul.ui.components.contract.WidgetTitleSubItem;
import com.lannovel.android.selravo.ul.utils.DataUtils;
import com.lannovel.selravo.di.AppContextImpl;

public class Data implements WidgetTitleSubItem {

    private String title;

    private String subTitle;

    private String banner;

    private long formId;

    @Override
    public long getId() {
        return formId;
    }

    public String getKeyword() {
        return null;
    }

    @Override
    public String getImageUrl() {
        // A banner already starting with "http" is used as is; any other value is appended to the
        // app's base image URL and passed through DataUtils.getMediumImageName.
        if (!TextUtils.isEmpty(banner) && banner.startsWith("http")) {
            return banner;
        }
        return DataUtils.getMediumImageName(
                AppContextImpl.INSTANCE.getBaseImageUrl() + banner);
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public long getFormId() {
        return formId;
    }
}
