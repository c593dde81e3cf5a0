package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding; this class body declares no fields or methods.
 */
public final class GoogleBannerContainerBinding implements ViewBinding {}
