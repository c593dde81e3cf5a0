/*
 * Shows a short promotional message with a call-to-action at the top of the home page for a
 * limited time. The message text, bold arguments, button text, deep link and category id come from
 * config preferences, and an empty message hides the view. Visibility depends on the startTime
 * inherited from StartTimeCalculatingFragment. onCreateView returns an empty hidden view when the
 * user dismissed the message or more than 20 s have passed. updateVisibility runs in
 * onActivityCreated and again in onStartTimeSet, and schedules HideViewRunnable to hide the view
 * 30 s after startTime.
 */
package com.lannovel.homepage.helper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.StartTimeAwareContainer;

import java.lang.ref.WeakReference;

/**
 * Shows the personalized landing message on the home page.
 */
public class PersonalizedLandingMessageFragment extends StartTimeAwareContainer.StartTimeCalculatingFragment {
    /**
     * Milliseconds after startTime beyond which onCreateView no longer builds the message layout.
     */
    private static final long HIDE_TIME_FROM_ACTIVITY_START_TIME = 20000;
    /**
     * Milliseconds after startTime at which the scheduled HideViewRunnable hides the view.
     */
    private static final long HIDE_TIME_FROM_VIEW_CREATION = 30000;
    /**
     * Saved to and restored from the instance state bundle; true makes onCreateView return an
     * empty hidden view.
     */
    public boolean cancelledByUser = false;

    @Override
    public final void onStartTimeSet() {
        updateVisibility();
    }

