/*
 * Shows the result of a lead submission as labelled rows. onAttach stores the context used for
 * inflating, and onCreateView stores the "responseString" argument and loads user details.
 * onActivityCreated runs after the view exists and renders that string. It hides one view, clears
 * a container and inflates a first layout into it. It then adds a label/value row for each JSON
 * key except status, leadid, alertStatus, openInSamePage and msg, while msg is shown as a toast.
 * An empty or "{}" response shows a fixed toast instead. When the view is destroyed,
 * LannovelNetwork is asked to cancel requests for this fragment.
 */
package com.lannovel.education.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.education.adapters.EducationCategoriesAdapter;
import com.lannovel.education.models.DialogueAttribute.AttribResponse;
import com.lannovel.education.util.StringUtil;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GenericLeadFormFragment extends DialogFragment
{
	public String responseString;
	public Context context;

	public GenericLeadFormFragment()
	{
		new HashMap();
		new HashMap();
	}

	@Override
	public final void onActivityCreated(Bundle paramBundle)
	{
		super.onActivityCreated(paramBundle);
		// When no response string was passed in the arguments, nothing is drawn and no toast is
		// shown.
		if (this.responseString != null) {
			try
			{
				// Both "{}" and "{ }" count as empty. Any other all-whitespace object is parsed
				// and simply produces no rows.
				if ((!this.responseString.isEmpty()) && (!this.responseString.equals("{}")) && (!this.responseString.equals("{ }")))
				{
					JSONObject localJSONObject = new JSONObject(this.responseString);
					View localView = getView();
					localView.findViewById(2131301326).setVisibility(View.GONE);
					LinearLayout localLinearLayout = (LinearLayout)localView.findViewById(2131302214);
					// Clearing the container first means rows replace its earlier contents instead
					// of piling up.
					localLinearLayout.removeAllViews();
					// Relies on the context stored in onAttach, so the fragment must be attached
					// by this point.
					LayoutInflater localLayoutInflater1 = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					localLinearLayout.addView(localLayoutInflater1.inflate(2131493431, null));
					Iterator localIterator = localJSONObject.keys();
					while (localIterator.hasNext())
					{
						String str = (String)localIterator.next();
						// The control fields are compared case-insensitively, so "LeadId" is
						// skipped as well.
						if ((!str.equalsIgnoreCase("status")) && (!str.equalsIgnoreCase("leadid")) && (!str.equalsIgnoreCase("alertStatus")) && (!str.equalsIgnoreCase("openInSamePage")))
						{
							if (str.equalsIgnoreCase("msg"))
							{
								// The value is converted with toString, so a msg that is not a
								// string is still toasted.
								String localObject = localJSONObject.get(str).toString();
								ToastSingleton.getInstance(). showMessage(localObject);
							}
							else
							{
								try
								{
									String localString = localJSONObject.get(str).toString();
									// Values that are blank after trimming, such as "  ", are
									// skipped, so no empty rows appear.
									if ((localString != null) && (localString.trim().length() > 0))
									{
										LayoutInflater localLayoutInflater2 = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
										View localObject1 = localLayoutInflater2.inflate(2131493405, null);
										TextView localTextView1 = (TextView)localObject1.findViewById(2131297532);
										// The label is derived from the key through
										// StringUtil.formatLabel, while the value is shown as
										// received.
										localTextView1.setText(StringUtil.formatLabel(str));
										TextView localTextView2 = (TextView)localObject1.findViewById(2131297533);
										localTextView2.setText(localString);
										// The cast is only safe when the TextView's buffer holds a
										// Spannable; otherwise formatting is skipped.
										if ((localTextView2.getText() instanceof Spannable))
										{
											Spannable spannable = (Spannable)localTextView2.getText();
											StringUtil.formatSpannable(spannable);
										}
										localLinearLayout.addView(localObject1);
									}
								}
								catch (JSONException localJSONException)
								{
									// A failure reading one key only drops that row; the loop
									// continues with the other keys.
									localJSONException.printStackTrace();
								}
							}
						}
					}
					// Adds a 10dp spacer at the bottom, converted to pixels with UserUtils.dpToPx.
					View view = new View(this.context);
					view.setMinimumHeight(UserUtils.dpToPx(10));
					localLinearLayout.addView(view);
				}
				else
				{
					ToastSingleton.getInstance(). showMessage("A Lannovel representative will get in touch with you");
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onAttach(Context paramContext)
	{
		super.onAttach(paramContext);
		this.context = paramContext;
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
	{
		// The host must be an AppCompatActivity; context is already set because onAttach runs
		// before onCreateView.
		ActionBar localActionBar = ((AppCompatActivity)context).getSupportActionBar();
		if (localActionBar != null) {
			localActionBar.setHomeAsUpIndicator(2131231466);
		}

		View localView = paramLayoutInflater.inflate(2131493407, paramViewGroup, false);
		Bundle localBundle = getArguments();
		if (localBundle != null)
		{
			localBundle.getLong("instituteId", 0L);
			localBundle.getString("from");
			localBundle.getString("action");
			localBundle.getLong("adId");
			localBundle.getInt("courseId");
			localBundle.getInt("usage");
			localBundle.getInt("subCategory", EducationCategoriesAdapter.Category.COLLEGES.getId());
			// Stored here and consumed later in onActivityCreated, which the fragment lifecycle
			// runs after onCreateView.
			this.responseString = localBundle.getString("responseString");
			try
			{
				AttribResponse localAttribResponse = new Gson().fromJson(this.responseString, AttribResponse.class);
			}
			catch (JsonParseException localJsonParseException)
			{
				localJsonParseException.printStackTrace();
			}
			localBundle.getBundle("chatInfoBundle");
			localBundle.getString("glf_response");
		}
		UserUtils.loadUserDetails();

		return localView;
	}
	@Override
	public final void onDestroyView()
	{
		// Cancels before super so that responses for this fragment are not handled after its view
		// is gone.
		LannovelNetwork.getInstance().cancelRequests(this);
		super.onDestroyView();
	}
}
