/*
 * Shows a list of image URLs full screen in a black pager, starting at the page index passed in
 * the intent. Each page is an ImageFragment that reads its URL from its arguments, shows a
 * progress bar while the Volley image loader fetches the image, and releases its views when they
 * are destroyed.
 */
package com.lannovel.android.selravo.ul.ui.activity;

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

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.network.volleyhelper.VolleyManager;
import com.lannovel.R;

import java.util.ArrayList;

public class ImageViewerActivity extends FragmentActivity {

  public ViewPager viewPager;
  public ArrayList imageUrls;
  public int currentIndex;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.image_viewer);
    viewPager = (ViewPager) findViewById(R.id.pager_gallery);
    viewPager.setBackgroundColor(Color.BLACK);
    Intent intent = getIntent();
    // getStringArrayListExtra gives null when the extra is absent.
    imageUrls = intent.getStringArrayListExtra("args_url_list");
    currentIndex = intent.getIntExtra("args_cur_index", 0);

    viewPager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager()));
    // false jumps straight to the start page without a scroll animation.
    viewPager.setCurrentItem(currentIndex, false);
  }

  public static class ImageFragment extends Fragment {

    public static final String TAG = LogUtils.makeLogTag(ImageFragment.class.getSimpleName());
    public ProgressBar progressBar;
    public String imageUrl;
    public ImageView imageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
        // Without arguments imageUrl stays null.
        imageUrl = getArguments().getString("_url");
      }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.fragment_feed_image, container, false);
      imageView = (ImageView) rootView.findViewById(R.id.feedImage);
      progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
      // The spinner shows and the image stays hidden until the loader's callback handles the
      // result.
      progressBar.setVisibility(View.VISIBLE);
      imageView.setVisibility(View.GONE);
      return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The load starts once the activity exists, since the loader is fetched through
      // getActivity(); the callback object is given this fragment.
      VolleyManager.getInstance(getActivity()).imageLoader.get(imageUrl, new CardFormWatcher(this));
    }

    @Override
    public final void onDestroyView() {
      // Clearing the bitmap and the view references lets the views be freed while the pager keeps
      // the fragment itself.
      imageView.setImageBitmap(null);
      imageView = null;
      progressBar = null;
      super.onDestroyView();
    }
  }

}
