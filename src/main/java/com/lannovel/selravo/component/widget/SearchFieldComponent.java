/*
 * Shows a tappable search bar with a hint. A tap on the search area tags the tapped view with
 * selectedContent and forwards it to clickListener, so the listener reads the current selection
 * from the view's tag.
 */
package com.lannovel.selravo.component.widget;

import handlers.AttributeReviewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.selravo.model.components.SearchFieldData;

public class SearchFieldComponent extends LinearLayout implements View.OnClickListener
{

    public TextView hintView;
    public AttributeReviewClickListener clickListener;
    public SearchFieldData.Content selectedContent;

    public SearchFieldComponent(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        hintView = (TextView) findViewById(R.id.hint_text);
        ((RelativeLayout)findViewById(R.id.search_view)).setOnClickListener(this);
        // Fills in the default hint as soon as the views exist; setHintText can replace it later.
        setHintText("Find expert e.g. Interior Design, Painting, Cook");
    }

    public void setHintText(String text)
    {
        // Calls made before inflation are ignored rather than failing.
        if (hintView != null)
            hintView.setHint(text);
    }

    @Override
    public final void onClick(View v)
    {
        if (clickListener != null)
        {
            v.setTag(selectedContent);
            clickListener.onClick(v);
        }

    }
}
