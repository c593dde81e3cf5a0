/*
 * Renders book-now entries in an expandable grid and opens the book-now launcher when one is
 * tapped. The constructor inflates the layout into this view, wires the see-more strip and the
 * grid to this object's click handlers, and attaches an adapter sized for 65dp cells. bindModels
 * stores the list that a see-more click passes back in with shouldAnimate set. A grid tap turns
 * the tapped model into an activity launch plus an analytics event.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.homes.widget.REExpandableHeightGridView;
import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.ui.BookNowLauncherActivity;
import com.lannovel.selravo.instaconnect.adapter.BookNowGridAdapter;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class ServicesBookNowWidget extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    public final String logTag = LogUtils.buildTag("ServicesBookNowWidget");
    public ArrayList models;

    /**
     * Must be given non-null attributes, as when inflated from XML; a call with null attrs ends in
     * the IllegalArgumentException below.
     */
    public ServicesBookNowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            ServicesBookNowGridWidget servicesBookNowGridWidget = (ServicesBookNowGridWidget) this;
            View inflate = LayoutInflater.from(servicesBookNowGridWidget.getContext()).inflate(2131494267, servicesBookNowGridWidget, true);
            REExpandableHeightGridView rEExpandableHeightGridView = (REExpandableHeightGridView) inflate.findViewById(R.id.gridView);
            ServicesBookNowGridWidget servicesBookNowGridWidget2 = (ServicesBookNowGridWidget) this;
            servicesBookNowGridWidget2.seeMoreText = (TextView) inflate.findViewById(R.id.ibSeeMore);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.goldView);
            servicesBookNowGridWidget2.seeMoreLayout = linearLayout;
            linearLayout.setTag(Boolean.TRUE);
            servicesBookNowGridWidget2.seeMoreLayout.setOnClickListener(servicesBookNowGridWidget2);
            BookNowGridAdapter bookNowGridAdapter = new BookNowGridAdapter(servicesBookNowGridWidget2.getContext(), servicesBookNowGridWidget2.models);
            // Converts 65dp to pixels using the screen density, so at a density of 2.0 each grid
            // item is 130px.
            bookNowGridAdapter.itemSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65.0f, bookNowGridAdapter.context.getResources().getDisplayMetrics());
            servicesBookNowGridWidget2.gridAdapter = bookNowGridAdapter;
            rEExpandableHeightGridView.setExpanded(true);
            rEExpandableHeightGridView.setOnItemClickListener(servicesBookNowGridWidget2);
            rEExpandableHeightGridView.setAdapter(servicesBookNowGridWidget2.gridAdapter);
            return;
        }
        throw new IllegalArgumentException("Attributes should be provided to this view,");
    }


    /**
     * Stores the list before anything else, so a later see-more click rebinds this same list; a
     * null or empty list stops after the preference read with nothing else changed.
     */
    public void bindModels(ArrayList models, boolean shouldAnimate) {
        this.models = models;
        // The display offset is read but its value is not used
        ServicePreference.getInstance(getContext()).preferences.getInt("key_book_now_display_offset", 3);
        ArrayList arrayList = this.models;
        if (arrayList != null && arrayList.size() > 0) {
            new ArrayList<>();
            this.models.size();
            throw null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A tap on the see-more strip rebinds the stored models with animation requested; other
        // ids are ignored.
        if (view.getId() == R.id.goldView) {
            bindModels(this.models, true);
        }
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long j) {
        // The adapter supplies the model for the position; a null item ends the tap with no launch
        // and no event.
        BookNowModel bookNowModel = (BookNowModel) adapterView.getItemAtPosition(position);
        if (bookNowModel != null) {
            Intent intent = new Intent(getContext(), BookNowLauncherActivity.class);
            int i = BookNowLauncherActivity.NO_FLAG;
            intent.putExtra("extra_model", bookNowModel);
            intent.putExtra("extra_from_screen", ServicesHelper.ServiceScreen.BOOK_NOW_SCREEN.getType());
            // NEW_TASK is added because the view's context may not be an Activity, and starting an
            // activity from a non-Activity context requires that flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            String linkName = bookNowModel.getLinkName();
            String str;
            // The link name fills the event label, so "plumbing" gives "_booknow_plumbing_click";
            // a missing name falls back to "_booknow_viewall_click".
            if (linkName != null) {
                str = "_booknow_<subcat>_click".replace("<subcat>", linkName);
            } else {
                str = "_booknow_<subcat>_click".replace("<subcat>", "viewall");
            }
            GATracker.trackEvent("selraVo", "selraVo_hp", str);
        }
    }
}
