package com.lannovel.jobs.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the screens that set up their own toolbar (the filter screens and the jobs range
 * bars' host): a plain AppCompat activity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