    /**
     * Returns the visibility to act on. A missing or already hidden view returns GONE with no side
     * effects. More than one home page fragment, or more than 20 s since startTime, hides the
     * view. An unset startTime (below 1) returns the current visibility unchanged.
     */
    public final int updateVisibility() {
        if (getView() == null || getView().getVisibility() == View.GONE) {
            return View.GONE;
        }
        // The cast requires the host activity to be HomePageActivity_new.
        if (((HomePageActivity_new)getActivity()).hpFragmentCount > 1 || (startTime > 0 && System.currentTimeMillis() - startTime > 20000)) {
            if (getView() != null) {
                getView().setVisibility(View.GONE);
            }
            return View.GONE;
        }
        if (startTime < 1) {
            // Started Fragment, but activity not yet started
            return getView().getVisibility();
        }
        // Both Fragment and Activity started.
        // Remove the view in the requested time from activity start time
        long quarterDelay = HIDE_TIME_FROM_VIEW_CREATION - (System.currentTimeMillis() - startTime);
        // The delay is what remains of the 30 s window: with startTime 5000 ms ago it is 30000 -
        // 5000 = 25000 ms. Only a weak reference to this fragment goes into the posted runnable.
        LannovelThreadPools.INSTANCE.UiThreadExecutor.handler.postDelayed(new HideViewRunnable(this), quarterDelay);
        return getView().getVisibility();
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Show if not hidden
        if (updateVisibility() == View.VISIBLE) {
                View view = getView();
                try {
                    // All settings come from the config preferences. Missing keys give an empty
                    // message, an empty JSON array of arguments, an empty deep link and button
                    // text, and category id -1.
                    String    landingMessage = SharedPreferenceManager.getString(LannovelApplication.context, "get_config_prefs", "LandingPageMessage", "");
                    String    argsStr        = SharedPreferenceManager.getString(LannovelApplication.context, "get_config_prefs", "LandingPageArgsJsonStr", "[]");
                    JsonArray argsJson       = new Gson().fromJson(argsStr, JsonArray.class);
                    String    ctaDeeplink    = SharedPreferenceManager.getString(LannovelApplication.context, "get_config_prefs", "LandingPageCtaDeeplink", "");
                    String    buttonText     = SharedPreferenceManager.getString(LannovelApplication.context, "get_config_prefs", "LandingPageCtaDeeplinkText", "");
                    long      catGid         = SharedPreferenceManager.getLong(-1, LannovelApplication.context, "get_config_prefs", "LandingPageCtaCatGid");
                    String    catName="unknown";
                    // catName stays "unknown" when the category lookup yields an empty name; it is
                    // lowercased for the analytics labels below.
                    if(!TextUtils.isEmpty(Category.getCategoryNameByGid(LannovelApplication.context,catGid).toLowerCase()))
                    {
                        catName=Category.getCategoryNameByGid(LannovelApplication.context,catGid).toLowerCase();
                    }

                    if (TextUtils.isEmpty(landingMessage)) {
                        // An empty message records the unqualified value in custom dimension 22
                        // and hides the view.
                        GATracker.setCustomDimension(22, "hp_unqualified");
                        view.setVisibility(View.GONE);
                    } else {
                        GATracker.setCustomDimension(22,"hp_qualified_"+catName);
                        GATracker.trackEvent("lannovel","lannovel_hp","_lastcat_message_displayed_"+catName);
                        // The cancel button and the whole-view click go to handlers built from
                        // this fragment; the view click also carries the category name and deep
                        // link.
                        view.findViewById(R.id.bt_img_cancel).setOnClickListener(new ClickActionHandler(this,11));
                        TextView t = view.findViewById(R.id.tv_message);
                        ((TextView)view.findViewById(R.id.go_button)).setText(buttonText);
                        view.setOnClickListener(new FragmentClickListener(this,catName,ctaDeeplink));
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                        // Each '$' marks where the next argument goes. Example: "Find $ in $" with
                        // ["cars","town"] splits into "Find " and " in " (split drops the trailing
                        // empty piece), giving "Find cars in town". Arguments beyond the number of
                        // pieces are ignored.
                        String[] split = landingMessage.split("\\$");
                        for(int i = 0; i < split.length; i++) {
                            stringBuilder.append(split[i]);
                            if (argsJson.size() > i) {
                                String text = argsJson.get(i).getAsString();
                                int beginSpan = stringBuilder.length();
                                stringBuilder.append(text);
                                // The bold span is set over the range of the text just appended.
                                stringBuilder.setSpan(boldStyle, beginSpan, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        t.setText(stringBuilder);
                    }
                }catch (Exception e)
                {
                    // Any failure hides the view instead of showing a partial message. Examples
                    // are malformed argument JSON, an argument that is not a string, or a null
                    // category name.
                    view.setVisibility(View.GONE);
                }
        }
    }

    /**
     * Hides the fragment's view when run. It holds the fragment only weakly, so the pending
     * delayed post does not keep the fragment reachable.
     */
    public static class HideViewRunnable implements Runnable {
        public final WeakReference<Fragment> fragmentRef;

        public HideViewRunnable(PersonalizedLandingMessageFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void run() {
            Fragment fragment = fragmentRef.get();
            if (fragment != null && fragment.getView() != null) {
                // Does nothing once the fragment's state has been saved.
                if (fragment.getChildFragmentManager() == null ||
                        fragment.getChildFragmentManager().isStateSaved()) return;
                // Set visibility gone
                fragment.getView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cancelledByUser = savedInstanceState.getBoolean("com.lannovel.cancelledByUser", false);
        }
        // Example: when the view is created 25 s after startTime, this returns a hidden
        // placeholder. updateVisibility then sees a GONE view and returns GONE, so
        // onActivityCreated fills nothing.
        if (cancelledByUser || (startTime > 0 && System.currentTimeMillis() - startTime > HIDE_TIME_FROM_ACTIVITY_START_TIME)) {
            // Return a hidden view to skip this fragment
            View view = new View(inflater.getContext());
            view.setVisibility(View.GONE);
            return view;
        }
        return inflater.inflate(R.layout.layout_personalized_landing_message, container, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The key matches the one read in onCreateView, so a dismissal survives recreation.
        bundle.putBoolean("com.lannovel.cancelledByUser", cancelledByUser);
    }
}
