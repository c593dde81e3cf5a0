package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginV2Binding implements ViewBinding {

}
