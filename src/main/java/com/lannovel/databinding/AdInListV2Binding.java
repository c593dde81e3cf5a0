package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

public final class AdInListV2Binding implements ViewBinding {

}
