/*
 * Runs a three-page tutorial in a ViewPager with prev, next and close buttons and a dot indicator.
 * onCreate picks the starting page and tracking code from the "type" query parameter of the
 * launching intent's URI, builds tinted arrow drawables and calls showStep, which sets which
 * buttons show for a page. onPageSelected calls showStep again on every page change. Button clicks
 * move the pager one page, and both the close button and the toolbar's home arrow leave through
 * onBackPressed.
 */
package com.lannovel.howquikrworks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.parknsell.TutorialPagerAdapter;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.GATracker;

import me.relex.circleindicator.CircleIndicator;

import drawables.DrawableTintUtils;

/**
 * activity to show visual tutorial for post ad, search and browse
 */
public class HowLannovelWorks extends BaseJsonActivity implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  /**
   * Starting page taken from the intent; it is set only in onCreate and is not updated when the
   * user changes pages.
   */
  public int currentPage;
  public ViewPager pager;
  public ImageView prevButton;
  public ImageView nextButton;
  public ImageView closeButton;
  /**
   * Left-pointing arrow drawn from the right-arrow bitmap; it stays null if that bitmap does not
   * decode.
   */
  public Drawable flippedArrow;
  public Drawable nextArrow;

  @Override
  public void onCreate(Bundle bundle)
  {

    super.onCreate(bundle);

    setContentView(R.layout.lannovel_hqw);
    Uri data = getIntent().getData();
    String type = data.getQueryParameter("type");
    // "postad", any unknown value, and an empty or missing type all start on page 0 with the
    // post-ad code; "search" starts on page 1 and "browse" on page 2.
    if (!TextUtils.isEmpty(type))
    {
      switch (type)
      {
        case "postad":
          GATracker.trackCode(GATracker.CODE.TUTORIAL_POSTAD.toString());
          currentPage = 0;
          break;
        case "search":
          GATracker.trackCode(GATracker.CODE.TUTORIAL_SEARCH.toString());
          currentPage = 1;
          break;
        case "browse":
          GATracker.trackCode(GATracker.CODE.TUTORIAL_BROWSE.toString());
          currentPage = 2;
          break;
        default:
          GATracker.trackCode(GATracker.CODE.TUTORIAL_POSTAD.toString());
          currentPage = 0;
          break;
      }

    }
    else
    {
      GATracker.trackCode(GATracker.CODE.TUTORIAL_POSTAD.toString());
      currentPage = 0;

    }
    prevButton = findViewById(R.id.prev);
    prevButton.setOnClickListener(this);
    nextButton = findViewById(R.id.next);
    nextButton.setOnClickListener(this);
    closeButton = findViewById(R.id.close);
    closeButton.setOnClickListener(this);

    pager = findViewById(R.id.pager);
    FragmentManager fragmentManager = getSupportFragmentManager();
    pager.setAdapter(new TutorialPagerAdapter(fragmentManager, 0, 1));
    pager.addOnPageChangeListener(this);

    CircleIndicator indicator = findViewById(R.id.indicator);
    // The adapter is set first so the indicator can read the page count from it.
    indicator.setViewPager(pager);
    pager.setCurrentItem(currentPage);


    // Each drawable is wrapped and mutated before tinting, so the tint stays on this copy and does
    // not reach other users of the same resource.
    final Drawable close = DrawableCompat.wrap(ContextCompat.getDrawable(LannovelApplication.context, R.drawable.ic_close_circle_grey_24dp)).mutate();
    DrawableTintUtils.setTint(close, ResourcesCompat.getColor(LannovelApplication.context.getResources(), R.color.dark_grey_a, LannovelApplication.context.getTheme()));
    closeButton.setImageDrawable(close);

    final Drawable right = DrawableCompat.wrap(ContextCompat.getDrawable(LannovelApplication.context, 2131231829)).mutate();
    DrawableTintUtils.setTint(right, ResourcesCompat.getColor(LannovelApplication.context.getResources(), R.color.dark_grey_a, LannovelApplication.context.getTheme()));
    nextArrow = DrawableCompat.wrap(ContextCompat.getDrawable(LannovelApplication.context, R.drawable.icon_right_arrow_white)).mutate();
    DrawableTintUtils.setTint(nextArrow, ResourcesCompat.getColor(LannovelApplication.context.getResources(), R.color.dark_grey_a, LannovelApplication.context.getTheme()));

    // The flipped arrow is built from the raw bitmap: a blank ARGB_8888 bitmap of the same size
    // has the original drawn onto it through a canvas rotated 180 degrees about its centre, for
    // example about (24, 24) for a 48 by 48 image.
    Bitmap originalBitmap = BitmapFactory.decodeResource(LannovelApplication.context.getResources(), R.drawable.icon_right_arrow_white);
    if (originalBitmap != null)
    {
      Bitmap flippedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas flipHorizontalCanvas = new Canvas(flippedBitmap);

      flipHorizontalCanvas.rotate(180f, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2);
      // Drawing a recycled bitmap throws, so the original is drawn only while it is still valid;
      // otherwise the flipped bitmap stays blank.
      if (!originalBitmap.isRecycled())
      {
        flipHorizontalCanvas.drawBitmap(originalBitmap, 0, 0, null);
      }
      flippedArrow = DrawableCompat.wrap(new BitmapDrawable(LannovelApplication.context.getResources(), flippedBitmap)).mutate();
      DrawableTintUtils.setTint(flippedArrow, ResourcesCompat.getColor(LannovelApplication.context.getResources(), R.color.dark_grey_a, LannovelApplication.context.getTheme()));
    }
    // Called after the arrow drawables exist, because showStep puts them on the buttons.
    showStep(currentPage);

    Toolbar tb = findViewById(R.id.action_bar);
    setSupportActionBar(tb);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null)
    {
      supportActionBar.setTitle(getString(R.string.how_lannovel_works));
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      Drawable whiteBackArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp);
      supportActionBar.setHomeAsUpIndicator(whiteBackArrow);
    }

  }

  @Override
  public void onPageScrolled(final int i, final float v, final int i1)
  {
  }

  /**
   * Keeps the buttons in step with swipes as well as with button clicks.
   */
  @Override
  public void onPageSelected(final int i)
  {
    showStep(i);
  }

  /**
   * Page 0 shows only next, page 1 shows prev and next, and page 2 shows prev and close; any other
   * index leaves the buttons unchanged.
   */
  public void showStep(final int i)
  {
    switch (i)
    {

      case 0:
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setImageDrawable(nextArrow);
        closeButton.setVisibility(View.GONE);
        break;
      case 1:
        prevButton.setVisibility(View.VISIBLE);
        prevButton.setImageDrawable(flippedArrow);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setImageDrawable(nextArrow);
        closeButton.setVisibility(View.GONE);
        break;
      case 2:
        prevButton.setVisibility(View.VISIBLE);
        prevButton.setImageDrawable(flippedArrow);
        nextButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        break;
    }

  }

  @Override
  public void onPageScrollStateChanged(final int i)
  {
  }

  /**
   * handles clicks on prev, next and close buttons
   */
  @Override
  public void onClick(final View view)
  {
    switch (view.getId())
    {
      case R.id.next:
        // ViewPager clamps the index to its page range, so these steps cannot go past the first or
        // last page.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        break;
      case R.id.prev:
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        break;
      // Close and the toolbar's home arrow both leave through onBackPressed.
      case R.id.close:
        onBackPressed();
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    switch (menuItem.getItemId())
    {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }
}
