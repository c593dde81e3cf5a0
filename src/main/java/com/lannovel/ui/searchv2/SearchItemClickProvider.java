package com.lannovel.ui.searchv2;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interface to handle item clicks from search list items.
 */
public interface SearchItemClickProvider
{
    /**
     * Both codes must stay distinct, because SearchActivity routes results by comparing against
     * them.
     */
    public static final int REQUEST_CODE = 10005;
    public static final int REQUEST_CODE_VOICE_SEARCH = 500;

    public void handleItemClick(Object object, AppCompatActivity activity);
    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
