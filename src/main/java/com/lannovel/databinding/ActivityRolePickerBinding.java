package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityRolePickerBinding implements ViewBinding {

}
