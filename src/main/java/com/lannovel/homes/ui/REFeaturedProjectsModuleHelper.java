/*
 * Fetches a city's featured projects through REFeaturedProjectsRequest and lists them in a
 * RecyclerView, hiding the module when offline or when the result is null. tabShowsModule, set by
 * onTabSelected, decides whether loaded content is visible. onFeaturedProjectsLoaded also applies
 * it, so a tab change before or after the data arrives gives the same result. freshLoad cancels a
 * pending call, and resume reloads only while no adapter is attached.
 */
package com.lannovel.homes.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.homes.adapters.REFeaturedProjectsRecyclerAdapter;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.REFeaturedProjectModel;
import com.lannovel.homes.requests.REFeaturedProjectsRequest;
import com.lannovel.old.utils.UserUtils;

import java.util.List;
import com.lannovel.R;

public class REFeaturedProjectsModuleHelper implements RealEstateHomePageModule, REFeaturedProjectsRequest.CallBack {

    public Context context;
    public View rootView;
    public REFeaturedProjectsRequest projectsRequest;
    public RelativeLayout contentLayout;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public long cityId;
    /**
     * Starts true so the module can show before any tab has been selected.
     */
    private boolean tabShowsModule = true;

    public REFeaturedProjectsModuleHelper(View rootView, Context context, long cityId) {
        this.rootView = rootView;
        this.context = context;
        this.cityId = cityId;
        contentLayout = rootView.findViewById(R.id.re_featured_projects_content);
        progressBar = rootView.findViewById(R.id.re_featured_projects_progress);
        recyclerView = rootView.findViewById(R.id.re_featured_projects_list);
    }

    /**
     * Stops a load in flight while the page is paused.
     */
    public final void freshLoad() {
        if (projectsRequest != null && projectsRequest.request != null) {
            projectsRequest.request.cancel();
        }
    }

    /**
     * Loads the projects again unless they are shown.
     */
    public final void resume() {
        if (recyclerView.getAdapter() == null) {
            loadFeaturedProjects();
        }
    }

    /**
     * Featured projects are new homes for sale: the module shows on the buy (0) and projects (2)
     * tabs only.
     */
    public final void onTabSelected(int tab) {
        // Example: tab 1 hides the module, and tab 2 shows it only if data has already loaded;
        // until then the content stays hidden even on tabs 0 and 2.
        tabShowsModule = tab == 0 || tab == 2;
        boolean shown = tabShowsModule && recyclerView.getAdapter() != null;
        contentLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public final void loadFeaturedProjects() {
        if (UserUtils.isNetworkAvailable(context)) {
            if (projectsRequest == null) {
                // One request object per helper, reused by later loads.
                projectsRequest = new REFeaturedProjectsRequest(this);
            }
            projectsRequest.execute(cityId);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFeaturedProjectsLoaded(REFeaturedProjectModel featuredProjects) {

        View containerLayout = contentLayout;
        View pg = progressBar;
        RecyclerView recyclerVw = recyclerView;
        // A null result is treated as a failed load and hides the module.
        if (featuredProjects != null) {
            pg.setVisibility(View.GONE);
            List<REFeaturedProjectModel.Datum> data = featuredProjects.getData();
            REFeaturedProjectsRecyclerAdapter adapter = new REFeaturedProjectsRecyclerAdapter();
            adapter.context = context;
            adapter.items = data;
            recyclerVw.setAdapter(adapter);
            recyclerVw.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(tabShowsModule ? View.VISIBLE : View.GONE);
        } else {
            pg.setVisibility(View.GONE);
            recyclerVw.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
        }
    }
}
