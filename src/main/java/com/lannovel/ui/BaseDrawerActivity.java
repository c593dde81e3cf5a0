package com.lannovel.ui;

import com.lannovel.old.BaseJsonActivity;

public class BaseDrawerActivity extends BaseJsonActivity {

    public static class NavDrawerItem {
        public int id;
    }
}
