/*
 * Turns a component's JSON into a headless grid view. The JSON is parsed with the shared Gson
 * instance, the optional header is shown or hidden, and a HeadlessGridAdapter is built and
 * attached to the component's grid. The grid height comes from the config when one is present, and
 * clicks go to a CardFormWatcher that wraps the container reference. Nothing on the view changes
 * when parsing yields null. The view passed in must be a HeadlessGridComponent, or the cast throws
 * ClassCastException.
 */
package com.lannovel.selravo.component.handlers;

import servicecomponents.CardFormWatcher;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.component.ComponentFactory;
import com.lannovel.selravo.component.adapters.HeadlessGridAdapter;
import com.lannovel.selravo.component.widget.HeadlessGridComponent;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.model.components.Component;
import com.lannovel.selravo.model.components.HeadlessGridComponentData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HeadlessComponentHandler implements ComponentFactory.ComponentHandler {
    /**
     * binds the data to the component's view
     */
    @Override
    public final void bind(WeakReference containerRef, View component, Component data) {
        HeadlessGridComponent componentView = (HeadlessGridComponent) component;
        String jsonData = data.getJsonData();
        // Gson returns null for a null JSON string, and the check below then turns the bind into a
        // no-op.
        HeadlessGridComponentData headlessGridComponentData = GsonHelper.gson.fromJson(jsonData, HeadlessGridComponentData.class);

        if (headlessGridComponentData != null) {
            if (headlessGridComponentData.getConfig() != null) {
                // Without a config the grid keeps whatever default size it already had.
                componentView.setDefaultGridSize(headlessGridComponentData.getConfig().getGridHeight());
            }
            // The listener is replaced on every bind, so a reused view never keeps an earlier
            // container's listener.
            componentView.itemClickListener = new CardFormWatcher(containerRef);
            // set the title and the subtitle
            String title = headlessGridComponentData.getTitle();
            String subTitle = headlessGridComponentData.getSubtitle();
            // The header is hidden only when both texts are empty; a subtitle with no title still
            // shows the header, with the title text set to the empty value.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)) {
                componentView.findViewById(R.id.item_header_view).setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because the same view may come back for
                // another bind with different data.
                componentView.findViewById(R.id.item_header_view).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(subTitle)) {
                    ((TextView) componentView.findViewById(R.id.sub_title_text_view)).setText(subTitle);
                    componentView.findViewById(R.id.sub_title_text_view).setVisibility(View.VISIBLE);
                } else {
                    // This hides the subtitle view; the branch above sets it back to
                    // VISIBLE.
                    componentView.findViewById(R.id.sub_title_text_view).setVisibility(View.GONE);
                }
                ((TextView) componentView.findViewById(R.id.title_text_view)).setText(title);
            }
            Context context = componentView.getContext();
            // The same content list goes to the adapter here and to updateItems below.
            ArrayList<HeadlessGridComponentData.Content> items = headlessGridComponentData.getContent();
            HeadlessGridAdapter adapter = new HeadlessGridAdapter();
            adapter.context = context;
            adapter.items = items;
            // 61dp converted to pixels
            adapter.itemSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 61.0F, context.getResources().getDisplayMetrics());
            // itemSize is the 61 dp converted by display density, so at density 3.0 it is 183.0
            // px. The one adapter is stored on the component and also set on its grid, so both
            // refer to the same instance.
            componentView.adapter = adapter;
            componentView.gridView.setAdapter(adapter);
            componentView.updateItems(headlessGridComponentData.getContent(), false);
        }
    }
}
