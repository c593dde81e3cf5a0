/*
 * Shows one ad's detail page as a fragment inside the VAPActivity pager. On creation it takes a
 * loader and a section creator from the activity's factory for its position and requests the ad
 * details; assembleSections then takes the loaded model and adds each section as a child fragment
 * in a container chosen by the section's "key_type" argument. A scroll listener and
 * scheduleVisibilityCheck call updateSectionVisibility, which swaps the sticky footer with its
 * in-content copy and passes the result to every section. Section tags survive in the saved state
 * so that restored child fragments can be found again, and EventBus registration lasts from
 * onViewCreated to onDestroyView.
 */
package com.lannovel.ui.vapv2.base;

import callbacks.AdDetailsCallback;
import callbacks.AppBarOffsetListener;
import callbacks.DeferredTask;
import callbacks.NestedScrollListener;
import callbacks.ScrollChangedListener;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.events.Event;
import com.lannovel.events.GoToHomeEvent;
import com.lannovel.events.RetryEvent;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.ActionBarManager;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VAPLayout;
import com.lannovel.ui.vapv2.VAPSectionListCreator;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelEmptyLayout;
import com.lannovel.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * VAP Layout
 * holds fixed sections
 */
public class BaseVapLayout extends VAPLayout
{
    /**
     * Section typed STICKY by assembleSections; updateSectionVisibility toggles it against
     * duplicateSection only when both sections and both views exist.
     */
    public VapSection stickySection;
    /**
     * Shown only while the in-content footer copy is visible and the anchor's visible rect reaches
     * past scrollThresholdPx; otherwise GONE.
     */
    public VapSection secondStickySection;
    public VapSection duplicateSection;
    public NestedScrollView scrollView;
    public View rootView;
    /**
     * This page's pager index from the "position" argument; it picks the factory and is compared
     * with the pager's current item and the session's currentIndex.
     */
    public int position;
    public AppBarLayout appBarLayout;
    public  CollapsingToolbarLayout collapsingToolbar;
    /**
     * Set true once the state is saved; while true, assembleSections adds fragments without
     * committing, and onResume posts a deferred task.
     */
    public boolean restoredFromState = false;
    public boolean sectionsAssembled;
    public ActionBarManager actionBarManager;

    public AdDetailsLoader adDetailsLoader;
    public VAPSectionListCreator sectionListCreator;
    public ScrollChangedListener scrollListener;
    /**
     * Cached price_divider lookup; cleared in onDestroyView so that a new view hierarchy is
     * searched again.
     */
    public View scrollAnchorView;
    /**
     * System.nanoTime of the last visibility update; scheduleVisibilityCheck uses it to skip
     * updates less than 100 ms apart.
     */
    public long lastCheckNanos;
    public boolean hasPendingRefresh;
    /**
     * The 50 dp threshold converted to pixels, computed on first use; 0 means it has not been
     * computed yet.
     */
    public int scrollThresholdPx;
    public List sections;
    /**
     * Tags in the form simple class name plus list index, for example "ImageSection0";
     * collectSections fills them in place and they are saved under "sectionTagList".
     */
    public ArrayList sectionTags = new ArrayList();

