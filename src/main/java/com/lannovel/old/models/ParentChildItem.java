/*
 * One row in a list that mixes parent, child and separator entries, told apart by type using the
 * TYPE_ constants. Each row also has a selected flag and a count string.
 */
package com.lannovel.old.models;

import android.text.TextUtils;

import com.lannovel.ui.filterv3.Sortable;

public class ParentChildItem implements Sortable
{
    public static final int TYPE_PARENT = 0;

    public static final int TYPE_CHILD = 1;

    public static final int TYPE_SEPARATOR = 2;

    public int type;

    public String displayText;

    public String serverValue;

    public String count;

    public boolean selected;

    public int getType()
    {
        return type;
    }

    public String getCount()
    {
        return count;
    }

    public String getDisplayText()
    {
        return displayText;
    }

    public String getServerValue()
    {
        return serverValue;
    }

    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public String getAlphabeticalSortParam()
    {
        return serverValue;
    }

    /**
     * Rows with a null or empty count sort as 0; any other count must parse as an int, or parseInt
     * throws NumberFormatException.
     */
    @Override
    public Integer getCountSortParam()
    {
        if (TextUtils.isEmpty(count)) {
            return 0;
        }
        return Integer.parseInt(count);
    }
}
