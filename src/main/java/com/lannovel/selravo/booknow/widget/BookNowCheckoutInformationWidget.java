/*
 * Collects when and where a booking happens: a date list, a popup menu of that date's time slots,
 * address and details inputs, and the configured-question widget. setSession must come before
 * populateDates. populateDates preselects the first date that has slots and then rebuilds the slot
 * menu whenever a date is tapped. The chosen TimeModel is kept as the tag of timeSlotText, which
 * getSelectedTime reads back.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.selravo.booknow.adapter.BookNowDateAdapter;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.IBooknowQuestionController;
import com.lannovel.selravo.booknow.model.DateModel;
import com.lannovel.selravo.booknow.model.TimeModel;
import com.lannovel.selravo.ui.widgets.AutoScrollListView;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class BookNowCheckoutInformationWidget extends LinearLayout implements View.OnClickListener
{
	/**
	 * Zero, used both as the empty-size threshold for the date and slot lists and as the adapter's
	 * constructor argument.
	 */
	public static final int DEFAULT_POSITION = 0;
	public final String TAG = LogUtils.buildTag("BookNowCheckoutInformationWidget");

	public AutoScrollListView dateListView;
	public ViewGroup timeSlotContainer;
	public TextView timeSlotText;
	public ServicesInputLayout addressInput;
	public ServicesInputLayout detailsInput;
	public BooknowConfigureQuestionWidget questionWidget;
	public TextView timeLabel;

	public TextView noSlotsText;
	public View noSlotsView;

	public PopupMenu timeSlotMenu;

	public BookNowSession session;

	public BookNowCheckoutInformationWidget(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();
		dateListView = findViewById(R.id.dates_slot_list);
		timeSlotContainer = findViewById(R.id.time_slot_container);
		timeSlotText = findViewById(R.id.time_slot_text);
		addressInput = findViewById(R.id.address_input);
		detailsInput = findViewById(R.id.details_input);
		timeLabel = findViewById(R.id.time_label_text_view);
		noSlotsText = findViewById(R.id.no_slot_text_view);
		noSlotsView = findViewById(R.id.no_slot_container);
		questionWidget = findViewById(R.id.question_widget);

		timeSlotText.setOnClickListener(this);
		timeSlotContainer.setOnClickListener(this);

		// Built once here and anchored to the slot text. populateTimeSlots empties and refills it
		// for each date rather than creating a new menu.
		timeSlotMenu = new PopupMenu(getContext(), timeSlotText, Gravity.BOTTOM | Gravity.RIGHT);

	}

	/**
	 * Forwards to the child question widget, which exists only after onFinishInflate.
	 */
	public void setQuestionController(@NonNull IBooknowQuestionController controller)
	{
		questionWidget.setQuestionController(controller);
	}

	public void setSession(@NonNull BookNowSession session)
	{
		this.session = session;
	}

	/**
	 * Picks the first date with at least one valid slot. For dates whose slot counts are [0, 3,
	 * 2], index 1 is marked and its slots fill the menu. If no date has slots, nothing is marked
	 * and the slot views are left as they were.
	 */
	public final void populateDates()
	{
		if (session == null)
		{
			LogUtils.truncateTag(TAG);
			return;
		}

		// session.consumerDetails must be non-null here.
		addressInput.setText(session.consumerDetails.getAddress());

		if (session != null && session.taskConfigurationResponse != null && session.taskConfigurationResponse.getData() != null && session.taskConfigurationResponse.getData().getDateAndTimeSlots() != null)
		{
			ArrayList<DateModel> dates = session.taskConfigurationResponse.getData().getDateAndTimeSlots();

			if (dates != null && dates.size() > DEFAULT_POSITION)
			{
				for (int index = 0; index < dates.size(); index++)
				{
					if (dates.get(index).getValidTimeSlots() != null && dates.get(index).getValidTimeSlots().size() > 0)
					{
						dates.get(index).setSelected(true);
						populateTimeSlots(dates.get(index));
						break;
					}
				}
			}

			// The adapter is created after the preselection so the marked date shows as selected
			// on first draw.
			BookNowDateAdapter adapter = new BookNowDateAdapter(getContext(), DEFAULT_POSITION, dates);
			adapter.dateModels = dates;
			dateListView.setAdapter(adapter);
			dateListView.setOnItemClickListener((parent, view, position, id) -> {
				// mark the tapped date and offer its time slots
				for (int i = 0; i < dates.size(); i++)
				{
					dates.get(i).setSelected(i == position);
				}
				adapter.notifyDataSetChanged();
				populateTimeSlots(dates.get(position));
			});
		}
	}

	public final void populateTimeSlots(final DateModel dateModel)
	{
		if (dateModel != null)
		{
			// Clearing first keeps slots from a previously tapped date out of the menu.
			timeSlotMenu.getMenu().clear();


			if (dateModel.getValidTimeSlots() != null && dateModel.getValidTimeSlots().size() > DEFAULT_POSITION)
			{
				final ArrayList<TimeModel> timeModels = dateModel.getValidTimeSlots();
				noSlotsText.setVisibility(GONE);
				timeSlotContainer.setVisibility(VISIBLE);
				// The chosen time is reset, so getSelectedTime returns null until a slot of the
				// newly shown date is picked.
				timeSlotText.setText("");
				timeSlotText.setTag(null);
				for (int i = 0; i < timeModels.size() ; i++)
				{
					// The item id is the slot's index, so the click listener below maps an id
					// straight back into timeModels. For example, id 2 is the third slot.
					timeSlotMenu.getMenu().add(0, i, 0, timeModels.get(i).toString());
				}

				// the menu item id is the index of the time slot
				timeSlotMenu.setOnMenuItemClickListener(item -> {
					TimeModel timeModel = timeModels.get(item.getItemId());
					timeSlotText.setText(timeModel.toString());
					timeSlotText.setTag(timeModel);
					return true;
				});
			}
			else
			{
				noSlotsText.setVisibility(VISIBLE);
				timeSlotContainer.setVisibility(GONE);
				timeSlotText.setText("");
				timeSlotText.setTag(null);
			}
		}
	}

	public String getAddress()
	{
		return addressInput.getText().toString();
	}

	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.time_slot_container:
			case R.id.time_slot_text:
				if(timeSlotMenu != null)
					timeSlotMenu.show();
				break;

			default:
				break;
		}

	}

	/**
	 * The tag is only set by a menu pick, so this returns null before any pick and after each date
	 * change.
	 */
	public TimeModel getSelectedTime()
	{
		return (TimeModel) timeSlotText.getTag();
	}

}
