/*
 * Base for the app's activities. It routes Handler messages either to a UI refresh or to a
 * subclass hook, and keeps a shared on-screen flag in step with create and pause. It also applies
 * slide animations when activities start or restart. Subclasses must implement processIntent and
 * may override the hooks, whose defaults do nothing.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lannovel.R;
import com.lannovel.old.LocalyticsTracker;

public abstract class BaseActivity extends LocalyticsTracker {
	
	protected Intent _currentIntent;
	TextViewCustom _tvTitle;
	protected boolean _bRightMenuAvailable = true;	
	protected boolean _bFeedSelectorAvailable = false;
	/**
	 * Reset to 0 before each updateUI call that UI_STATE_OK triggers.
	 */
	protected int _iUiLoaded = 0;		
		
	static public int UPDATE_UI_SUBCAT = 1;
	static public int UI_STATE_OK=2;
	int sortItem = 0;
	String source = "all";



	protected Context mContext=null;
	
	/**
	 * Bound to the creating thread's looper; any message other than UI_STATE_OK reaches the
	 * default handling only when processApiData returns false.
	 */
	Handler _handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == UI_STATE_OK){
				_iUiLoaded = 0;
				updateUI();
			}else if(processApiData(msg) == false){
				super.handleMessage(msg);
			}
		}
	};
	
	/**
	 * Override to consume API result messages, returning true when one is handled.
	 */
	protected boolean processApiData(Message msg){
		return false;
	}
	
	protected void updateUI(){
		
	}
	
	public void actionSearch(View view) {

	}
	
	public void actionHome(View view){		
		onBackPressed();
	}

	protected boolean applyFilter(int id) {
		return false;
	}

	protected void showTutorial() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Marks the app as on screen; onPause sets the flag back to 0.
		com.lannovel.old.BaseActivity.isAppOnScr=1;
		mContext = this;
	}
	
	@Override
	protected void onDestroy() {			
		super.onDestroy();		
	}
	
	@Override
	public void onResume() {
		super.onResume();	
	}
	
	@Override
	public void onPause() {			
		super.onPause();	
		com.lannovel.old.BaseActivity.isAppOnScr=0;
	}
	
	@Override
	protected void onRestart() {
		// Reverse slide for returning to this activity, mirroring the forward slide used in
		// startActivity.
		overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
		super.onRestart();
	}

	/**
	 * Forward navigation started through these overrides slides the new screen in from the right.
	 */
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
	}
	abstract public void processIntent(Intent intent);

	
}
