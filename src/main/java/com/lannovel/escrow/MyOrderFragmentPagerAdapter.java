package com.lannovel.escrow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.LannovelApplication;
import com.lannovel.R;

/** The two tabs of the user's offers: the offers made as a buyer, then those received as a seller. */
public class MyOrderFragmentPagerAdapter extends FragmentStatePagerAdapter
{
    public MyOrderFragmentPagerAdapter(FragmentManager fragmentManager, int behavior)
    {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position)
    {
        SellerFragment fragment = new SellerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", position == 0 ? "buying" : "selling");
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount()
    {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return LannovelApplication.context.getString(position == 0 ? R.string.escrow_tab_buying : R.string.escrow_tab_selling);
    }
}
