/*
 * A filter option that sorts alphabetically by serverValue or numerically by count; a null or
 * empty count sorts as 0.
 */
package com.lannovel.old.models;

import android.text.TextUtils;

import com.lannovel.ui.filterv3.Sortable;

public class FilterListItem implements Sortable
{
    public String displayText;

    public String serverValue;

    public String count;

    @Override
    public String getAlphabeticalSortParam()
    {
        return serverValue;
    }

    @Override
    public Integer getCountSortParam()
    {
        if (TextUtils.isEmpty(count)) {
            return 0;
        }
        // Any other count text must be a decimal int, or parseInt throws NumberFormatException.
        return Integer.parseInt(count);
    }
}
