/*
 * Shows the signed-in user's ads from a local content-provider cursor and pulls more from the
 * server in pages of 10, tracking the page in pageNumber and guarding overlapping requests with
 * fetchingData. The same list view switches between two modes: the ads list and, after adReplies,
 * the replies to one ad under a header row; repliesAdapterSetFlag records the mode, and back
 * navigation or resetMyAdsAdapter restores the ads list. Row buttons start delete, move-to-top,
 * repost, edit and reply actions. Server results come back through onComplete, where caller id
 * 2001 is the ads fetch and 2002 is the delete.
 */
package com.lannovel.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.adapters.MyAdsAdapter;
import com.lannovel.api.ApiCallback;
import com.lannovel.api.ApiCaller;
import com.lannovel.api.ApiManager;
import com.lannovel.database.DataProvider;
import com.lannovel.old.AutoScrollListView;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.userv2.account.MyAccount;
import com.lannovel.old.PostAdActivity_A;
import com.lannovel.old.ViewAdReplyActivity;
import com.lannovel.old.adapters.RepliesToAdAdapter;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.LeadReplyModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.ActionHelper;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.parser.ApiParser;
import com.lannovel.utils.ChatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Acts as its own list click listener and as the ApiCallback for both server calls, so every
 * response arrives in onComplete and is told apart by caller id.
 */
public class MyAdsActivity extends BaseActivity implements AdapterView.OnItemClickListener, ApiCallback
{
	/**
	 * Used both when starting the login screen and to recognise its result in onActivityResult,
	 * which then refreshes the list.
	 */
	public static final int LOGIN_REQUEST_CODE = 101;

	public static String	MY_ADS				= "myAds";

	/**
	 * Last page requested; fetchMoreAds raises it before the request and afterFailure lowers it
	 * again, so a retry asks for the same page. Zero means nothing has loaded yet, and the next
	 * fetch shows the full-screen loader.
	 */
	public int				pageNumber			= 0;
	/**
	 * Set when a page request starts and cleared at the start of onComplete; the scroll task,
	 * footer click and refresh all skip fetching while it is true.
	 */
	public boolean			fetchingData		= false;
	public AutoScrollListView	theListView;
	public ViewGroup		footer, header;
	MyAdsAdapter			adsAdapter;
	public static interface CallMyAds
	{
		public void performOperation(int adid, int creatorID);
	}

