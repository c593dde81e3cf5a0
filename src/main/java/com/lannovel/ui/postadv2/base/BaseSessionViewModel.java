/*
 * Android ViewModel that holds one source string, read and written through the SessionViewModel
 * getter and setter.
 */
package com.lannovel.ui.postadv2.base;

import androidx.lifecycle.ViewModel;

import com.lannovel.ui.postadv2.SessionViewModel;

public class BaseSessionViewModel extends ViewModel implements SessionViewModel {

    public String sessionValue;

    @Override
    public final String getSource() {
        return sessionValue;
    }

    @Override
    public final void setSource(String source) {
        sessionValue = source;
    }
}
