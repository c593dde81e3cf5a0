/*
 * Binds a banner header and a vertical list to a PartialBannerWithListComponent. The handler
 * parses the JSON and sets the title, description and banner image first. It then hides the view
 * when there are no items, or builds a TitleVerticalListAdapter whose clicks go to a
 * ContainerClickListener built from the container reference. The parsed data is used without a
 * null check, so the JSON must describe an object.
 */
package com.lannovel.selravo.component.handlers;

import servicecomponents.ContainerClickListener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannovel.selravo.component.ComponentFactory;
import com.lannovel.selravo.component.adapters.TitleVerticalListAdapter;
import com.lannovel.selravo.component.widget.PartialBannerWithListComponent;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.model.components.Component;
import com.lannovel.selravo.model.components.PartialBannerListData;
import com.lannovel.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class PartialBannerListHandler implements ComponentFactory.ComponentHandler {
    /**
     * binds the data to the component's view
     */
    @Override
    public final void bind(WeakReference containerRef, View component, Component data) {
        PartialBannerWithListComponent bannerWithListComponent = (PartialBannerWithListComponent) component;
        String jsonData = data.getJsonData();
        PartialBannerListData singleHeaderComponent = GsonHelper.gson.fromJson(jsonData, PartialBannerListData.class);

        // set the title, the subtitle and the banner image
        bannerWithListComponent.setTitle(singleHeaderComponent.getHeaderTitle());
        bannerWithListComponent.setSubtitle(singleHeaderComponent.getDescription());
        bannerWithListComponent.setBannerImageUrl(singleHeaderComponent.getImageUrl());


        List items = singleHeaderComponent.getContent();
        // The listener is created on every bind but reaches the adapter only when there are items.
        ContainerClickListener itemClickListener = new ContainerClickListener(containerRef);
        // A null or empty list hides the component; the texts and image set above stay on the
        // hidden view.
        if (items == null || items.isEmpty()) {
            bannerWithListComponent.setVisibility(View.GONE);
            LogUtils.truncateTag(bannerWithListComponent.tag);
        } else {
            bannerWithListComponent.setVisibility(View.VISIBLE);
            // The adapter receives the list itself; the click listener is assigned to it right
            // after construction.
            TitleVerticalListAdapter adapter = new TitleVerticalListAdapter(items);
            adapter.clickListener = itemClickListener;
            LinearLayoutManager layoutManager = new LinearLayoutManager(bannerWithListComponent.getContext(), LinearLayoutManager.VERTICAL, false);
            bannerWithListComponent.recyclerView.setLayoutManager(layoutManager);
            bannerWithListComponent.recyclerView.setAdapter(adapter);
            // A fixed size lets RecyclerView skip re-measuring itself when only the adapter's
            // contents change.
            bannerWithListComponent.recyclerView.setHasFixedSize(true);
            // Nested scrolling is turned off so the vertical list does not run its own nested
            // scroll inside a scrolling parent.
            bannerWithListComponent.recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