	RepliesToAdAdapter		repliesToAdAdapter;
	int						repliesAdapterSetFlag	= 0;	// keep check whether replies adapter has been set to the list view or not.
	/**
	 * First visible position of the ads list, saved before switching to replies so
	 * resetMyAdsAdapter can scroll back to it.
	 */
	int						lastPosition			= 0;
	/**
	 * Ad id of the last ad row clicked; the call, SMS and email tracking in reply mode reports it
	 * as the ad id.
	 */
	long					selectedAdId			= 0;
	View					loginContainer;
	/**
	 * Replies of the ad shown in reply mode, newest first; list positions in reply mode index into
	 * it, and it is cleared and nulled when leaving that mode.
	 */
	ArrayList<LeadReplyModel>	_arrReplies;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smb_myads);
		theListView = (AutoScrollListView) findViewById(R.id.thelist);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footer = (ViewGroup) inflater.inflate(R.layout.list_footer, null);
		header = (ViewGroup) findViewById(R.id.my_ad_in_list);

		// Lets the list run taskDownloadMore to load the next page while the ads list is shown;
		// adReplies removes it and resetMyAdsAdapter puts it back.
		theListView.setDownloadTask(taskDownloadMore, 1);

		// Active ads sort before others by their numeric status, and within a status the newest
		// comes first.
		Cursor _cursor = getContentResolver().query(DataProvider.URI_MYADS, MyAdsAdapter.MYADS_PROJECTION, null, null, "status ASC, created DESC");
		adsAdapter = new MyAdsAdapter(this, _cursor);

		theListView.setAdapter(adsAdapter);
		header.setVisibility(View.GONE);
		theListView.setOnItemClickListener(this);
		// The login prompt sits in the list as a footer, and onResume shows or hides it depending
		// on login state.
		loginContainer = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.myaccount_login_promp, null);
		theListView.addFooterView(loginContainer);
		theListView.setLongClickable(true);
		tryagain = findViewById(R.id.try_again_wrap);
		loader = findViewById(R.id.loading);
		nodata = findViewById(R.id.nodata);
		thedata = findViewById(R.id.thedata);

		title = (TextViewCustom) findViewById(R.id.my_account);
		title.setVisibility(View.VISIBLE);
		title.setTextColor(Color.parseColor("#737373"));
		title.setText(R.string.my_ads);

		// Starts the first page request while pageNumber is still 0, so the loader view is shown
		// first.
		fetchMoreAds();

		linkifyLoginText();

	}
	@Override
	public void goBack(final View v)
	{
		// In reply mode the back control returns to the ads list instead of closing the screen.
		if (repliesAdapterSetFlag == 0)
		{
			finish();
		}
		else
			resetMyAdsAdapter();
	}

	@Override
	public void onBackPressed()
	{
		if (repliesAdapterSetFlag == 0)
		{
			super.onBackPressed();
		}
		else
			resetMyAdsAdapter();
	}

	private void resetMyAdsAdapter()
	{
		theListView.setDownloadTask(taskDownloadMore, 1);
		theListView.setAdapter(adsAdapter);
		header.setVisibility(View.GONE);
		repliesToAdAdapter = null;
		theListView.setSelection(lastPosition);
		repliesAdapterSetFlag = 0;
		if(_arrReplies != null){
			_arrReplies.clear();
		}
		_arrReplies = null;

	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// The prompt stays visible unless both a stored email exists and the session counts as
		// logged in.
		if (UserUtils.getUserEmail() == null || !UserUtils.isLoggedIn(mContext))
		{
			loginContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			loginContainer.setVisibility(View.GONE);
		}

	}

	public void goToPostAd(View view)
	{
		startActivity(new Intent(MyAdsActivity.this, PostAdActivity_A.class));
	}

	public void preLoad()
	{
		loader.setVisibility(View.VISIBLE);
		nodata.setVisibility(View.GONE);
		thedata.setVisibility(View.GONE);
		tryagain.setVisibility(View.GONE);
	}

	public void afterLoadNoData()
	{
		loader.setVisibility(View.GONE);
		tryagain.setVisibility(View.GONE);

		attachString(true);
	}

	public void afterLoadWithData()
	{
		loader.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		thedata.setVisibility(View.VISIBLE);
		tryagain.setVisibility(View.GONE);
	}

	/**
	 * Resetting pageNumber to 0 makes fetchMoreAds show the loader and request page 1 again.
	 */
	public void tryAgain(View view)
	{
		pageNumber = 0;
		nodata.setVisibility(View.GONE);
		fetchMoreAds();
	}

	public void postAd(View view)
	{
		startActivity(new Intent(this, PostAdActivity.class));
	}

	/**
	 * May be run off the UI thread, so it posts the fetch to the UI thread, where the fetchingData
	 * check stops a second request while one is pending.
	 */
	private final Runnable	taskDownloadMore	= new Runnable()
												{
													@Override
													public void run()
													{
														MyAdsActivity.this.runOnUiThread(new Runnable()
														{
															@Override
															public void run()
															{
																if (!fetchingData) fetchMoreAds();
															}
														});
													}
												};

	public void fetchMoreAds()
	{
		if (pageNumber == 0) preLoad();

		fetchingData = true;
		// Raised before the request so the "page" parameter is 1-based: the first call sends page
		// 1, the next page 2.
		pageNumber++;

		Bundle params = new Bundle();
		// userId is sent only when an email is stored; the session value is sent in every case.
		if (UserUtils.getUserEmail() != null) params.putString("userId", UserUtils.getUserEmail());
		params.putString("sess", UserUtils.getUserSession(mContext));
		params.putString("display", "basic");
		params.putString("per_page_items", "10");
		params.putString("page", String.valueOf(pageNumber));
		params.putString("adStatus", "-1");
		params.putString("adStyle", "all");
		// 2001 is the caller id that onComplete uses to recognise this response.
		ApiManager._instance.getMyAds(this, params, 2001, this);

	}

	/**
	 * The append flag is not read; the method always shows the no-data view with the fixed
	 * message.
	 */
	public void attachString(boolean append)
	{
		nodata.setVisibility(View.VISIBLE);
		thedata.setVisibility(View.VISIBLE);
		String txt = "You do not have any ads";

		
		TextViewCustom t1 = (TextViewCustom) findViewById(R.id.nodatatext1);
		t1.setText(txt);
	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id)
	{
		if (repliesAdapterSetFlag == 0)
		{
			// Footer rows report id -1, so a click on one loads the next page unless a fetch is
			// already pending.
			if (id == -1)
			{
				if (fetchingData) return;
				ActionHelper.switchFooter(footer, true);
				fetchMoreAds();
			}
			else
			{
				GATracker.trackGA(mContext, GATracker.CODE.VIEW_EDIT_MY_ADS_CLK);
				// Ad rows carry the ad id as a Long and the status as an Integer in view tags
				// keyed by these ids.
				selectedAdId = (Long) view.getTag(R.id.txtReplies);
				Integer iStatus = (Integer) view.getTag(R.id.txtRepost);
				Intent i = new Intent(this, ViewAdReplyActivity.class);
				i.putExtra("adId", selectedAdId);
				// Statuses 1 and 3 are labelled Expired and Deleted in adReplies; those ads open
				// in repost mode.
				if (iStatus == 1 || iStatus == 3)
					i.putExtra("from", "myAdsRepost"); // if ad is inactive / deleted launch repost activity
				else
					i.putExtra("from", "myAds");

				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		}
		else
		{
			// In reply mode a click opens the existing chat for the reply if there is one;
			// otherwise it hands the whole reply list to the application object and opens the
			// reply at that position.
			boolean bChatOpen = openChatForReply(position);
			if (!bChatOpen)
			{

				((LannovelApplication) this.getApplication()).addLeadReplies(_arrReplies, true);
				Intent i = new Intent(this, ViewAdReplyActivity.class);
				i.putExtra("position", position);
				i.putExtra("from", "my_reply");
				i.putExtra("reply", "reply");
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		}
	}

	/**
	 * Looks up the message whose packet_id is "reply_" plus the reply's item id, then the chat row
	 * with that conversation id, and opens the chat using its ad id and remote jid. Returns false
	 * when either lookup finds nothing or any exception is thrown, so callers fall back to their
	 * own action.
	 */
	private boolean openChatForReply(int position)
	{
		try
		{
			LeadReplyModel model = _arrReplies.get(position);
			// -1 stays when no message matches, which skips the chat lookup.
			int convid = -1;
			Cursor msgCursor = getContentResolver().query(DataProvider.URI_MESSAGES, new String[] { "conversation_id" },
					"packet_id=?", new String[] { "reply_" + model.itemId }, null);
			if (msgCursor != null)
			{
				if (msgCursor.moveToNext())
				{
					convid = msgCursor.getInt(0);
				}
				msgCursor.close();
			}

			if (convid > -1)
			{
				Cursor convCursor = getContentResolver().query(DataProvider.URI_CHATS, new String[] { "ad_id", "remote_jid" }, "_id=?", new String[] { convid + "" }, null);
				if (convCursor != null && convCursor.moveToNext())
				{
					String adid = convCursor.getString(0);
					String jid = convCursor.getString(1);
					convCursor.close();
					Bundle extras = new Bundle();
					extras.putBoolean("popup", false);
					Intent i = ChatUtils.getChatActivityIntent(MyAdsActivity.this, jid, adid, convid, extras);
					i.putExtra("unread", true);
					startActivity(i);
					return true;
				}
				if (convCursor != null) convCursor.close();
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

	public void editAd(View v)
	{
		// The parent of the edit button carries the list position as its tag; the position is
		// turned into the row's ad id for EditAdActivity.
		int position = Integer.parseInt(((View) v.getParent()).getTag().toString());
		startActivity(new Intent(this, EditAdActivity.class).putExtra("id", theListView.getItemIdAtPosition(position)));
	}

	/**
	 * Fills _arrReplies with visible feed rows whose action_id is the ad id, newest first. The
	 * column indexes follow LeadReplyModel.LEAD_REPLY_PROJECTION, so changing that projection's
	 * order means changing these reads.
	 */
	private void loadReplies(Long lAdId)
	{
		Cursor cursor = getContentResolver().query(DataProvider.URI_FEEDS, LeadReplyModel.LEAD_REPLY_PROJECTION,
				"is_visible='Y' AND action_id=?",
				new String[] { lAdId.toString() }, "_id DESC");
		if (cursor != null)
		{
			_arrReplies = new ArrayList<LeadReplyModel>(cursor.getCount());
			while (cursor.moveToNext())
			{

				LeadReplyModel model = new LeadReplyModel();
				model.nid = cursor.getLong(0);
				model.content = cursor.getString(1);
				model.type = cursor.getInt(2);
				model.itemId = cursor.getLong(3);
				model.actionId = cursor.getLong(4);
				model.imgUrl = cursor.getString(5);
				// Stored integers above 0 count as true; 0 or a negative value leaves the default.
				if (cursor.getInt(6) > 0) model.isRead = true;
				if (cursor.getInt(7) > 0) model.isStarred = true;
				model.created = cursor.getInt(8);
				model.price = cursor.getString(9);
				model.attributes = cursor.getString(10);
				model.sm_type = cursor.getInt(11);
				model.sm_uname = cursor.getString(12);
				model.adTitleForReply = cursor.getString(13);
				model.imgCount = cursor.getString(14);
				model.mobile = cursor.getString(15);
				model.email = cursor.getString(16);

				_arrReplies.add(model);
			}
			cursor.close();
		}
	}

	public void adReplies(View v)
	{
		GATracker.trackGA(mContext, GATracker.CODE.REP_MY_ADS_CLK);
		// Saved before the adapter is swapped so resetMyAdsAdapter can restore the scroll
		// position.
		lastPosition = theListView.getFirstVisiblePosition();
		Long lAdId = (Long) v.getTag();
		loadReplies(lAdId);
		// With no replies the list stays in ads mode and only a toast is shown.
		if (_arrReplies.size() > 0)
		{
			Cursor cursor = getContentResolver().query(DataProvider.URI_MYADS, MyAdsAdapter.MYADS_PROJECTION, "_id=?", new String[] { lAdId.toString() }, null);

			if (cursor != null)
			{
				if (cursor.moveToNext())
				{
					// Indexes 9, 7, 5 and 1 of MyAdsAdapter.MYADS_PROJECTION supply status, status
					// message, image URL and title for the header.
					int iStatus = cursor.getInt(9);
					String sStatusMsg = cursor.getString(7);
					String sImgUrl = cursor.getString(5);
					header.findViewById(R.id.edit_options).setVisibility(View.GONE);
					header.findViewById(R.id.view1).setVisibility(View.GONE);
					((TextView) header.findViewById(R.id.thecreated)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					// The status colours and labels the status message; any status above 3 is
					// shown like 0, as Active.
					switch (iStatus)
					{
					case 0:
						sStatusMsg = MyAdsAdapter.getReplacedString(sStatusMsg, "#83C122", "Active");
						break;
					case 1:
						sStatusMsg = MyAdsAdapter.getReplacedString(sStatusMsg, "#CB0800", "Expired");
						break;
					case 2:
						sStatusMsg = MyAdsAdapter.getReplacedString(sStatusMsg, "#CB0800", "Expire");
						break;
					case 3:
						sStatusMsg = MyAdsAdapter.getReplacedString(sStatusMsg, "#A9A9A9", "Deleted");
						break;
					default:
						sStatusMsg = MyAdsAdapter.getReplacedString(sStatusMsg, "#83C122", "Active");
						break;
					}
					((TextView) header.findViewById(R.id.thecreated)).setText(Html.fromHtml(sStatusMsg));

					((TextView) header.findViewById(R.id.thetitle)).setText(cursor.getString(1));

					if (!TextUtils.isEmpty(sImgUrl))
					{
						// The header image takes 30% of the screen width and is 25% as tall, for
						// example 324 by 270 pixels on a 1080-pixel-wide screen.
						int height = (int) (getWidth() * 0.25);
						int width = (int) (getWidth() * 0.3);
						header.findViewById(R.id.imgPhoto).setLayoutParams(new RelativeLayout.LayoutParams(width, height));
						ImageLoader imageLoader = new ImageLoader(getApplicationContext());
						imageLoader.DisplayImage(this, sImgUrl, (ImageView) header.findViewById(R.id.imgPhoto));

					}

					// Removing the download task stops paging ads while replies are shown.
					theListView.setDownloadTask(null, 1);
					repliesToAdAdapter = new RepliesToAdAdapter(this, 1, _arrReplies);
					header.setVisibility(View.VISIBLE);
					theListView.setAdapter(repliesToAdAdapter);
					repliesToAdAdapter.notifyDataSetChanged();
					// Set last, once the header and adapter are in place, so back navigation and
					// item clicks switch to reply mode handling.
					repliesAdapterSetFlag = 1;
				}
				cursor.close();

			}
		}
		else
		{
			Toast.makeText(this, "No Replies for this ad.", Toast.LENGTH_SHORT).show();
			repliesAdapterSetFlag = 0;
		}


	}


	public void repostAd(View v)
	{
		Long lAdId = (Long) v.getTag();
		Intent i = new Intent(this, ViewAdReplyActivity.class);
		i.putExtra("adId", lAdId.longValue());
		i.putExtra("from", "myAdsRepost");
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	public void makeReplyCall(View v)
	{
		// The call button's tag is the reply's position in _arrReplies.
		int position = (Integer) v.getTag();
		if (v.getTag() != null && _arrReplies != null && !TextUtils.isEmpty(_arrReplies.get(position).mobile))
		{

			String number = _arrReplies.get(position).mobile;
			int length = number.length();
			try
			{
				// Keeps the last 10 digits and puts a 0 in front: "911234567890" (12 digits)
				// becomes "1234567890", then "01234567890". Numbers of 10 digits or fewer only get
				// the 0.
				if (length > 10)
					number = number.substring(length - 10);

				number = "0" + number;
			}
			catch (IndexOutOfBoundsException e)
			{
			}

			String uri = "tel:" + number;
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse(uri));
			// ACTION_CALL needs the call permission; if starting it throws SecurityException, the
			// dialer opens with the number filled in instead.
			try
			{
				startActivity(intent);
			}
			catch (SecurityException e)
			{
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
			}
			// Tracking sends the stored mobile value, not the trimmed number that was dialled.
			Utils.trackCall(this, String.valueOf(selectedAdId), _arrReplies.get(position).mobile, String.valueOf(_arrReplies.get(position).nid), String.valueOf(_arrReplies.get(position).actionId), "reply_page", String.valueOf(_arrReplies.get(position).type), "myAds", "C");

		}
		else
		{
			Toast.makeText(this, "No contact number for this reply", Toast.LENGTH_SHORT).show();
		}
	}

	public void sendReplySms(View v)
	{
		int position = (Integer) v.getTag();
		if (v.getTag() != null && _arrReplies != null && !TextUtils.isEmpty(_arrReplies.get(position).mobile))
		{

			Uri smsUri = Uri.parse("smsto:" + _arrReplies.get(position).mobile);
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
			smsIntent.putExtra("sms_body", "");
			startActivity(smsIntent);
			Utils.trackSMS(this, String.valueOf(selectedAdId), _arrReplies.get(position).mobile, String.valueOf(_arrReplies.get(position).nid), String.valueOf(_arrReplies.get(position).actionId), "reply_page", String.valueOf(_arrReplies.get(position).type), "myAds");

		}
		else
		{
			Toast.makeText(this, "No contact number for this reply", Toast.LENGTH_SHORT).show();
		}
	}

	public void sendReplyToReply(View v)
	{
		int position = (Integer) v.getTag();
		// An existing chat for the reply wins; email is only offered when no chat is found.
		boolean bChatOpen = openChatForReply(position);
		if (!bChatOpen)
		{

			if (!TextUtils.isEmpty(_arrReplies.get(position).email))
			{
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("plain/text");
				// Subject is the reply header string followed by the ad title stored with the
				// reply.
				String subject = getResources().getString(R.string.vap_reply_header) + _arrReplies.get(position).adTitleForReply;
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);

				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { _arrReplies.get(position).email });

				StringBuilder body = new StringBuilder();
				body.append("\n\n").append("----------------------------------------------------").append("\n");
				body.append(getResources().getString(R.string.vap_reply_body)).append("\n");
				if (!TextUtils.isEmpty(_arrReplies.get(position).content))
				{
					body.append(_arrReplies.get(position).content); // append the reply content
				}

				intent.putExtra(Intent.EXTRA_TEXT, body.toString()); // conversation

				startActivity(Intent.createChooser(intent, "Email options"));
				Utils.trackReply(this, String.valueOf(selectedAdId), _arrReplies.get(position).mobile, String.valueOf(_arrReplies.get(position).nid), String.valueOf(_arrReplies.get(position).actionId), "reply_page", String.valueOf(_arrReplies.get(position).type), "myAds", "C");

			}
			else
			{
				Toast.makeText(this, "No email ID for this reply", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Request code 100 returns the id of the view whose tag holds the ad id, and that view is
		// passed to deleteAd.
		if (requestCode == 100 && resultCode == RESULT_OK)
		{
			final int viewId = data.getIntExtra("viewId", 0);
			deleteAd(findViewById(viewId));
		}
		else if (requestCode == LOGIN_REQUEST_CODE)
		{
			refresh();
		}
	}

	/**
	 * Ad id of the last delete or move-to-top; the delete response handler reads it to update and
	 * record the ad, so it refers to whichever of those actions ran last.
	 */
	private String adIdStr;

	/**
	 * Reads the ad's title and its stored JSON of delete reasons, then shows a confirmation dialog
	 * whose button sends the delete request.
	 */
	public void deleteAd(View v)
	{
		final Long iAdId = (Long) v.getTag();
		Cursor cursor = getContentResolver().query(DataProvider.URI_MYADS, MyAdsAdapter.MYADS_PROJECTION, "_id=?", new String[] { iAdId.toString() }, null);
		if (cursor != null)
		{
			if (cursor.moveToNext())
			{
				String sTitle = cursor.getString(1);
				String sDelReasons = cursor.getString(8);
				String sUnsubAlert = null;
				final ArrayList<String> arrDelReasons = new ArrayList<String>();
				// Reason strings come from "value" in each object of the "reasons" array, and the
				// unsubscribe prompt from "unsubscribeAlert.value"; a parse error leaves whatever
				// was collected before it.
				if (!TextUtils.isEmpty(sDelReasons))
				{
					try
					{
						final JSONObject parent = new JSONObject(sDelReasons);
						final JSONArray arr = parent.getJSONArray("reasons");
						for (int i = 0; i < arr.length() - 1; ++i)
							arrDelReasons.add(arr.getJSONObject(i).getString("value"));
						sUnsubAlert = parent.getJSONObject("unsubscribeAlert").getString("value");
					}
					catch (JSONException e)
					{
					}
					catch (NullPointerException e)
					{
					}
				}

				adIdStr = iAdId.toString();
				final View.OnClickListener deleteAdListener = new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Bundle params = new Bundle();
						// Logged-in users send "deleteAd"; others send "deleteAd2".
						if (UserUtils.isLoggedIn(mContext))
							params.putString("method", "deleteAd");
						else
							params.putString("method", "deleteAd2");

						if (arrDelReasons != null)
						{
							// The reason button's tag is sent as the reason, and the unsubscribe
							// checkbox is searched for two levels up from it, in the dialog
							// layout.
							final View view = (View) v.getParent().getParent();
							if (view.findViewById(R.id.checkBoxUnsubscribe) != null && ((CheckBox) view.findViewById(R.id.checkBoxUnsubscribe)).isChecked())
								params.putString("unsubscribeAlert", "1");
							params.putString("deleteAdReason", v.getTag().toString());
						}

						params.putString("adId", adIdStr);
						params.putString("sess", UserUtils.getUserSession(mContext));
						params.putString("opf", "json");
						showLoader();
						// 2002 routes the response to the delete branch of onComplete, which hides
						// the loader.
						ApiManager._instance.deleteAd(MyAdsActivity.this, params, 2002, MyAdsActivity.this);
					}
				};
				if (arrDelReasons != null)
				{
					DialogRepo.showDeleteAlertDailog(arrDelReasons, sUnsubAlert, this, deleteAdListener);
				}
				else
					DialogRepo.showCustomAlert(this, "Are you sure you want to Delete Ad?", sTitle, "Delete", true, deleteAdListener);
			}
			cursor.close();
		}
	}

	/**
	 * Static variant usable from any context: it shows the reasons dialog without preset reasons
	 * and sends the request through AsyncRequest, reading an XML response rather than calling back
	 * into this activity.
	 */
	public static void deleteSingleAd(final Context context, final String adId)
	{
		DialogRepo.showDeleteAlertDailog(null, null, context, new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Bundle params = new Bundle();
				if (UserUtils.isLoggedIn(context))
					params.putString("method", "deleteAd");
				else
					params.putString("method", "deleteAd2");

				final View view = (View) v.getParent().getParent();
				if (((CheckBox) view.findViewById(R.id.checkBoxUnsubscribe)).isChecked())
					params.putString("unsubscribeAlert", "1");
				params.putString("deleteAdReason", v.getTag().toString());

				params.putString("demail", UserUtils.getUserDemail());
				params.putString("email", UserUtils.getUserEmail());
				params.putString("adId", adId);
				params.putString("sess", UserUtils.getUserSession(context));
				params.putString("version", "1.5");
				AsyncRequest.doRequest("https://services.marketplace.example/api?", "GET", params, new Handlers.ResponseHandler()
				{
					@Override
					public void onError(Exception ex)
					{
					}

					@Override
					public void onComplete(XmlPullParser parser)
					{
						try
						{
							HashMap<String, String> resposne = ApiRepo.doDeleteAd(parser);
							// The success toast depends on the "code" value, but the ad is
							// recorded and the message dialog shown for any parsed response.
							if (resposne.get("code") != null)
								if (resposne.get("code").equals("success"))
							{
									Toast.makeText(context, "Ad deleted successfully", Toast.LENGTH_SHORT).show();
							}
							recordDeletedAd(context, adId);
							DialogRepo.showCustomAlert(context, "Marketplace", resposne.get("msg"), "OK", false, null);
						}
						catch (Exception e)
						{
						}
					}
				});
			}
		});

	}

	/**
	 * Tracks a delete and records the ad id in "deleted_ads", measured from the time the delete
	 * response arrives.
	 */
	private static void recordDeletedAd(Context context, String adId)
	{
		// Once the stored list is non-empty, the ad id is appended to it when the last record is
		// at most 5 hours old (5*60*60*1000 = 18,000,000 ms). Otherwise the list is replaced by
		// this id. For example, if the last record was 2 hours ago and the list is "12", deleting
		// ad 34 stores "12,34". The timestamp is refreshed in every case.
		GATracker.trackGA(context, GATracker.CODE.DEL_ADD);
		String deletedAds = KeyValue.getValue(context, "deleted_ads");
		final Calendar calTime = Calendar.getInstance();
		if (TextUtils.isEmpty(deletedAds))
		{
			KeyValue.insertKeyValue(context, "deleted_ads", adId);
		}
		else
		{
			String lastTime = KeyValue.getValue(context, "last_time_deleted_ads");
			// A missing timestamp counts as 0, so the elapsed time is always above 5 hours and the
			// list restarts.
			long last_time_deleted_ads = TextUtils.isEmpty(lastTime) ? 0L : Long.parseLong(lastTime);

			if (calTime.getTimeInMillis() - last_time_deleted_ads > 5 * 60 * 60 * 1000)
				KeyValue.insertKeyValue(context, "deleted_ads", adId);
			else
			{
				deletedAds += "," + adId;
				KeyValue.insertKeyValue(context, "deleted_ads", deletedAds);
			}
		}
		KeyValue.insertKeyValue(context, "last_time_deleted_ads", String.valueOf(calTime.getTimeInMillis()));
	}

	public void moveToTop(View v)
	{
		final Long lAdId = (Long) v.getTag();
		GATracker.trackGA(mContext, GATracker.CODE.MOV_TOP_MY_ADS_CLK);
		final String lastMoveToTopTime = KeyValue.getValue(mContext, "moveToTopDuration");

		// Move-to-top is limited to once an hour: a stored time plus 3,600,000 ms still in the
		// future blocks the request.
		if (!TextUtils.isEmpty(lastMoveToTopTime) && lastMoveToTopTime != null && (Double.parseDouble(lastMoveToTopTime) + (1000 * 3600) > System.currentTimeMillis()))
		{
			DialogRepo.showCustomAlert(this, "Move To Top", "You have moved your ad to top in the last hour.\n\nPlease try after some time.", "OK", false, null);
		}
		else
		{

			adIdStr = lAdId.toString();
			Bundle params = new Bundle();
			params.putString("method", "moveAd2Top");
			params.putString("adId", String.valueOf(adIdStr));
			params.putString("version", String.valueOf(1.5f));

			showLoader();
			AsyncRequest.doRequest("https://services.marketplace.example/api?", "GET", params, new Handlers.ResponseHandler()
			{
				@Override
				public void onError(Exception ex)
				{
					triggerErrorText(ex);
				}

				@Override
				public void onComplete(final XmlPullParser parser)
				{
					final HashMap<String, String> response = ApiRepo.getMoveToTopResponse(parser);
					// The response comes back outside the UI thread, so dialog and loader changes
					// are posted to uiThread.
					uiThread.post(new Runnable()
					{
						public void run()
						{
							hideLoader();
							DialogRepo.showCustomAlert(MyAdsActivity.this, "Move To Top", response.get("msg"), "OK", false, null);
							// The time is stored only on success, so a failed attempt does not
							// start the one-hour wait.
							if (response.get("status").equals("success"))
							{
								KeyValue.insertKeyValue(mContext, "moveToTopDuration", String.valueOf(System.currentTimeMillis()));
							}

						}
					});
				}
			});

		}
	}
	TextViewCustom	title;
	
	private void linkifyLoginText()
	{
		SpannableString Login = new SpannableString(
				"Don't see all of your ads? \n Login with the email you used to post those ads");

		ClickableSpan loginSpan = new ClickableSpan()
		{
			@Override
			public void onClick(View v)
			{
				GATracker.trackGA(mContext, GATracker.CODE.LOG_CLK_MY_ADS);
				// Started for a result so onActivityResult can refresh the list after login.
				MyAdsActivity.this.startActivityForResult(new Intent(getBaseContext(), MyAccount.class).putExtra("requestcode", LOGIN_REQUEST_CODE), LOGIN_REQUEST_CODE);
			}
		};
		// Characters 29 to 33 are "Login": the text before it is 27 characters, then a newline and
		// a space.
		Login.setSpan(loginSpan, 29, 34, 0);
		((TextView) findViewById(R.id.loginText)).setMovementMethod(LinkMovementMethod.getInstance());
		((TextView) findViewById(R.id.loginText)).setText(Login);
	}

	@Override
	protected void onDestroy()
	{
		// Closes the ads cursor opened in onCreate.
		if(adsAdapter!=null && adsAdapter.getCursor()!=null)
			adsAdapter.getCursor().close();
		if(_arrReplies != null){
			_arrReplies.clear();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.option_refresh:
			refresh();
			break;
		default:
			break;
		}
		return true;
	}

	public void refresh()
	{
		// Ignored while a page is loading or while replies are shown.
		if (fetchingData || repliesAdapterSetFlag != 0) return;
		tryAgain(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_refresh, menu);
		return true;
	}

	/**
	 * Undoes the page increment so the same page is requested next time; the no-data view appears
	 * only when the list is still empty. The cause is not used.
	 */
	private void afterFailure(final int cause)
	{
		pageNumber--;

		if (adsAdapter.getCount() == 0) 
			afterLoadNoData();
	}

	@Override
	public void onStart(ApiCaller caller)
	{
	}

	@Override
	public void onProgress(ApiCaller caller, int progress)
	{
	}

	@Override
	public void onComplete(ApiCaller caller, int error, String response, long latencyPer)
	{
		fetchingData = false;
		// total is -1 when parsing fails, which is handled like a network error with cause 5.
		if (caller._iCallerId == 2001){
			if (error > 0)
			{
				afterFailure(error);
			}
			else if (response != null)
			{
				final int total = ApiParser.parseMyApi(this, response);
				if (total > -1)
				{
					// No data is shown only when the parsed total and the rows already shown are
					// both zero.
					if (total + adsAdapter.getCount() == 0)
						afterLoadNoData();
					else
						afterLoadWithData();
					theListView.loadingCompleted(0);
				}
				else
					afterFailure(5);
			}
		}
		if (caller._iCallerId == 2002)
		{
			hideLoader();
		
			if (error > 0)
			{
				Toast.makeText(this, "Ad can not be deleted now.", Toast.LENGTH_SHORT).show();
			}
			else if (response != null)
			{
				try
				{
					// Success is read from "code" in the "deletead" object; only then is the local
					// row marked with status 3 and a "Deleted on" message dated in day, short
					// month, year form.
					final JSONObject oResponse = new JSONObject(response).getJSONObject("deletead");
					if (oResponse.optString("code").compareTo("success") == 0)
					{
						adsAdapter.notifyDataSetChanged(); // update list view.
						
						if (adsAdapter.getCount() == 0)
							attachString(true);
						
						final ContentValues cv = new ContentValues(2);
						cv.put("status", 3);
						cv.put("statusmsg", "Deleted on " + DateFormat.format("dd MMM yyyy", System.currentTimeMillis()));
						
						getContentResolver().update(DataProvider.URI_MYADS, cv, "_id=?", new String[] { adIdStr }); 
						
					}
					// Runs for any response that parses, whatever its code, and then shows the
					// server's message.
					recordDeletedAd(mContext, adIdStr);

					DialogRepo.showCustomAlert(this, "Delete", oResponse.optString("message"), "OK", false, null);
				}
				catch (JSONException e)
				{
					Toast.makeText(this, "Ad can not be deleted now.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/** The width of the screen in pixels. */
	public int getWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}
}
