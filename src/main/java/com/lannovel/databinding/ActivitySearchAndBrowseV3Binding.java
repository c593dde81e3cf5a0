package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivitySearchAndBrowseV3Binding implements ViewBinding {

}
