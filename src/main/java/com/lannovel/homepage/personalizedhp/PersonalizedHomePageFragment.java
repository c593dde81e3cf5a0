/*
 * Hosts the personalized home page: a header showing the user's city and a tab strip tied to a
 * pager of two component pages. Each page is loaded from a layout-components request built with
 * the user's city id and name. While its view exists, the fragment is registered on the default
 * EventBus, from onCreateView until onDestroyView. It reacts to a sticky upgrade event by choosing
 * a critical upgrade dialog, a delayed in-app update task, or a stored-version comparison. Each
 * onResume asks the in-app update manager for fresh update info.
 */
package com.lannovel.homepage.personalizedhp;

import handlers.ActionClickListener;
import handlers.CameraIdleListener;

import tasks.CacheLoadRunnable;

import callbacks.ActivityCallback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.selravo.base.ui.BaseFragment;
import com.lannovel.events.Event;
import com.lannovel.homepage.personalizedhp.components.LoadComponentsFragment;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.utils.InAppUpdateUtils;
import com.lannovel.utils.UpgradeAppUtils;

import pager.AnimationEndListener;
import pager.ComponentPagerAdapter;
import pager.ContainerClickListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalizedHomePageFragment extends BaseFragment implements TabLayout.BaseOnTabSelectedListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextViewRobotoMedium locationText;
    /**
     * Created on the first view creation while null, then kept across view recreation. The upgrade
     * event and onResume skip in-app update work while it is null.
     */
    public InAppUpdateUtils inAppUpdateUtils;

    public PersonalizedHomePageFragment() {
        new CopyOnWriteArrayList<>();
    }

    public static PersonalizedHomePageFragment newInstance() {
        PersonalizedHomePageFragment fragment = new PersonalizedHomePageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty input or the all-India string shows that label alone, centred, in the Location2 style.
     * Any other city gets a "YOU ARE IN" line in Location1 above the city name in Location2,
     * aligned to the start. Must run after locationText is bound in onCreateView.
     */
    public final void setLocationText(String location) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int gravity;
        if (TextUtils.isEmpty(location) || location.equals(getString(R.string.all_india))) {
            spannableStringBuilder.append(getString(R.string.all_india));
            spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.Location2), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gravity = Gravity.CENTER;
            locationText.setGravity(gravity);
        } else {
            spannableStringBuilder.append("YOU ARE IN\n");
            spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.Location1), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(location);
            // The span start is counted back from the end so only the city text gets the second
            // style. For example, "YOU ARE IN\n" (11 chars) plus "Delhi" (5) gives length 16, so
            // the span covers 11..16.
            spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.Location2), spannableStringBuilder.length() - location.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gravity = Gravity.START;
            locationText.setGravity(gravity);
        }

        locationText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = inflater.getContext();

        // The null check keeps one updater across view recreations. The register call below must
        // stay paired with the unregister in onDestroyView, because EventBus throws when the same
        // subscriber registers twice.
        if (inAppUpdateUtils == null && context != null)
            inAppUpdateUtils = InAppUpdateUtils.create(context, new ActivityCallback(this, 13));
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.lannovel_fragment_personalized_home_page, container, false);
        tabLayout = view.findViewById(R.id.category_loadcomponents_tabs);
        locationText = view.findViewById(R.id.location);
        viewPager = view.findViewById(R.id.categoriesViewPager);
        locationText.setOnClickListener(new ActionClickListener(this, 26));
        tabLayout.addOnTabSelectedListener(this);

        String cityId = String.valueOf(UserUtils.getUserCityId());
        String cityName = UserUtils.getCityName("");
        // Both pages use the same endpoint and city parameters and differ only in title and
        // pageId. The list order is the order handed to the adapter.
        final ArrayList<AnimationEndListener> pages = new ArrayList<>(2);
        String servicesTitle = getString(R.string.map_category_title_services);
        Uri.Builder servicesBuilder = Uri.parse("https://api.classifieds.example/mqdp/v1/getLayoutComponents").buildUpon();
        servicesBuilder.appendQueryParameter("pageId", "123");
        servicesBuilder.appendQueryParameter("cityId", cityId);
        servicesBuilder.appendQueryParameter("cityName", cityName);
        pages.add(new AnimationEndListener(servicesTitle, servicesBuilder.build().toString()));
        String collectionsTitle = getString(R.string.map_category_title_collections);
        Uri.Builder collectionsBuilder = Uri.parse("https://api.classifieds.example/mqdp/v1/getLayoutComponents").buildUpon();
        collectionsBuilder.appendQueryParameter("pageId", "120");
        collectionsBuilder.appendQueryParameter("cityId", cityId);
        collectionsBuilder.appendQueryParameter("cityName", cityName);
        pages.add(new AnimationEndListener(collectionsTitle, collectionsBuilder.build().toString()));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state. The fragments array is sized to the page list and starts with null slots.
        ComponentPagerAdapter adapter = new ComponentPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.pages = pages;
        adapter.fragments = new LoadComponentsFragment[pages.size()];
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new ContainerClickListener(this));

        setLocationText(UserUtils.getUserCityName());
        View topLayout = view.findViewById(R.id.layout_top);
        // setElevation takes pixels, not dp.
        topLayout.setElevation(10);

        return view;
    }

    /**
     * The fragment is registered as a tab listener but does nothing on selection. Tab handling is
     * done by the ContainerClickListener added in onCreateView.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means an upgrade event posted before registration is still received once the
     * view is created. MAIN thread mode makes the dialog and handler work below run on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event != null) {

            final String activityId = event.name;
            if (TextUtils.isEmpty(activityId))
                return;

            if (activityId.equalsIgnoreCase("upgradeEvent")) {
                // Clears every sticky event, not just this one, so the upgrade check runs once per
                // posting instead of on each later view creation.
                EventBus.getDefault().removeAllStickyEvents();
                Context context = getContext();
                // Goes on only with a context, an available network, an available upgrade, an
                // activity and a fragment that is not detached.
                if (context != null && Utils.isNetworkAvailable(context) && UpgradeAppUtils.isUpgradeAvailable(context) && getActivity() != null && !isDetached()) {
                    // A critical flag takes precedence and shows the upgrade dialog. Otherwise the
                    // in-app updater, when present, runs after a 500 ms delay. Otherwise the
                    // stored latest version is compared with the running one.
                    if (SharedPreferenceManager.getBoolean(getActivity(), "upgrade_app_critical", false)) {
                        UpgradeAppUtils.UpgradeDialogFragment upgradeDialog = new UpgradeAppUtils.UpgradeDialogFragment();
                        upgradeDialog.show(getActivity().getSupportFragmentManager(), "upgrade_app_dialog");
                    } else if (inAppUpdateUtils != null) {
                        new Handler().postDelayed(new CacheLoadRunnable(this, 12), 500L);
                    } else {
                        // The stored value defaults to the running version, so with nothing stored
                        // the comparison below is false and no dialog appears. For example, a
                        // stored "5.2" against a running 5.1 shows the dialog.
                        final String latestVersion = SharedPreferenceManager.getString(LannovelApplication.context, "app_latest_version", String.valueOf(LannovelApplication.appVersion));
                        if (latestVersion != null) {
                            try {
                                if (Float.valueOf(latestVersion) > LannovelApplication.appVersion && getActivity() != null) {
                                    UpgradeAppUtils.UpgradeDialogFragment upgradeDialog = new UpgradeAppUtils.UpgradeDialogFragment();
                                    upgradeDialog.show(getActivity().getSupportFragmentManager(), "upgrade_app_dialog");
                                }
                            } catch (Exception e) {
                                // a malformed stored version is ignored
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume queries update info again. The success listener receives the updater and the
        // activity's content root view.
        if (inAppUpdateUtils != null && getActivity() != null) {
            View rootView = getActivity().findViewById(android.R.id.content);
            AppUpdateManager appUpdateManager = inAppUpdateUtils.appUpdateManager;
            if (appUpdateManager != null) {
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new CameraIdleListener(1, inAppUpdateUtils, rootView));
            }
        }
    }

    /**
     * Created together with the fragment and never reassigned, since the field is final.
     */
    public final BaseCommunicatorProvider communicatorProvider = new BaseCommunicatorProvider();
}
