/*
 * Binds a horizontal, scrollable row of items to a MountainHorizontalScrollableComponent. The
 * handler parses the JSON, sets the header title, and then either hides the view when there are no
 * items or builds a ServicesHorizontalRecyclerAdapter. That adapter uses an ImageRequestHandler,
 * wrapping the container reference, as its item listener. Each bind installs a new horizontal
 * layout manager, a single separator decoration and a new adapter, so a reused view doesn't
 * collect stale state.
 */
package com.lannovel.selravo.component.handlers;

import servicecomponents.ImageRequestHandler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannovel.selravo.component.ComponentFactory;
import com.lannovel.selravo.component.adapters.ServicesHorizontalRecyclerAdapter;
import com.lannovel.selravo.component.widget.MountainHorizontalScrollableComponent;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.model.components.Component;
import com.lannovel.selravo.model.components.MountainScrollableComponentData;
import com.lannovel.selravo.ui.HorizontalSeparatorDecoration;
import com.lannovel.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MountainComponentHandler implements ComponentFactory.ComponentHandler {
    /**
     * binds the data to the component's view
     */
    @Override
    public final void bind(WeakReference containerRef, View component, Component data) {
        MountainHorizontalScrollableComponent horizontalScrollableComponent = (MountainHorizontalScrollableComponent) component;
        String jsonData = data.getJsonData();
        MountainScrollableComponentData mayHaveLikeComponentData = GsonHelper.gson.fromJson(jsonData, MountainScrollableComponentData.class);
        // The title is set before the emptiness check, so a hidden component still carries the new
        // title.
        horizontalScrollableComponent.setTitle(mayHaveLikeComponentData.getHeaderTitle());
        ArrayList<MountainScrollableComponentData.Content> items = mayHaveLikeComponentData.getContent();
        // The handler is created on every bind but is used only when there are items to show.
        ImageRequestHandler imageRequestHandler = new ImageRequestHandler(containerRef);
        // A null or empty list hides the whole component rather than showing an empty row; the
        // component's tag is then passed to LogUtils.truncateTag.
        if (items == null || items.isEmpty()) {
            horizontalScrollableComponent.setVisibility(View.GONE);
            LogUtils.truncateTag(horizontalScrollableComponent.tag);
        } else {
            horizontalScrollableComponent.setVisibility(View.VISIBLE);
            Context context = horizontalScrollableComponent.getContext();
            ServicesHorizontalRecyclerAdapter adapter = new ServicesHorizontalRecyclerAdapter();
            adapter.context = context;
            adapter.items = items;
            adapter.itemListener = imageRequestHandler;
            // The layout manager is horizontal and not reversed, so the first item sits at the
            // start edge.
            LinearLayoutManager layoutManager = new LinearLayoutManager(horizontalScrollableComponent.getContext(), LinearLayoutManager.HORIZONTAL, false);
            horizontalScrollableComponent.recyclerView.setLayoutManager(layoutManager);
            // Both spacings read the same dimension resource, so the gap between items equals the
            // gap at each edge.
            float itemSpacing = horizontalScrollableComponent.getResources().getDimension(2131165760);
            float edgeSpacing = horizontalScrollableComponent.getResources().getDimension(2131165760);
            HorizontalSeparatorDecoration decoration = new HorizontalSeparatorDecoration(itemSpacing, edgeSpacing);
            // addItemDecoration appends, so a separator decoration left by an earlier bind
            // is removed first.
            for (int i = horizontalScrollableComponent.recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                // Walking backwards keeps indices valid during removal: with separators at 0 and
                // 1, removing 1 leaves 0 in place. Decorations of other types are kept.
                if (horizontalScrollableComponent.recyclerView.getItemDecorationAt(i) instanceof HorizontalSeparatorDecoration) {
                    horizontalScrollableComponent.recyclerView.removeItemDecorationAt(i);
                }
            }
            horizontalScrollableComponent.recyclerView.addItemDecoration(decoration);
            // The adapter is set last, after the layout manager and the decoration are in place.
            horizontalScrollableComponent.recyclerView.setAdapter(adapter);
        }
    }
}
