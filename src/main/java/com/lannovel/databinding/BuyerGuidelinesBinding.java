package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * This class is final and declares no fields, so it exposes no views.
 */
public final class BuyerGuidelinesBinding implements ViewBinding {
}
