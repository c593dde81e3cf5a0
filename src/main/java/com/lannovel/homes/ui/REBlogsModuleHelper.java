/*
 * A home page module that shows up to three blog posts in a card. The constructor looks up the
 * card, the list and the spinner inside the given root. loadBlogs shows the spinner and asks a
 * lazily created REBlogsModuleRequest to fetch, and that request reports back through
 * handleResponse. A success with posts fills the list. Any other outcome hides the whole card, so
 * resume reloads only while no adapter has been set.
 */
package com.lannovel.homes.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.homes.adapters.REBlogsModuleAdapter;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.blogs.Post;
import com.lannovel.homes.requests.REBlogsModuleRequest;

import java.util.ArrayList;
import java.util.List;
import com.lannovel.R;

public class REBlogsModuleHelper implements RealEstateHomePageModule, REBlogsModuleRequest.CallBack {

    public FragmentActivity activity;
    public View root;
    public RecyclerView recyclerView;
    public CardView cardView;
    public ProgressBar progressBar;
    /**
     * Created on the first load and reused afterwards; freshLoad cancels through its inner
     * request.
     */
    public REBlogsModuleRequest request;

    public REBlogsModuleHelper(View root, FragmentActivity activity) {
        this.root = root;
        this.activity = activity;
        cardView = root.findViewById(R.id.re_blogs_card);
        recyclerView = root.findViewById(R.id.re_blogs_list);
        progressBar = root.findViewById(R.id.re_blogs_progress);
    }

    /**
     * Loads the latest blog posts; handleResponse shows them.
     */
    public final void loadBlogs() {
        if (request == null) {
            request = new REBlogsModuleRequest(this);
        }
        progressBar.setVisibility(View.VISIBLE);
        request.fetch();
    }

    /**
     * Stops a load in flight while the page is paused.
     */
    public final void freshLoad() {
        if (request != null && request.request != null) {
            request.request.cancel();
        }
    }

    /**
     * Loads the posts again unless they are shown.
     */
    public final void resume() {
        // An adapter is set only by a successful handleResponse, so a null adapter means nothing
        // has been shown yet.
        if (recyclerView.getAdapter() == null) {
            loadBlogs();
        }
    }

    public final void handleResponse(int resultCode, List posts) {
        switch (resultCode) {
            // A success with a null or empty list falls through to the failure case and hides the
            // card.
            case 1:
                if (posts != null && posts.size() > 0) {
                    // The loop stops after index 2. For example, five posts give posts 0 to 2, and
                    // two posts give both.
                    ArrayList<Post> topPosts = new ArrayList<>(3);
                    for (int i = 0; i < posts.size(); i++) {
                        topPosts.add((Post) posts.get(i));
                        if (i == 2)
                            break;
                    }

                    // The spinner is hidden only here; on failure the whole card goes instead.
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    REBlogsModuleAdapter adapter = new REBlogsModuleAdapter();
                    adapter.activity = activity;
                    adapter.posts = topPosts;
                    recyclerView.setAdapter(adapter);
                    break;

                }
            case 0:
            default:
                cardView.setVisibility(View.GONE);
                break;
        }
    }


}
