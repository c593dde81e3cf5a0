package com.lannovel.old;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.old.adapters.EnlargeImagePagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen, zoomable view of cached pictures (e.g. a chat's photo). The extras name the files:
 * "hash" (the file names, as int hashes), "ext" (their extension, e.g. ".jpeg") and "cache" (the
 * folder among the app's files; none = the app's cache folder); "position" picks the first page.
 */
public class EnlargedImageActivity extends AppCompatActivity {
    public ViewPager pager;
    public EnlargeImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Integer> hash = getIntent().getIntegerArrayListExtra("hash");
        if (hash == null) {
            hash = new ArrayList<>();
        }
        pager = new ViewPager(this);
        pager.setId(android.R.id.list);
        pager.setBackgroundColor(0xFF000000);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(pager);
        adapter = new EnlargeImagePagerAdapter(this, hash, getIntent().getStringExtra("ext"), getIntent().getStringExtra("cache"));
        pager.setAdapter(adapter);
        int position = getIntent().getIntExtra("position", 0);
        if (position > 0 && position < hash.size()) {
            pager.setCurrentItem(position);
        }
    }
}
