package com.lannovel.escrow.selltoquikr;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannovel.old.SpinnerCustom;

/**
 * Holds the views of the state-6 layout. It keeps nothing across recreation, so save, restore and
 * permission callbacks do nothing.
 */
public class SlotSection implements BaseSection
{
    public SellToLannovelPromotionPage activity;
    public StateMachine machine;
    public View view;
    public AttributeSession session;
    public ProgressDialog progressDialog;
    public SpinnerCustom firstSpinner;
    public SpinnerCustom secondSpinner;
    public TextView titleView;
    public View actionView;
    public TextView actionLabel;

    @Override
    public final void restoreState(Bundle bundle)
    {
    }

    @Override
    public final void onRequestPermissionsResult(int i, String permissions[], int grantResult[])
    {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
    }
}
