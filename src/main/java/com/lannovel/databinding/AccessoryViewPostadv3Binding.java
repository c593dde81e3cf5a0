package com.lannovel.databinding;

import androidx.viewbinding.ViewBinding;

public final class AccessoryViewPostadv3Binding implements ViewBinding {

}
