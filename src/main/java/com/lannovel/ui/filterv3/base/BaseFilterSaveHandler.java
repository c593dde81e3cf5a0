package com.lannovel.ui.filterv3.base;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.OnFilterSaveListener;

/**
 * The filter form's session and screen, for saving the chosen filters.
 */
public class BaseFilterSaveHandler implements OnFilterSaveListener {
    public final FormSession session;
    public final AppCompatActivity activity;

    public BaseFilterSaveHandler(FormSession session, AppCompatActivity activity) {
        this.session = session;
        this.activity = activity;
    }
}
