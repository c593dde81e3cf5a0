package com.lannovel.escrow.selltoquikr;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * State 5 of the page: no price could be estimated for this phone, so the page offers to post an
 * ad for it instead, in the Mobile Phones category.
 */
public class PostAdSection implements BaseSection
{
    public SellToLannovelPromotionPage activity;
    public View view;
    public AttributeSession session;
    public View postAdButton;
    public TextView titleView;

    @Override
    public final void restoreState(Bundle bundle)
    {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
    }
}
