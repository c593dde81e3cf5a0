/*
 * Inflates a fixed question layout into itself and exposes its text views and text container as
 * final public fields, so callers fill the texts directly. The widget adds no behaviour of its
 * own.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;

public class SmeViewWidget extends RelativeLayout {

	public final View rootView;
    public final String tag = "SmeViewWidget";

	public SmeViewWidget(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
	    // With attachToRoot set to true, inflate returns this widget itself. rootView and this are
	    // therefore the same view, and the lookups search its children.
	    rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.services_attribute_question_view, this, true);
	    titleText = (TextView) rootView.findViewById(R.id.title);
	    subtitleText = (TextView) rootView.findViewById(R.id.subTitle);
	    detailText = (TextView) rootView.findViewById(R.id.detailsText);
	    valueText = (TextView) rootView.findViewById(R.id.sib_value_text);
	    unitText = (TextView) rootView.findViewById(R.id.unit_text);
        hintText = (TextView) rootView.findViewById(R.id.hint_text);
        actionText = (TextView) rootView.findViewById(R.id.action_text);
	    container = (ViewGroup) rootView.findViewById(R.id.textContainer);
	}

    public final ViewGroup container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView hintText;
    public final TextView actionText;
}
