/*
 * Shows a full-screen, swipeable gallery built from the "imageList" and "position" extras of the
 * launching intent.
 */
package com.lannovel.quikrx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;

import java.util.ArrayList;

public class FullScreenViewActivity extends Activity {

    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quikrx_full_screen_view);
        viewPager = (ViewPager) findViewById(R.id.pager);
        Intent i = getIntent();
        // Falls back to the first page when no position extra is present.
        int position = i.getIntExtra("position", 0);
        ArrayList<String> imagePaths =  i.getStringArrayListExtra("imageList");

        FullScreenImageAdapter adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
                imagePaths);

        viewPager.setAdapter(adapter);
        // The adapter is set first because the pager needs its page count to select a starting
        // item.
        viewPager.setCurrentItem(position);

    }
}
