package com.lannovel.quikrx.snbv2;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

public class LowToHighMenuItem extends MenuItem<FilterModelNew>
{
    /**
     * Returns null, so this sort item opens no dialog.
     */
    @Override
    public final Dialog a(Context context, ArrayList<FilterModelNew> arrayList)
    {
        return null;
    }

    /**
     * Runs the base handling first, then calls i.d().
     */
    @Override
    public final void d(ArrayList<FilterModelNew> arrayList)
    {
        super.d(arrayList);
        i.d();
    }
}
