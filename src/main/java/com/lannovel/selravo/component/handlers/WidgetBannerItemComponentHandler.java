/*
 * Binds banner data to any view that implements WidgetBannerItemComponent. The handler parses the
 * JSON into BannerComponentData, then sets the title, then the optional scroll duration, then
 * binds the items with a DialogHost built from the container reference.
 */
package com.lannovel.selravo.component.handlers;

import servicecomponents.DialogHost;

import android.view.View;

import com.lannovel.selravo.component.ComponentFactory;
import com.lannovel.selravo.component.contract.WidgetBannerItemComponent;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.model.components.BannerComponentData;
import com.lannovel.selravo.model.components.Component;

import java.lang.ref.WeakReference;

public class WidgetBannerItemComponentHandler implements ComponentFactory.ComponentHandler {
    /**
     * binds the data to the component's view
     */
    @Override
    public final void bind(WeakReference containerRef, View component, Component data) {
        WidgetBannerItemComponent widgetItemComponent = (WidgetBannerItemComponent) component;
        String jsonData = data.getJsonData();
        BannerComponentData bannerComponentData = GsonHelper.gson.fromJson(jsonData, BannerComponentData.class);
        widgetItemComponent.setTitle(bannerComponentData.getHeaderTitle());

        // The duration is optional; without a config or a value, the component keeps its current
        // setting. The boxed value is unboxed to int in the call.
        if(bannerComponentData.getConfig() != null && bannerComponentData.getConfig().getScrollDuration() != null) {
            widgetItemComponent.setScrollDuration(bannerComponentData.getConfig().getScrollDuration());
        }

        // The items are bound last, after the title and the duration are in place.
        widgetItemComponent.bindItems(bannerComponentData.getContent(), new DialogHost(containerRef));
    }
}
