package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityVipAssistBenefitsV2Binding implements ViewBinding {

}
