package com.lannovel.ui.postadv2.base;

import android.text.TextWatcher;

/*
 interface to process data from user inputs based on rules provided in schema
 */
public interface TextProcessor extends TextWatcher {
    /*
     re-process current data
      */
    void refresh();
}
