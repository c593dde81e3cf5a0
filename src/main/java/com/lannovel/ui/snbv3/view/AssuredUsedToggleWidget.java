/*
 * Layout holding an assured toggle with a badge icon and a title, shown or hidden per city and
 * subcategory according to CarsCcmConfigHelper. onFinishInflate must run before
 * setAssuredSwitchTitle or setChecked, because it binds the icon, the switch and the paired toggle
 * that those methods use.
 */
package com.lannovel.ui.snbv3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.old.utils.UserUtils;

import listeners.ToggleCallback;

public class AssuredUsedToggleWidget extends RelativeLayout
{
	public ImageView          icon;
	public ToggleCallback     toggleCallback;
	public Switch             assuredSwitch;
	public AssuredUsedToggleWidget otherToggle;

	public AssuredUsedToggleWidget(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();
		icon = findViewById(2131296630);
		assuredSwitch = findViewById(2131301367);
		otherToggle = findViewById(2131296637);

		// Only clicks reach CardFormWatcher; setChecked below changes the switch state without a
		// click, so a programmatic change does not go through this listener.
		assuredSwitch.setOnClickListener(new CardFormWatcher(this));
	}

	public void setAssuredSwitchTitle(long subcategoryId)
	{
		//check the ccmConfig
		float   screenDensity       = LannovelApplication.screenDensity;
		long    cityId              = UserUtils.getCityId();
		int     currentBadgeIcon;
		String  textToShow          = "";
		TextView assuredSwTextView   = findViewById(2131296635);
		// The subcategory id is compared as a string and the city comes from UserUtils, so the
		// same subcategory can be eligible in one city and not in another; the paired toggle is
		// shown and hidden in step with this switch.
		if(CarsCcmConfigHelper.isCityInFeatureProgram(cityId, String.valueOf(subcategoryId)))
		{
			otherToggle.setVisibility(VISIBLE);
			assuredSwitch.setVisibility(VISIBLE);
			currentBadgeIcon = CarsCcmConfigHelper.getCertifiedBadgeIcon(cityId, String.valueOf(subcategoryId));
			icon.setImageResource(currentBadgeIcon);
			textToShow = CarsCcmConfigHelper.getSltTitles(cityId, String.valueOf(subcategoryId));
			// SPANNABLE stores the title as a Spannable, so parts of it can be styled in place
			// later.
			assuredSwTextView.setText(textToShow, TextView.BufferType.SPANNABLE);
		}
		else
		{
			// Outside the program both toggles are hidden. A later call for an eligible
			// subcategory makes them visible again.
			otherToggle.setVisibility(GONE);
			assuredSwitch.setVisibility(GONE);
		}
	}

	public void setChecked(boolean b)
	{
		assuredSwitch.setChecked(b);
	}

	public interface AssuredToggleClickListener
	{

	}
}
