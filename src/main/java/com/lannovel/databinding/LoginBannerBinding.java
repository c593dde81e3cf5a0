package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or methods of its own; final, so nothing can subclass it.
 */
public final class LoginBannerBinding implements ViewBinding {
}
