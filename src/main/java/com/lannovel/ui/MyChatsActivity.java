/*
 * Shows the user's chat conversations as a tree built from a cursor over
 * DataProvider.URI_CHAT_ADS, newest first, and opens a chat screen when a child row is tapped.
 * ChatService is started in onCreate and bound from onStart until onStop. While bound, a Messenger
 * sends numbered requests to the service: one as soon as it connects, and one to delete a
 * conversation chosen from the context menu. The static onCallBack field exposes this instance so
 * other code can make it requery its cursor. Filter buttons narrow the adapter with a selection
 * string and then re-expand every group.
 */
package com.lannovel.ui;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.adapters.MyChatsTreeAdapter;
import com.lannovel.database.DataProvider;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.HomePageActivity;
import com.lannovel.old.MenuDrawerActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.CallBackListener;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.NotificationUtils;
import com.lannovel.services.ChatService;
import com.lannovel.utils.ChatUtils;

public class MyChatsActivity extends MenuDrawerActivity implements CallBackListener {
	MyChatsTreeAdapter mAdapter;
	private static final String TAG = "MYCHATS";
	/**
	 * Holds the most recently created instance, set in onCreate and set to null in onDestroy;
	 * onCallBack on it requeries this screen's cursor.
	 */
	public static CallBackListener onCallBack;
	/**
	 * True only between onServiceConnected and onStop or a disconnect; every send to mMessenger is
	 * gated on it.
	 */
	boolean mBound = false;
	/**
	 * Keeps bindService's return value so that onStop only unbinds a bind the system accepted.
	 */
	private boolean mBindRequested = false;
	TextViewCustom mHeaderTitleView;
	private ImageView mNavigationIcon = null;
	ExpandableListView mList;
	Cursor cursor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_chat);
		//clear notification data
		NotificationUtils.resetChatNotiData(MyChatsActivity.this);
		// Opening the list also cancels the posted chat notification and resets the application's
		// last-notification marker.
		final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if(nm != null)
			nm.cancel(21);
		LannovelApplication.LastNotifRecieved = -1;
        mHeaderTitleView = (TextViewCustom) findViewById(R.id.my_account);
        mHeaderTitleView.setText(R.string.screen_chat);
        mHeaderTitleView.setVisibility(View.VISIBLE);
        
        mNavigationIcon = (ImageView) findViewById(R.id.con_menu);
	    if (mNavigationIcon != null) {
	    	RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    	rp.addRule(RelativeLayout.CENTER_VERTICAL);
	    	mNavigationIcon.setLayoutParams(rp);
	    	mNavigationIcon.setPadding(15, 0, 15, 0);
	    	mNavigationIcon.setImageResource(R.drawable.navigation_icon);
	    	mNavigationIcon.setOnClickListener(new View.OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	    			openNavigationDrawer(GATracker.CODE.MENU_LEFT_CHAT_CLK);
	    		}
	    	});
	    }	
	    initDrawer();
        
		mList = (ExpandableListView)findViewById(R.id.conversation_list);
		onCallBack = (CallBackListener)this;
		// This cursor is owned by the activity: it is requeried from onCallBack and closed in
		// onDestroy.
		cursor = getContentResolver().query(DataProvider.URI_CHAT_ADS, null, null, null, "timestamp desc");
        mAdapter = new MyChatsTreeAdapter(cursor, this,true);

        mList.setAdapter(mAdapter);
		// Returning true consumes every group tap, so a tap can expand a collapsed group but never
		// collapses one.
		mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				if(mList != null && !mList.isGroupExpanded(groupPosition)){
					mList.expandGroup(groupPosition);
				}
				return true;
			}
		});
		// Expands every group in the initial cursor, so children are visible without a tap.
		for(int i = 0; i < mAdapter.getGroupCount(); i++) {
			mList.expandGroup(i);
			}
		mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The conversation id, buddy jid and ad id are read back from text views in the
				// child row. parseInt throws NumberFormatException if the id text is not an
				// integer.
				int convid = Integer.parseInt((((TextViewCustom)v.findViewById(R.id.chat_unread_conv_id)).getText().toString()));
				String jid = ((TextViewCustom)v.findViewById(R.id.chat_unread_jid)).getText().toString();
				String adid = ((TextViewCustom)v.findViewById(R.id.chat_unread_adid)).getText().toString();
				Bundle extras = new Bundle();
				extras.putBoolean("popup", false);
				Intent i = ChatUtils.getChatActivityIntent(MyChatsActivity.this, jid, adid, convid, extras);
				// The unread extra is added only while the row's blue unread marker is shown.
				if(v.findViewById(R.id.txtBlueCircleChat).isShown())
					i.putExtra("unread", true);
				startActivity(i);
				return true;
			}
		});
		
		// Starting the service, not only binding it, keeps it running after onStop unbinds.
		Intent in = new Intent(getApplicationContext(), ChatService.class);
		startService(in);
		// Logs this screen's fixed analytics code, then any code passed in the launching intent
		// under GA_CODE.
		GATracker.trackGAExactValue(mContext, GATracker.CODE.CHAT_PAYLOAD_MYCHAT);
		if(getIntent().getStringExtra(GATracker.CODE.GA_CODE.toString())!=null){
		GATracker.trackGAExactValue(mContext, getIntent().getStringExtra(GATracker.CODE.GA_CODE.toString()));
		}
		// Enables long-press menus on list rows; onCreateContextMenu decides which rows get an
		// item.
		registerForContextMenu(mList);
	}

	
	/**
	 * Fills the drawer fields inherited from MenuDrawerActivity from this layout. The toggle's
	 * open and close overrides add nothing to the base toggle's behaviour.
	 */
	protected void initDrawer() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.screen_chat_drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.screen_chat_left_drawer);
		mNavigationAdapter = new MenuDrawerActivity.NavigationAdapter(mContext);
	    mDrawerList.setAdapter(mNavigationAdapter);
	    mDrawerList.setOnItemClickListener(new MenuDrawerActivity.DrawerItemClickListener());
		 mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.navigation_icon, 0, 0) {
		      public void onDrawerClosed(View view) {
		      }
		      public void onDrawerOpened(View drawerView) {
		      }
		 };
	      mDrawerLayout.setDrawerListener(mDrawerToggle);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen becomes visible, the stored unread chat count is reset to "0".
		KeyValue.insertKeyValue(mContext, "chat_unread_count", "0");
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed runs first. The extra step happens only when the launch intent had
		// extras. Example: with from missing or "home" and isAppOnScr 0, HomePageActivity is
		// started with FLAG_ACTIVITY_CLEAR_TOP. With from "baseactivity", or with no extras,
		// nothing more happens.
		Bundle bundle=getIntent().getExtras();
		if(bundle != null)
		{
			String from=bundle.getString("from");
			// Reduces to: from is empty, or from is not "baseactivity".
			if((TextUtils.isEmpty(from)) ||((!TextUtils.isEmpty(from))&&!from.equals("baseactivity")))
			{
				if(BaseActivity.isAppOnScr==0) {
				finish();
				startActivity(new Intent(MyChatsActivity.this,HomePageActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			}
		}
	}
	/**
	 * The tapped filter button gets the pressed border and the other two get a gray background.
	 * The adapter filter receives no constraint for "all", "init!=1" for poster and "init=1" for
	 * seeker.
	 */
	public void onFilterClicked(View v) {
		int id = v.getId();
		v.setBackgroundResource(R.drawable.button_blue_border_down);
		if(id == R.id.mcr_filter_all) {
			mAdapter.getFilter().filter(null);
			findViewById(R.id.mcr_filter_seeker).setBackgroundColor(getResources().getColor(R.color.layout_back_gray));
			findViewById(R.id.mcr_filter_poster).setBackgroundColor(getResources().getColor(R.color.layout_back_gray));
		} else if(id == R.id.mcr_filter_poster) {
			mAdapter.getFilter().filter("init!=1");
			findViewById(R.id.mcr_filter_all).setBackgroundColor(getResources().getColor(R.color.layout_back_gray));
			findViewById(R.id.mcr_filter_seeker).setBackgroundColor(getResources().getColor(R.color.layout_back_gray));
		} else if(id == R.id.mcr_filter_seeker) {
			mAdapter.getFilter().filter("init=1");
			findViewById(R.id.mcr_filter_all).setBackgroundColor(getResources().getColor(R.color.layout_back_gray));
			findViewById(R.id.mcr_filter_poster).setBackgroundColor(getResources().getColor(R.color.layout_back_gray));
		}
		
		// The 100 ms delay gives the filter, which runs off the UI thread, time to publish its
		// groups before they are expanded again.
		uiThread.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for(int i = 0; i < mList.getExpandableListAdapter().getGroupCount(); i++)
				mList.expandGroup(i); 
			}
		}, 100);
	}
	
	Messenger mMessenger;
	
	/**
	 * On connect, the binder is wrapped in a Messenger, the activity is marked bound and the what
	 * 2 request is sent at once. On disconnect, sending stops.
	 */
	private ServiceConnection sConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mMessenger = new Messenger(service);
			mBound = true;
			fetchJIDHistory();
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mMessenger = null;
			mBound = false;
		}
		
	};
	
	
	/**
	 * Sends an empty message with what 2 to the service. It does nothing unless bound, and a
	 * RemoteException is ignored.
	 */
	private void fetchJIDHistory() {
		if(mBound) {
			Message msg = Message.obtain();
			try {
				msg.what = 2;
				mMessenger.send(msg);
			} catch (RemoteException e) {}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The static reference is cleared first, then the owned cursor is closed if it is still
		// open.
		onCallBack = null;
		if(cursor != null && !cursor.isClosed())
			cursor.close();
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		mBindRequested = bindService(new Intent(getApplicationContext(), ChatService.class),
				sConnection, Context.BIND_AUTO_CREATE);
		// If no message row has is_read 0, the stored notification conversation and count keys are
		// reset to "0"; otherwise they are left alone. The cursor is closed either way.
		Cursor c = getContentResolver().query(DataProvider.URI_MESSAGES, null, "is_read=?", new String[]{"0"}, null);
		if(c != null) {
			if(!c.moveToFirst()){
				KeyValue.insertKeyValue(this, "chat_notif_conv", "0");
				KeyValue.insertKeyValue(this, "nccount", "0");
			}
			c.close();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mBindRequested) {
			unbindService(sConnection);
			mBindRequested = false;
		}
		// Cleared here because onServiceDisconnected is not called for a normal unbind.
		mBound = false;
	}


	@Override
	public void onCallBack() {
		if (cursor != null && !cursor.isClosed()) {
			cursor.requery();
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Only rows whose tag is a MessageHolder get the delete item, with id 2; other rows get no
		// item from this method.
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
		Object object = info.targetView.getTag();
		if(object instanceof MyChatsTreeAdapter.MessageHolder) {
			menu.add(0, 2, 0, getString(R.string.chat_delete_conversation));
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The target row's holder supplies the ad id and buddy jid for the request Bundle. The
		// request is sent only while bound; otherwise only a debug log is written. Returns true in
		// every case.
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
		MyChatsTreeAdapter.MessageHolder holder = (MyChatsTreeAdapter.MessageHolder) info.targetView.getTag();
		Integer.parseInt(holder.convId.getText().toString());

		if(mBound) {
			Message msg = Message.obtain();
			try {
				// ask the chat service to delete this conversation
				Bundle data = new Bundle();
				data.putString("adid", holder.adId.getText().toString());
				data.putString("buddy", holder.jid.getText().toString());
				msg.setData(data);
				msg.what = 7;
				mMessenger.send(msg);
			} catch (RemoteException e) {}
		} else {
			Log.d(TAG, "Could not bind");
		}
		return true;
	}
}
