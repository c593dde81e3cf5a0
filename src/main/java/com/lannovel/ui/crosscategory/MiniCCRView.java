/*
 * Implements the marker, chip-click and horizontal-scroll callbacks. Both handler bodies are
 * empty, so chip taps and scroll positions are ignored.
 */
package com.lannovel.ui.crosscategory;

import android.view.View;

import com.lannovel.homepage.personalizedhp.components.models.response.Payload;
import com.lannovel.ui.widget.LannovelHorizontalScrollView;

public class MiniCCRView implements CCRView, MiniCCRActionListener, LannovelHorizontalScrollView.HorizontalScrollListener
{

    @Override
    public final void onChipClick(View view, Payload payload)
    {

    }

    @Override
    public final void onHorizontalScrolled(LannovelHorizontalScrollView lannovelHorizontalScrollView, int i, int j)
    {

    }
}
