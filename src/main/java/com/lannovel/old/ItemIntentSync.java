package com.lannovel.old;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.LeadReplyModel;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.JsonParser;
import com.lannovel.old.utils.UserUtils;

public class ItemIntentSync  extends IntentService {

	private Messenger mUiThreadMessenger;
	private Context mContext;
	private int mType;

	/**
	 * The system creates an IntentService through this no-argument constructor, so the service
	 * itself serves as the context.
	 */
	public ItemIntentSync()
	{
		super("intentsyncer");
		this.mUiThreadMessenger = null;
		this.mContext = null;
		this.mContext = ItemIntentSync.this;
	}

	public ItemIntentSync(Context context)
	{
		super("intentsyncer");
		this.mUiThreadMessenger = null;
		this.mContext = null;
		this.mContext = context;
	}

	/**
	 * The string argument is not stored; only the context is kept.
	 */
	public ItemIntentSync(Context context,String string)
	{
		super("intentsyncer");
		this.mUiThreadMessenger = null;
		this.mContext = null;
		this.mContext = context;
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		if (intent != null)
		{
			Bundle args = intent.getExtras();
			if (args != null)
			{
				String todo = args.getString("todo");
				// Replaced for each Intent, so doRespond answers the sender of the most recent
				// job; null when the extra is absent.
				mUiThreadMessenger = (Messenger)args.get("messenger");
				if (todo != null)
				{
					if (todo.equals("getold"))
					{
						getAllData(args);
					}
					else if (todo.equals("deleteAll"))
					{
						LeadReplyModel.clearFeeds(mContext);
						UserUtils.resetUserType(mContext);
					}
					else if (todo.equals("syncLeadsReplies"))
					{
						sendLeadReplySyncRequest(args);
					}
				}
			}
		}
	}


	public void sendLeadReplySyncRequest(Bundle args)
	{
		Bundle params = new Bundle();
		params.putString("version","1.3");
		params.putString("action", "dosync");
		params.putString("email", LannovelApplication.EMAIL);
		params.putString("demail", LannovelApplication.DEMAIL);
		params.putString("opf", "json");
		
		String url = "https://services.classifieds.example/api?method=getSMBAppAllNotifications";
		
		try {
			String response = AsyncRequest.httpCall(url, "POST",params,0);
			JsonParser.getNotificationsJson(mContext, JSONObjectInstrumentation.init(response));
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Sends what=1, arg1=1 and a Bundle holding type 100 plus the flag; does nothing without a
	 * Messenger and ignores a dead receiver.
	 */
	public void doRespond(boolean isNewItemInserted){
		Message msg = Message.obtain();
		Bundle bund = new Bundle();
		bund.putInt("type", 100);
		bund.putBoolean("isNewItemInserted", isNewItemInserted);
		msg.arg1 = 1;
		msg.obj = bund;
		msg.what = 1;

		try {
			if (mUiThreadMessenger != null)
			{
				mUiThreadMessenger.send(msg);
			}
		} catch (RemoteException e) {}
	}


	public void getAllData(Bundle args){

		mType = args.getInt("type",1);

		String methodName = "getSMBAppAllNotifications";
		// Type 1, the default, maps to replies and 2 to leads; anything else keeps the
		// all-notifications method, so type 3 requests getSMBAppAllNotifications.
		switch (mType) {
		case 1:
			methodName = "getSMBAppRepliesNotifications";						
			break;
		case 2:
			methodName = "getSMBAppLeadsNotifications";

			break;
		default:
			break;
		}

		// Bundle.getLong returns 0 when "alertId" is missing, so actionid is then sent as "0".
		long id = args.getLong("alertId");
		Bundle params = new Bundle();
		params.putString("version","1.3");
		params.putString("actionid", String.valueOf(id));
		params.putString("email", LannovelApplication.EMAIL);
		params.putString("demail", LannovelApplication.DEMAIL);
		params.putString("opf", "json");
		String url = "https://services.classifieds.example/api?method=" + methodName;
        try {
        	String response = AsyncRequest.httpCall(url, "POST",params,0);
        	JsonParser.getNotificationsJson(mContext, JSONObjectInstrumentation.init(response));
        } catch (Exception e) {
			
		}
		
		
	}

}
