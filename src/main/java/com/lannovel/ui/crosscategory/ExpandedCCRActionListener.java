/*
 * Callbacks for the expanded recommendation list: a tap on an item with its payload, and a signal
 * that its visibility changed.
 */
package com.lannovel.ui.crosscategory;

import android.view.View;

import com.lannovel.homepage.personalizedhp.components.models.response.Payload;

public interface ExpandedCCRActionListener
{
    void onExpandedItemClick(View view, Payload payload);

    void onExpandedVisibilityChanged();
}
