package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityV3SearchAndBrowseBinding implements ViewBinding {

}
