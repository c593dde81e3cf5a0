package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityVipDashboardV2Binding implements ViewBinding {

}
