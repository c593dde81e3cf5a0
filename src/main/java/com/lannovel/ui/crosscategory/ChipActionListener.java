/*
 * Callback for a tap on a chip; it receives the tapped view and its payload.
 */
package com.lannovel.ui.crosscategory;

import android.view.View;

import com.lannovel.homepage.personalizedhp.components.models.response.Payload;

public interface ChipActionListener
{
    void onChipClick(View view, Payload payload);
}
