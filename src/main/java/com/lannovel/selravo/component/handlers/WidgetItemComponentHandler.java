/*
 * Binds banner-shaped JSON to any view that implements WidgetItemComponent. The handler sets the
 * header title and then binds the content list. Clicks go to an ImageLoader2 built from the
 * container reference.
 */
package com.lannovel.selravo.component.handlers;

import servicecomponents.ImageLoader2;

import android.view.View;

import com.lannovel.selravo.component.ComponentFactory;
import com.lannovel.selravo.component.contract.WidgetItemComponent;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.model.components.BannerComponentData;
import com.lannovel.selravo.model.components.Component;

import java.lang.ref.WeakReference;

public class WidgetItemComponentHandler implements ComponentFactory.ComponentHandler {
    /**
     * binds the data to the component's view
     */
    @Override
    public final void bind(WeakReference containerRef, View component, Component data) {
        WidgetItemComponent widgetItemComponent = (WidgetItemComponent) component;
        String jsonData = data.getJsonData();
        BannerComponentData bannerComponentData = GsonHelper.gson.fromJson(jsonData, BannerComponentData.class);
        widgetItemComponent.setTitle(bannerComponentData.getHeaderTitle());
        // bindItems takes a View.OnClickListener, so ImageLoader2 serves as the click listener for
        // every bound item.
        widgetItemComponent.bindItems(bannerComponentData.getContent(), new ImageLoader2(containerRef));
    }
}