    /**
     * Needs the "position" argument and a live VAPActivity; if the activity is missing or
     * destroyed, nothing is wired and no load starts.
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VAPActivity activity = (VAPActivity)getActivity();
        if(activity == null || activity.destroyed) {
            return;
        }

        position = getArguments().getInt("position");

        adDetailsLoader = activity.getFactory(position).getAdDetailsLoader();
        sectionListCreator = activity.getFactory(position).getSectionListCreator();

        // Must come after the loader is taken from the factory, because loadAdDetails calls it
        // directly.
        loadAdDetails();

        // The progress mask shows only on a fresh page; if sections were already assembled or
        // child fragments survived recreation, the content is already there.
        boolean showProgress = true;
        List fragments = getChildFragmentManager().getFragments();
        if(sectionsAssembled || (fragments != null && fragments.size() > 0)) {
            showProgress = false;
        }

        setProgressVisible(showProgress);

        View view = getView();
        // Kept in a field because onDestroyView must remove this same instance from the view tree
        // observer.
        scrollListener = new ScrollChangedListener(this, view);
        view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    /**
     * Requests this position's details with a callback bound to this fragment. For the page the
     * session marks as current, it also stamps the intent with a start time, but only when no
     * stamp is there yet: the -1 default is the only value below 0, so an existing stamp is never
     * overwritten.
     */
    public final void loadAdDetails() {
        // models should be fetched right away
        adDetailsLoader.onDetailsLoaded(position, new AdDetailsCallback(this));

        VAPActivity activity = (VAPActivity)getActivity();
        if(position == activity.session.currentIndex && getActivity().getIntent().getLongExtra("network_start_timestamp", -1L) < 0L) {
            getActivity().getIntent().putExtra("network_start_timestamp", System.currentTimeMillis());
        }
    }

    /**
     * Does nothing when there is no view yet; GONE removes the mask from layout as well as hiding
     * it.
     */
    public final void setProgressVisible(boolean b) {
        if(getView() != null) {
            getView().findViewById(R.id.progressbar_mask).setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads from the view, so it must be called after onCreateView. A non-empty title replaces the
     * layout's title and hides the subtitle; a null or empty title keeps the defaults and sets
     * only the error.
     */
    public final void showEmptyState(int error, String title) {
        LannovelEmptyLayout qel = (LannovelEmptyLayout) getView().findViewById(R.id.empty_layout);
        qel.setVisibility(View.VISIBLE);
        qel.setError(error);
        if (!TextUtils.isEmpty(title)) {
            qel.setTitle(title);
            qel.setSubTitleVisibility(View.GONE);
        }
    }

    // Restore any necessary state from the saved bundle.
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");

        // The saved tags let collectSections find the child fragments the FragmentManager restored
        // under those tags.
        if(savedInstanceState != null) {
            sectionTags = savedInstanceState.getStringArrayList("sectionTagList");
            restoredFromState = false;
        }
    }

    /**
     * Hands this page's scroll view and app bar to the hosting VAPActivity; each page that creates
     * its view overwrites the activity's references.
     */
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.vap_frag, container, false);

        CoordinatorLayout coordinatorLayout =(CoordinatorLayout) rootView.findViewById(R.id.coordinator);
        RelativeLayout wrapper = (RelativeLayout) rootView.findViewById(R.id.root_wrapper);

        scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_view);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        if(getActivity() instanceof  VAPActivity) {
            ((VAPActivity) getActivity()).scrollView = scrollView;
            ((VAPActivity) getActivity()).appBarLayout = appBarLayout;
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so the subscription lasts for the view's
        // lifetime.
        EventBus.getDefault().register(this);
        ((NestedScrollView) view.findViewById(R.id.scroll_view)).setOnScrollChangeListener(new NestedScrollListener(this));

        // appBarLayout was assigned in onCreateView, which runs before this method.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
    }

    /**
     * getLocalVisibleRect returns true when any part of the divider is on screen and fills
     * scrollBounds with that visible part. When it is visible, the in-content copy shows and the
     * pinned sticky is hidden, and the reverse when it is not, so exactly one of the pair is
     * visible. INVISIBLE keeps each one's layout space. Without the pair, showFooter stays false
     * for every section.
     */
    public final void updateSectionVisibility(View view) {
        if (view == null) {
            return;
        }

        // Stamped before any work, so the 100 ms throttle counts from the start of this call.
        lastCheckNanos = System.nanoTime();

        Rect scrollBounds = new Rect();

        boolean showFooter = false;
        if (duplicateSection != null  && duplicateSection.getView() != null && stickySection != null && stickySection.getView() != null) {
            if (scrollAnchorView == null) {
                scrollAnchorView = view.findViewById(R.id.price_divider);
            }

            showFooter = scrollAnchorView != null && scrollAnchorView.getLocalVisibleRect(scrollBounds);

            if (showFooter) {
                stickySection.getView().setVisibility(View.INVISIBLE);
                duplicateSection.getView().setVisibility(View.VISIBLE);
            } else {
                duplicateSection.getView().setVisibility(View.INVISIBLE);
                stickySection.getView().setVisibility(View.VISIBLE);
            }

            if (secondStickySection != null && secondStickySection.getView() != null) {
                if (scrollThresholdPx == 0) {
                    scrollThresholdPx = (int)DisplayUtils.dpToPx(LannovelApplication.context, 50);
                }
                // scrollBounds.bottom is in the anchor's own coordinates; for example, with a 100
                // px threshold, a visible rect ending at 30 px hides the second sticky.
                if (showFooter && scrollBounds.bottom > scrollThresholdPx) {
                    secondStickySection.getView().setVisibility(View.VISIBLE);
                } else {
                    secondStickySection.getView().setVisibility(View.GONE);
                }
            }
        }

        if (sections != null) {
            Iterator iterator = sections.iterator();
            while (iterator.hasNext()) {
                VapSection vapSection = (VapSection)iterator.next();
                if(vapSection != null) {
                    vapSection.onVisibilityChanged(showFooter);
                }
            }
        }
        System.nanoTime();
    }

    /**
     * Converts both times to milliseconds. It updates only when more than 100 ms have passed, this
     * page is the pager's current item and the fragment is resumed. For example, with the last
     * check at 1,000 ms and now at 1,080 ms, the update is skipped. The delayed task is posted
     * after 500 ms whether or not the update ran.
     */
    public final void scheduleVisibilityCheck() {
        if (getActivity() == null || getView() == null) {
            return;
        }

        long nowMillis = System.nanoTime() / 1000000;
        long lastCheckMillis = lastCheckNanos / 1000000;
        long elapsedTime = nowMillis - lastCheckMillis;

        if (elapsedTime > 100 && position == ((VAPActivity) getActivity()).viewPager.getCurrentItem() && isResumed()) {
            updateSectionVisibility(getView());
        }

        getView().postDelayed(new DeferredTask(this, 1), 500);
    }

    /**
     * Sets restoredFromState after saving, because a FragmentManager commit() after state is saved
     * throws IllegalStateException; assembleSections checks this flag.
     */
    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        adDetailsLoader.onStatusChanged(position);
        outState.putStringArrayList("sectionTagList", sectionTags);
        super.onSaveInstanceState(outState);
        restoredFromState = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only on a resume that follows a state save; post() queues the task behind the
        // view's pending work.
        if (restoredFromState) {
            getView().post(new DeferredTask(this, 2));
        }
    }

    @Subscribe
    public void onEvent(RetryEvent retryEvent) {
    }

    /**
     * Undoes the setup in reverse: leaves the EventBus, notifies the loader, removes the scroll
     * listener while the view still exists, which is why this comes before super, and drops the
     * anchor that belongs to the old hierarchy.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        if(adDetailsLoader != null) {
            adDetailsLoader.onStatusChanged(position);
        }

        if(getView() != null) {
            View view = getView();
            view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }

        if (actionBarManager != null) {
            actionBarManager.cleanup();
        }

        scrollAnchorView = null;

        super.onDestroyView();
    }

    /**
     * Returns early when the activity is finishing or either fragment manager is destroyed,
     * because adding child fragments would fail; the child-manager case is also tracked. Sections
     * come from the creator with the saved tags, and only those missing from the child manager are
     * added, all in one transaction.
     */
    public void assembleSections(GetAdModel adModel) {
        if(getActivity() == null || getActivity().isFinishing() || getActivity().getSupportFragmentManager().isDestroyed()) {
            return;
        }

        if(getChildFragmentManager().isDestroyed()) {
            GATracker.trackEvent( "lannovel", "lannovel_vap", "_assemble_child_fm_destroyed_eq_"+getChildFragmentManager().isDestroyed());
            return;
        }
        // The tool bar's menu (share, shortlist, edit) is set up once the ad is loaded.
        actionBarManager.setupActionBar((AppCompatActivity) getActivity(), this);
        sections = sectionListCreator.collectSections(getChildFragmentManager(), adModel, sectionTags);

        boolean updated = false;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();


        for(int i = 0; i < sections.size(); i++) {
            VapSection section = (VapSection) sections.get(i);

            VapSection.Type type = VapSection.Type.NORMAL;
            // Sections without arguments or without a type count as NORMAL.
            if(section.getArguments() != null && section.getArguments().getSerializable("key_type") != null) {
                type = (VapSection.Type) section.getArguments().getSerializable("key_type");
            }

            String title = "";
            if(section.getArguments() != null && section.getArguments().getString("key_title") != null) {
                title = section.getArguments().getString("key_title");
            }

            // Same tag scheme the creator stores in sectionTags, so a restored fragment at index i
            // is found under the same tag, for example "ContactsSection3".
            String fragmentTag = section.getClass().getSimpleName() + i;

            // References are set before the lookup, so restored fragments also take part in the
            // sticky and duplicate toggling.
            if (type == VapSection.Type.DUPLICATE) {
                duplicateSection = section;
            } else if (type == VapSection.Type.STICKY) {
                stickySection = section;
            } else if (type == VapSection.Type.SECOND_STICKY) {
                secondStickySection = section;
            }

            if(fm.findFragmentByTag(fragmentTag) == null) {
                section.getArguments().putInt("position", position);

                // The collapsing toolbar gets the section's title, made transparent while
                // expanded. The scroll flags let the bar scroll off until collapsed and come back
                // collapsed first.
                if(type == VapSection.Type.COLLAPSIBLE) {
                    if(title != null) {
                        collapsingToolbar = (CollapsingToolbarLayout)rootView.findViewById(R.id.collapsingtoolbarlayout);
                        collapsingToolbar.setTitle(title);
                        collapsingToolbar.setExpandedTitleTextColor(ColorStateList.valueOf(Color.TRANSPARENT));
                        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                        lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
                        collapsingToolbar.setLayoutParams(lp);
                    }
                    ft.add(R.id.holder_collapsible_content, section, fragmentTag);
                } else if(type == VapSection.Type.NORMAL) {
                    ft.add(R.id.fragment_container, section, fragmentTag);
                } else if(type == VapSection.Type.DUPLICATE) {
                    ft.add(R.id.fragment_container, section, fragmentTag);
                } else if(type == VapSection.Type.STICKY) {
                    ft.add(R.id.sticky_container_above, section, fragmentTag);
                } else if(type == VapSection.Type.SECOND_STICKY) {
                    ft.add(R.id.sticky_container_above, section, fragmentTag);
                } else if(type == VapSection.Type.OVERLAY) {
                    ft.add(R.id.overlay_container, section, fragmentTag);
                }
                updated = true;
            }
        }

        // One commit covers every section added; nothing is committed when all sections were
        // restored or after the state is saved.
        if(updated && !restoredFromState) {
            ft.commit();
        }

        LannovelThreadPools.INSTANCE.UiThreadExecutor.execute(new DeferredTask(this, 0));

        sectionsAssembled = true;
        // Announces assembly with this page's position as the payload.
        EventBus.getDefault().post(new Event("VapELementsAssembled", new Integer(position)));
    }

    /**
     * Opens home on its HOME tab; CLEAR_TOP reuses an existing home activity in the task and
     * finishes the activities above it.
     */
    @Subscribe
    public void onEvent(GoToHomeEvent goToHomeEvent) {
        Intent homeIntent = HomeHelper.getHomeIntent(getActivity());
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.putExtra("com.lannovel.intent.extra.PAGER_INDEX", HomePageTabs.HOME.ordinal());
        homeIntent.putExtra("from", "vapactivity");
        startActivity(homeIntent);
    }
}
