/*
 * Builds the study-abroad home screen: it inflates a layout holding a header container, five
 * section containers and a shimmer placeholder, starts the shimmer and hides the five sections. On
 * first creation it places one section fragment in each container, the header included. Between
 * onStart and onDestroy it listens on the default EventBus. The first four
 * StudyAbroadAPIResponseMessageEvents raise responseCount to 4, and the fifth and every later one
 * stop and hide the shimmer and make all five sections visible. Events are not matched to
 * sections, so any five events reveal the screen.
 */
package com.lannovel.education.studyAbroad.homePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudyAbroadHomePageFragment extends Fragment
{
    public View rootView;
    /**
     * Started in onCreateView, then stopped and hidden by whichever comes first: the fifth
     * response event or onDestroy.
     */
    public ShimmerFrameLayout shimmerLayout;
    /**
     * This and the four containers below start GONE, and onEvent is the only place that makes them
     * VISIBLE, all five together.
     */
    public FrameLayout destinationsContainer;
    public FrameLayout expertsContainer;
    public FrameLayout collegesContainer;
    public FrameLayout coursesContainer;
    public FrameLayout articlesContainer;
    /**
     * Counts response events up to a cap of 4. It is never reset, so it covers the whole life of
     * this instance, and a new instance after recreation starts again from 0.
     */
    public int responseCount = 0;

    @Nullable
    @SuppressWarnings( {"PMD.NPathComplexity", "PMD.NcssCount"})
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.study_abroad_home_fragment, container, false);
        FrameLayout onScreenHeaderContainer = rootView.findViewById(R.id.on_screen_header_container);
        destinationsContainer = rootView.findViewById(R.id.popular_destinations_container);
        expertsContainer = rootView.findViewById(R.id.study_abroad_experts_container);
        collegesContainer = rootView.findViewById(R.id.popular_colleges_container);
        coursesContainer = rootView.findViewById(R.id.trending_courses_container);
        articlesContainer = rootView.findViewById(R.id.top_articles_container);
        shimmerLayout = rootView.findViewById(R.id.shimmer_layout);
        shimmerLayout.startShimmer();
        /*
        The section containers stay hidden until the section APIs have responded.
         */
        destinationsContainer.setVisibility(View.GONE);
        expertsContainer.setVisibility(View.GONE);
        collegesContainer.setVisibility(View.GONE);
        coursesContainer.setVisibility(View.GONE);
        articlesContainer.setVisibility(View.GONE);

        // Each section is a separate fragment placed into its own container. All of them go
        // through the activity's fragment manager, which restores them itself after a recreation.
        if(savedInstanceState != null)
        {
            // On recreation the sections are not added again, but this instance's responseCount is
            // 0 and its sections are hidden. The screen therefore stays on the shimmer until five
            // events reach this instance.
            return rootView;
        }
        // Each section gets its own transaction, and commit() is asynchronous, so these
        // transactions run after onCreateView has returned this view.
        HomePageHeaderSection onScreenHeaderfragment = new HomePageHeaderSection();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.on_screen_header_container, onScreenHeaderfragment, null);
        fragmentTransaction.commit();

        // The header container is never hidden, so the header can show at once; the five commits
        // from here on fill containers that stay GONE until the fifth event.
        ArticleContainerFragment articleContainerFragment = new ArticleContainerFragment();
        FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
        fragmentTransaction1.replace(R.id.top_articles_container, articleContainerFragment, null);
        fragmentTransaction1.commit();

        TrendingCourses trendingCoursesFragment = new TrendingCourses();
        FragmentManager fragmentManager2 = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
        fragmentTransaction2.replace(R.id.trending_courses_container, trendingCoursesFragment, null);
        fragmentTransaction2.commit();

        PopularColleges popularCollegesFragment = new PopularColleges();
        FragmentManager fragmentManager3 = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();
        fragmentTransaction3.replace(R.id.popular_colleges_container, popularCollegesFragment, null);
        fragmentTransaction3.commit();

        PopularDestinations popularDestinationFrag = new PopularDestinations();
        FragmentManager fragmentManager4 = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction4 = fragmentManager4.beginTransaction();
        fragmentTransaction4.replace(R.id.popular_destinations_container, popularDestinationFrag, null);
        fragmentTransaction4.commit();

        StudyAbroadExpertsFragment studyAbroadExpertsFragment = new StudyAbroadExpertsFragment();
        FragmentManager fragmentManager5 = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction5 = fragmentManager5.beginTransaction();
        fragmentTransaction5.replace(R.id.study_abroad_experts_container, studyAbroadExpertsFragment, null);
        fragmentTransaction5.commit();

        return rootView;
    }

    /**
     * onStart runs again after every onStop while the registration made here is still active.
     * EventBus refuses to register the same subscriber twice, so the isRegistered check keeps
     * repeated starts from failing.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        // Registration lasts until onDestroy, so events posted while stopped still reach
        // responseCount.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread, so these events must be posted
     * on the main thread because the handler changes views. Trace: events one to four take the
     * else branch and raise responseCount from 0 to 4. Event five finds 4, and each later event
     * also finds 4 and only sets the containers VISIBLE again.
     */
    @Subscribe
    public void onEvent(StudyAbroadAPIResponseMessageEvent studyAbroadAPIResponseMessageEvent)
    {
        // Sections are shown once the fifth response has arrived
        if(responseCount == 4)
        {
            // The check makes stopping and hiding the shimmer happen once; on later events it is
            // already stopped.
            if(shimmerLayout.isShimmerStarted())
            {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
            }
            destinationsContainer.setVisibility(View.VISIBLE);
            expertsContainer.setVisibility(View.VISIBLE);
            collegesContainer.setVisibility(View.VISIBLE);
            coursesContainer.setVisibility(View.VISIBLE);
            articlesContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            responseCount = responseCount + 1;
        }

        }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering happens here and not in onStop, matching the registration kept across
        // stops. A shimmer still running at this point means fewer than five events arrived, and
        // it is stopped here.
        EventBus.getDefault().unregister(this);
        if(shimmerLayout.isShimmerStarted())
        {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
        }
    }
}
