package com.lannovel.ui.crosscategory;

import android.content.Context;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.lannovel.homepage.personalizedhp.components.models.response.Payload;

/**
 * A chip of the cross-category recommendations: shows its product's name; a tap hands the chip
 * and its product to the ChipActionListener.
 */
public class CCRChip extends Chip implements View.OnClickListener
{
    private Payload payload;
    private ChipActionListener clickListener;

    public CCRChip(Context context)
    {
        super(context);
        setOnClickListener(this);
    }

    public void setPayload(Payload payload)
    {
        this.payload = payload;
        setText(payload != null ? payload.getProductName() : null);
    }

    public void setClickListener(ChipActionListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view)
    {
        if (clickListener != null && payload != null)
        {
            clickListener.onChipClick(view, payload);
        }
    }
}
