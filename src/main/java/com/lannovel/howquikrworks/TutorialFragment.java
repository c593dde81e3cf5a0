/*
 * Renders one tutorial slide chosen by the "position" argument; when its button is tapped, it
 * opens the matching screen and finishes the host activity. Four parallel arrays indexed by
 * position supply the title, image, description and button label, in the order post ad, search,
 * browse.
 */
package com.lannovel.howquikrworks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.searchv2.SearchActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * loads slide depending on position of the fragment within pager
 */
public class TutorialFragment extends Fragment implements View.OnClickListener
{
  /**
   * All four arrays must keep the same length and order, because onCreateView indexes each one
   * with the same position.
   */
  public static final int[] titleIds = {R.string.tutorial_post_ad,
      R.string.tutorial_search,
      R.string.tutorial_browse};
  public static final int[] imageIds = {R.drawable.tutorial_post_ad,
      R.drawable.tutorial_search,
      R.drawable.tutorial_browse};
  public static final int[] descriptionIds = {R.string.tutorial_post_ad_description,
      R.string.tutorial_search_description,
      R.string.tutorial_browse_description};
  public static final int[] buttonLabelIds = {2131755395,
      2131755396,
      2131755394};

  /**
   * Read in onCreateView and used again by onClick to pick the target screen.
   */
  public int position = 0;

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState)
  {
    // An arguments Bundle is required; a missing position key reads as 0, and a value outside 0 to
    // 2 fails on the array lookups.
    Bundle args = getArguments();
    position = args.getInt("position");

    View view = inflater.inflate(R.layout.tutorial_slide, null);

    TextView title = view.findViewById(R.id.tutorial_title);
    title.setText(getString(titleIds[position]));

    ImageView image = view.findViewById(R.id.tutorial_image);
    image.setImageResource(imageIds[position]);

    TextView description = view.findViewById(R.id.tutorial_description);
    description.setText(getString(descriptionIds[position]));

    Button button = view.findViewById(R.id.tutorial_button);
    button.setText(getString(buttonLabelIds[position]));
    button.setOnClickListener(this);
    // drop the default state list animator of the button
    button.setStateListAnimator(null);

    return view;
  }

  /**
   * start actual activity (post ad etc) depending on position of fragment within pager
   */
  @Override
  public void onClick(final View view)
  {
    // Post ad opens the generic form and search opens the search screen, both marked fromTutorial;
    // browse opens the home screen on its HOME tab without that extra.
    Intent intent = null;
    switch (position)
    {
      case 0: // post ad
        GATracker.trackEvent("lannovel", "lannovel_tutorial", "_postad");

        intent = new Intent(getActivity(), GenericFormActivity.class);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
        intent.putExtra("fromTutorial", true);

        break;
      case 1: // search
        GATracker.trackEvent("lannovel", "lannovel_tutorial", "_search");

        intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("parent", "tutorial");
        intent.putExtra("fromTutorial", true);

        break;
      case 2: // browse
        GATracker.trackEvent("lannovel", "lannovel_tutorial", "_browse");

        intent = HomeHelper.getHomeIntent(view.getContext());
        intent.putExtra("com.lannovel.intent.extra.PAGER_INDEX", HomePageTabs.HOME.ordinal());

        break;
    }

    // intent stays null only for a position other than 0, 1 or 2, in which case the click does
    // nothing.
    if (intent != null)
    {
      //clear activity backstack
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      // Finishing the host activity takes the tutorial off the back stack once the new screen has
      // been started.
      getActivity().finish();
    }
  }

  /**
   * Declares no members and, with SOURCE retention, is not kept at run time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface TutorialPosition
  {
  }

}
