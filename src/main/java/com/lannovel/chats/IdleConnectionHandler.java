package com.lannovel.chats;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * This is custom handler used to close chat service if there is no activity/refCount <= 0
 *
 */
public class IdleConnectionHandler extends Handler 
	implements MessageQueue.IdleHandler
{
	private static String TAG = "LannovelChat";
	
	/**
	 * message to indicate timer. 
	 */
	private static final int MSG_IDLE = 1;
	
	/**
	 * default idle time interval
	 */
	private static final int DEFAULT_IDLE_TIME = 5 * 60 * 1000;
	
	private int _iRefCount;
	
	/**
	 * weak reference to {@link LannovelChatService} to avoid ownership of service and 
	 * consequent leaks if any, so that GC can collect service if required anytime.
	 */
	private WeakReference<LannovelChatService> _service;
	
	
	/**
	 * create an object of {@link IdleConnectionHandler} with reference to service.
	 * @param service
	 */
	public IdleConnectionHandler(LannovelChatService service, Looper looper)
	{
		super(looper);
		_service = new WeakReference<LannovelChatService>(service);
		// This registers with the queue of the thread running the constructor, which is not
		// necessarily the given looper.
		Looper.myQueue().addIdleHandler(this);
	}
	
	@Override
	public boolean queueIdle() 
	{
		reset();
		// Returning false unregisters this idle handler after one call. release() registers it
		// again.
		return false;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		boolean bNullParam = false;
		
		// If the service has been collected, every message goes to the default handler.
		LannovelChatService service = _service.get();
		if(null != service)
			bNullParam = handleMessage(service, msg);
		
		if(false == bNullParam)
		{
			super.handleMessage(msg);
		}
	}
	
	/**
	 * Handle idle timer message/event.
	 * @param service
	 * @param msg
	 */
	private boolean handleMessage(LannovelChatService service, Message msg)
	{
		boolean bMessageHandled = true;
		
		if (msg.what == MSG_IDLE)
		{
			Log.d(TAG, "shutting down chat service due to inactivity");
			service.stopSelf();
		}
		else
			bMessageHandled = false;
		
		return bMessageHandled;
	}
	/**
	 * Reset the timers.
	 */
	public void reset(int refCount)
	{
		_iRefCount = refCount;
		reset();
	}
	
	public void reset()
	{
		removeMessages(MSG_IDLE);
		// The idle timer is armed only when nothing holds the connection and the looper thread is
		// still alive. It fires after 5 minutes (300000 ms).
		if(_iRefCount <= 0 && getLooper().getThread().isAlive())
            sendMessageDelayed(obtainMessage(MSG_IDLE), DEFAULT_IDLE_TIME);
	}
	
	public void hold()
	{
		// The count changes on the caller's thread. The queue work is posted so that it runs on
		// the handler's own looper thread.
		_iRefCount += 1;
		post(new Runnable() {
			
			@Override
			public void run() {
				Looper.myQueue().removeIdleHandler(IdleConnectionHandler.this);
				removeMessages(MSG_IDLE);
			}
		});

	}
	
	public void release()
	{
		_iRefCount -= 1;
		if(_iRefCount <= 0)
		{
			// The count is clamped at 0, so extra release() calls cannot leave a negative balance
			// that later hold() calls would have to cancel.
			_iRefCount = 0;
			post(new Runnable() {
				
				@Override
				public void run() {
					removeMessages(MSG_IDLE);
					Looper.myQueue().addIdleHandler(IdleConnectionHandler.this);
				}
			});
		}
	}
	
	public void quit()
	{
		// This uses the calling thread's queue, so it only unregisters if called on the thread
		// that registered it.
		Looper.myQueue().removeIdleHandler(this);
		getLooper().quit();
	}
	
}
