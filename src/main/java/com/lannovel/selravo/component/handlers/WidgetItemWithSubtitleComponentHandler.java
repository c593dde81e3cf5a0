/*
 * Binds banner-shaped JSON to any view that implements WidgetItemWithSubtitleComponent. The
 * handler sets the header title, then passes the content list to bindSubtitleItems with an
 * ErrorRetryListener built from the container reference.
 */
package com.lannovel.selravo.component.handlers;

import servicecomponents.ErrorRetryListener;

import android.view.View;

import com.lannovel.selravo.component.ComponentFactory;
import com.lannovel.selravo.component.contract.WidgetItemWithSubtitleComponent;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.model.components.BannerComponentData;
import com.lannovel.selravo.model.components.Component;

import java.lang.ref.WeakReference;

public class WidgetItemWithSubtitleComponentHandler implements ComponentFactory.ComponentHandler {
    /**
     * binds the data to the component's view
     */
    @Override
    public final void bind(WeakReference containerRef, View component, Component data) {
        WidgetItemWithSubtitleComponent componentView = (WidgetItemWithSubtitleComponent) component;
        String jsonData = data.getJsonData();
        BannerComponentData bannerComponentData = GsonHelper.gson.fromJson(jsonData, BannerComponentData.class);
        componentView.setTitle(bannerComponentData.getHeaderTitle());
        // The title is set before the items are bound, and the content list is passed on without a
        // null or empty check.
        componentView.bindSubtitleItems(bannerComponentData.getContent(), new ErrorRetryListener(containerRef));
    }
}
