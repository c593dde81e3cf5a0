package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares only the ViewBinding type; it has no fields or methods.
 */
public final class OrderHistoryBinding implements ViewBinding {

}
