/*
 * A full-screen image pager. The activity reads a URL list and a start index from the intent,
 * installs an ImagePagerAdapter on a black ViewPager, and jumps to that index. Each ImageFragment
 * takes its URL from the "_url" argument and inflates a view with the progress bar shown. Once the
 * activity exists, the fragment starts a Glide load into an ImageViewTarget. On view teardown it
 * clears the request and drops its view references.
 */
package com.lannovel.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.lannovel.R;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class ImageViewerActivity extends FragmentActivity {

    public ViewPager pager;
    public ArrayList<String> urls;
    public int currentIndex;

    @Override
    public final void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        setContentView(R.layout.screen_image_viewer);
        pager = (ViewPager) this.findViewById(R.id.pager);
        pager.setBackgroundColor(Color.BLACK);
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra("args_url_list");
        // Defaults to 0 when the extra is missing; ViewPager clamps the index to the adapter's
        // item range.
        currentIndex = intent.getIntExtra("args_cur_index", 0);
        pager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager()));
        // Passing false skips the scroll animation, so the chosen image appears at once.
        pager.setCurrentItem(currentIndex, false);
    }

    public static class ImageFragment extends Fragment {

        /**
         * Always 0; it is assigned in the static block below.
         */
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
            LogUtils.buildTag(ImageFragment.class.getSimpleName());
        }

        public ImageView imageView;
        public String url;
        public Request request;
        public ProgressBar progressBar;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // With no arguments, url stays null.
            if (getArguments() != null) {
                url = getArguments().getString("_url");
            }
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_image_viewer, container, false);
            imageView = (ImageView) view.findViewById(R.id.image);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (imageView != null) {
                // Clears any bitmap left on a reused view before the new load begins.
                imageView.setImageBitmap(null);
            }
            return view;
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (imageView != null) {
                // Runs only when the layout has an image view. The listener is added before into()
                // so it receives this load's outcome.
                RequestBuilder builder = Glide.with(getActivity()).load(url);
                builder.listener(new ImageLoadListener(this));
                CustomViewTarget target = new ImageViewTarget(this, imageView);
                builder.into(target);
                // Kept so onDestroyView can clear the load while it is still pending or holding a
                // resource.
                request = target.getRequest();
            }
        }

        @Override
        public final void onDestroyView() {
            // The request is cleared before super.onDestroyView, so no result is delivered into
            // the discarded view. The view fields are then nulled so the fragment does not keep
            // the old views while it stays alive in the pager.
            if (request != null && !request.isCleared()) {
                request.clear();
                request = null;
            }
            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
            imageView = null;
            progressBar = null;
            super.onDestroyView();
        }
    }
}
