package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.selravo.instaconnect.adapter.BookNowGridAdapter;
import com.lannovel.selravo.persistence.ServicePreference;

import java.util.ArrayList;

/**
 * The services home's "book now" grid (the views are set up by ServicesBookNowWidget, which also
 * opens a tapped service's booking). It first shows as many services as the services home data
 * says (key_book_now_display_offset, 3 when it says none) with "see more"; see more shows them all.
 */
public class ServicesBookNowGridWidget extends ServicesBookNowWidget {

    public TextView seeMoreText;
    public LinearLayout seeMoreLayout;
    public BookNowGridAdapter gridAdapter;

    public ServicesBookNowGridWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(ArrayList items, boolean showAll) {
        bindModels(items, showAll);
    }

    @Override
    public void bindModels(ArrayList models, boolean showAll) {
        this.models = models;
        int offset = ServicePreference.getInstance(getContext()).preferences.getInt("key_book_now_display_offset", 3);
        ArrayList shown = new ArrayList();
        if (models != null) {
            shown.addAll(showAll || models.size() <= offset ? models : models.subList(0, offset));
        }
        gridAdapter.models = shown;
        gridAdapter.notifyDataSetChanged();
        boolean more = models != null && shown.size() < models.size();
        seeMoreLayout.setVisibility(more ? View.VISIBLE : View.GONE);
    }
}
