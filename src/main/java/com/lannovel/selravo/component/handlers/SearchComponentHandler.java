/*
 * Sets up a SearchFieldComponent from JSON. It sets the hint text, then stores the parsed content
 * and an AttributeReviewClickListener on the view for later clicks.
 */
package com.lannovel.selravo.component.handlers;

import listeners.AttributeReviewClickListener;

import android.view.View;

import com.lannovel.selravo.component.ComponentFactory;
import com.lannovel.selravo.component.widget.SearchFieldComponent;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.model.components.Component;
import com.lannovel.selravo.model.components.SearchFieldData;

import java.lang.ref.WeakReference;

public class SearchComponentHandler implements ComponentFactory.ComponentHandler {
    /**
     * binds the data to the component's view
     */
    @Override
    public final void bind(WeakReference containerRef, View component, Component data) {
        SearchFieldComponent searchFieldComponent = (SearchFieldComponent) component;
        String jsonData = data.getJsonData();
        SearchFieldData singleHeaderComponent = GsonHelper.gson.fromJson(jsonData, SearchFieldData.class);


        // Binding stops quietly when the JSON parses to null or has no content, and the view keeps
        // its previous hint, listener and content.
        if (singleHeaderComponent == null ||
                singleHeaderComponent.getContent() == null) {
            return;
        }

        searchFieldComponent.setHintText(singleHeaderComponent.getContent().getHintText());

        SearchFieldData.Content content = singleHeaderComponent.getContent();
        // The listener gets the container reference and the value 7; the content is stored next to
        // it on the view.
        searchFieldComponent.clickListener = new AttributeReviewClickListener(containerRef, 7);
        searchFieldComponent.selectedContent = content;
    }
}
