package com.lannovel.ui.postadv2.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.ViewManager;

import java.util.HashMap;

/**
 * Shows the form's widgets in the screen's attribute container. The widget of each attribute is
 * kept under its identifier in attributeViews, which the submit handler reads back.
 */
public class BaseViewManager implements ViewManager
{
	public final FormSession session;
	public final RuleProvider ruleProvider;
	public final SubmitHandler submitHandler;
	public final ViewFactory viewFactory;
	/** Gets the back press first while the form is showing. */
	public final ViewFactory backHandler;
	public final HashMap<String, View> attributeViews = new HashMap<>();
	public final HashMap<String, View> attributeViewMap = attributeViews;

	public BaseViewManager(FormSession session, RuleProvider ruleProvider, SubmitHandler submitHandler, ViewFactory viewFactory)
	{
		this.session = session;
		this.ruleProvider = ruleProvider;
		this.submitHandler = submitHandler;
		this.viewFactory = viewFactory;
		this.backHandler = viewFactory;
	}

	/** Hides the category lists and builds the form from the session's attributes. */
	public void show(AppCompatActivity activity)
	{
		hide(activity, R.id.base_list_view);
		hide(activity, R.id.subcategory_layout);
		View startPost = activity.findViewById(R.id.start_post);
		if (startPost != null)
		{
			startPost.setVisibility(View.VISIBLE);
		}
		LinearLayout container = activity.findViewById(R.id.post_ad_attribute_container);
		if (container == null)
		{
			return;
		}
		container.setVisibility(View.VISIBLE);
		viewFactory.updateWidgets(container, attributeViews);
	}

	/** Removes the form's widgets and their rules. */
	public void clear(AppCompatActivity activity)
	{
		if (activity == null)
		{
			return;
		}
		LinearLayout container = activity.findViewById(R.id.post_ad_attribute_container);
		if (container != null)
		{
			viewFactory.createWidgets(container, attributeViews);
		}
	}

	@Override
	public void attach(AppCompatActivity activity)
	{
		show(activity);
	}

	@Override
	public HashMap getViewMap()
	{
		return attributeViews;
	}

	@Override
	public void detach(AppCompatActivity activity)
	{
		clear(activity);
	}

	private static void hide(AppCompatActivity activity, int id)
	{
		View view = activity.findViewById(id);
		if (view != null)
		{
			view.setVisibility(View.GONE);
		}
	}
}
