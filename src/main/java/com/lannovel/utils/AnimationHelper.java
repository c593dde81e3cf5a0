/*
 * Replaces the home screen's action-bar title with a custom view. During the fixed date window an
 * animated GIF is shown, and after a resource-defined delay the city spinner is added beside it.
 * stopAnimation later swaps that view for the home icon with the spinner to its right. Both
 * methods share the static state fields, so the start takes effect at most once per process, and
 * stopAnimation does nothing unless a start has set the state to RUNNING.
 */
package com.lannovel.utils;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lannovel.R;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.controls.CityFilterHelper;
import com.lannovel.ui.controls.QCitySpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

public class AnimationHelper
{
    /**
     * Goes from NOT_STARTED to RUNNING in startAnimation and from RUNNING to STOPPED in
     * stopAnimation. The delayed spinner task reads it, so nothing is added after a stop.
     */
    static AnimationState         state  = AnimationState.NOT_STARTED;
    /**
     * Set once and never cleared, so canStartAnimation stays false for the rest of the process
     * after the first start, even after a stop.
     */
    private static boolean        started;
    /**
     * Container used as the custom view. It is static so the delayed task can check whether it is
     * still attached.
     */
    static  RelativeLayout layout;
    /**
     * Cancelled in stopAnimation only if it is non-null and running.
     */
    private static AnimatorSet animatorSet;

    public static void startAnimation(final HomePageActivity_new activity, ActionBar supportActionBar)
    {

        if (!canStartAnimation())
        {
            return;
        }

        // Both flags are set before the action-bar null check, so a call with a null action bar
        // still uses up the single start.
        started = true;
        state = AnimationState.RUNNING;

        if (supportActionBar != null)
        {

            layout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            layout.setGravity(Gravity.CENTER_VERTICAL);

            // Hides the default title so the custom view set below takes its place.
            supportActionBar.setDisplayShowTitleEnabled(false);


            final GifImageView gifImageView;
            if (isInDateWindow())
            {
                gifImageView = new GifImageView(activity);
                gifImageView.setId(R.id.gif);
            }
            else
            {
                gifImageView = null;
            }

            layout.addView(gifImageView, layoutParams);


            supportActionBar.setCustomView(layout, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT
            ));
            // Without this flag the custom view set above is not displayed.
            supportActionBar.setDisplayShowCustomEnabled(true);

            // After the delay, the city spinner is added beside the gif
            new Handler(activity.getMainLooper()).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {

                    // The custom view may have been replaced during the delay, for example by
                    // stopAnimation, which leaves this layout detached, so it is skipped.
                    if (layout == null || layout.getParent() == null)
                    {
                        return;
                    }

                    // A stop during the delay leaves the state at STOPPED, so the spinner is not
                    // added to the stale layout.
                    if (state != AnimationState.RUNNING)
                    {
                        return;
                    }


                    // Set only now, so the spinner insertion below is animated while the earlier
                    // GIF insertion was not.
                    layout.setLayoutTransition(new LayoutTransition());


                    QCitySpinner cSpinner = activity.getCitySpinner();
                    cSpinner.setPage(CityFilterHelper.PAGE.HOME_PAGE);
                    cSpinner.setCatId(String.valueOf(activity.categoryId));

                    // A null or empty stored city name falls back to the select-city string.
                    String cityName = UserUtils.getCityName();
                    if (TextUtils.isEmpty(cityName))
                    {
                        cityName = activity.getString(R.string.select_city);
                    }
                    cSpinner.setText(cityName);
                    RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );


                    // The left margin is a third of the GIF's measured width, truncated by the
                    // cast. For example, a 100 px GIF gives 33 px, so the spinner starts 33 px
                    // from the left edge, over the GIF.
                    spinnerParams.setMargins((int) (gifImageView.getWidth() / 3.0F), 0, 0, 0);
                    spinnerParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    spinnerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    layout.addView(cSpinner, spinnerParams);
                }
            }, activity.getResources().getInteger(R.integer.tolbar_gif_delay));
        }
    }

    public static void stopAnimation(HomePageActivity_new activity)
    {

        if (state != AnimationState.RUNNING)
        {
            return;
        }

        ActionBar supportActionBar = activity.getSupportActionBar();

        if (supportActionBar == null)
        {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT);

        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView img = new ImageView(activity);
        img.setImageDrawable(activity.getHomeIconDrawable());
        // The image gets this id so the spinner can be placed RIGHT_OF it.
        img.setId(R.id.image);
        relativeLayout.addView(img, layoutParams);

        // Reuses the activity's spinner instance and sets its page and category again, as the
        // delayed task does.
        QCitySpinner cSpinner = activity.getCitySpinner();
        cSpinner.setPage(CityFilterHelper.PAGE.HOME_PAGE);
        cSpinner.setCatId(String.valueOf(activity.categoryId));

        RelativeLayout.LayoutParams cSpinnerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams
                .WRAP_CONTENT);
        cSpinnerParams.addRule(RelativeLayout.RIGHT_OF, R.id.image);
        cSpinnerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(cSpinner, cSpinnerParams);


        // Replaces the GIF layout, so a delayed task that runs later finds that layout detached.
        supportActionBar.setCustomView(relativeLayout, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT
        ));


        supportActionBar.setDisplayShowCustomEnabled(true);
        // STOPPED makes repeat calls return at the first check.
        state = AnimationState.STOPPED;

        if (animatorSet != null && animatorSet.isRunning())
        {
            animatorSet.cancel();
        }

    }


    public static boolean canStartAnimation()
    {
        return !started && isInDateWindow();
    }

    // True only strictly between the two fixed dates
    private static boolean isInDateWindow()
    {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean res;
        try
        {
            // Both dates parse to midnight in the default time zone and both comparisons are
            // strict. The end day is therefore excluded, while the start day counts from just
            // after its midnight.
            res = date.before(simpleDateFormat.parse("2016-03-27"))
                    && date.after(simpleDateFormat.parse("2016-03-21"));
        }
        catch (ParseException e)
        {
            // A parse failure counts as outside the window and disables the animation.
            res = false;
        }

        return res;
    }

    enum AnimationState
    {
        NOT_STARTED,
        RUNNING,
        STOPPED
    }
}
