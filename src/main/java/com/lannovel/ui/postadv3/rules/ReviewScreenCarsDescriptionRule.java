/*
 * Attaches a ReviewRefreshAction to the info_label text view of a review screen and registers it
 * with the session, and clear unregisters it. The public session field must be assigned before
 * evaluate is called.
 */
package com.lannovel.ui.postadv3.rules;

import actions.ReviewRefreshAction;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class ReviewScreenCarsDescriptionRule implements Rule
{

    public BaseFormSession session;
    public ReviewRefreshAction viewListener;
    public String descriptionPart1;
    public String descriptionPart2;
    public String descriptionPart3;
    public String descriptionPart4;
    public String descriptionPart5;
    public String descriptionPart6;

    @Override
    public final Rule evaluate(JsonObject attr, Object mainView)
    {
        View view = (View)mainView;
        TextView textView = view.findViewById(R.id.info_label);
        // A view without info_label gets no listener, and viewListener is left unchanged.
        if(textView == null)
            return this;

        viewListener = new ReviewRefreshAction(8, this, textView);
        session.addPropertyChangeListener(viewListener);
        return this;
    }

    @Override
    public final void clear() {
        if(session != null && viewListener  != null){
            session.removePropertyChangeListener(viewListener);
        }
    }
}
