/*
 * Full-screen pager of profile images taken from the intent's URL list, opened at the given index.
 * The first URL is treated as the current profile picture, and onProfilePictureChanged replaces
 * it. A back press returns the latest URL to the caller as "profile_pic_url" with RESULT_OK.
 * Permission results are forwarded to the fragment on the current page.
 */
package com.lannovel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;

import java.util.ArrayList;

public class ProfileImageViewerActivity extends AppCompatActivity
    implements ProfilePictureChangeEvent
{
    public ArrayList urlList;
    public int currentIndex;
    public ViewPager viewPager;
    public SellerLinkSpan pagerAdapter;
    /**
     * Starts as the first URL in the list and is returned to the caller on back.
     */
    public String profilePicUrl;

    public ProfileImageViewerActivity() { }

    @Override
    public final void onBackPressed()
    {
        // RESULT_OK is sent even when the picture never changed.
        setResult(Activity.RESULT_OK, new Intent().putExtra("profile_pic_url", profilePicUrl));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131493356);
        ViewPager viewPager = findViewById(R.id.view_pager);
        this.viewPager = viewPager;
        viewPager.setBackgroundColor(Color.BLACK);
        Intent intent = getIntent();
        ArrayList stringArrayList = intent.getStringArrayListExtra("args_url_list");
        this.urlList = stringArrayList;
        // The extra must be present and non-empty, or this line throws.
        profilePicUrl = (String)stringArrayList.get(0);
        // A missing index opens the first page.
        currentIndex = intent.getIntExtra("args_cur_index", 0);
        SellerLinkSpan pagerAdapter = new SellerLinkSpan(this, getSupportFragmentManager());
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        // Passing false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(currentIndex, false);
        Window window = getWindow();
        // Together these flags let the window draw a translucent status bar in the given colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(2131100572));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The adapter's fragments list is indexed by page, so it must already hold a fragment for
        // the current page.
        Fragment fragment = pagerAdapter.fragments.get(viewPager.getCurrentItem());
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onProfilePictureChanged(String url)
    {
        profilePicUrl = url;
    }
}
