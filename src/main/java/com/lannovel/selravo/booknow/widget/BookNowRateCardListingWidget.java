/*
 * Lists the rate items of a book-now rate card view in a list inflated into this layout. init
 * collects the items of the selected cards, or of all cards when none is selected. It then hands
 * them to a BookNowRateItemAdapter, replacing any previous adapter.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.selravo.booknow.adapter.BookNowRateItemAdapter;
import com.lannovel.selravo.booknow.model.RateItem;
import com.lannovel.selravo.booknow.model.ViewRateCard;

import java.util.ArrayList;
import java.util.List;
import com.lannovel.selravo.instaconnect.customview.AttributesListVew;

public class BookNowRateCardListingWidget extends LinearLayout
{
	public final View rootView;
	public final AttributesListVew attributesList;

	public BookNowRateCardListingWidget(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);

		// Inflated with attachToRoot true, so the returned view is this widget itself.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_booknow_priceview, this, true);
		attributesList = rootView.findViewById(R.id.booknow_attribute_view);
		attributesList.setExpanded(true);
	}

	/**
	 * Lists the rate items of the picked rate cards, or of every card when none is picked.
	 */
	public void init(List<ViewRateCard> rateCards)
	{
		// First pass: anySelected becomes true if any card is selected. For cards A (selected) and
		// B (not), only A's items are listed; with neither selected, both are listed. Cards with a
		// null list are skipped.
		boolean anySelected = false;
		for (ViewRateCard card : rateCards)
		{
			anySelected |= card.isSelected();
		}
		ArrayList<RateItem> items = new ArrayList<>();
		for (ViewRateCard card : rateCards)
		{
			if ((!anySelected || card.isSelected()) && card.getList() != null)
			{
				items.addAll(card.getList());
			}
		}
		attributesList.setAdapter(new BookNowRateItemAdapter(getContext(), R.layout.booknow_rate_item, items));
	}
}
