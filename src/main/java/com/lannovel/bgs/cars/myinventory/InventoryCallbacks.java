package com.lannovel.bgs.cars.myinventory;

import android.view.View;

/**
 * Acts on the buttons of an inventory row (edit, repost, call); the button's tags say which ad.
 */
public interface InventoryCallbacks extends View.OnClickListener {
}
