/*
 * Runs one ApiRequest as a Callable, making at most two attempts and keeping the response, the
 * latency of the successful call and an error id. When a callback was given, it reports start,
 * then success or failure, through ApiManager._instance.handleTaskState, passing itself so the
 * handler can read these fields. Tasks compare by priority number, lowest first.
 */
package com.lannovel.api;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import org.apache.http.conn.ConnectTimeoutException;

public class ApiTask 
	implements Callable<String>, Comparable<ApiTask>
{
	
	private static final int MAX_RETRY = 2;
	
	public static final int TASK_STATE_SUCCESS = 0;
	
	public static final int TASK_STATE_FAILED = 1;
	
	public static final int TASK_STATE_START = 2;
	
	public static final int TASK_STATE_PROGRESS = 3;
	
	public static final int PRIORITY_HIGH = 1;
	
	public static final int PRIORITY_NORMAL = 2;
	
	public static final int PRIORITY_LOW = 3;

	/**
	 * identifier for the caller. used to identify caller in the callback mechanism.
	 */
	ApiCaller _oApiCaller;
	
	/**
	 * {@link ApiCallback} call-back to convey the status of the task execution.
	 */
	WeakReference<ApiCallback> _oCallback;
	
	ApiRequest _request;
	
	/**
	 * priority of the (network) task
	 */
	int _iPriority;
	
	/*
	 * Response & status of task 
	 */
	
	/**
	 * response string returned by api call.
	 */
	String _sResponse;
	
	int _iErrorId;
	
	long _lResponseLatency;
	
	public ApiTask(ApiRequest req, ApiCallback callback, int id)
	{
		this(req, PRIORITY_NORMAL, callback, id, null);
	}
	
	public ApiTask(ApiRequest req, ApiCallback callback, int id, String info)
	{
		this(req, PRIORITY_NORMAL, callback, id, info);
	}
	
	/**
	 * A null callback leaves _oCallback null, which turns off every state notification in call;
	 * the error id stays at INIT (-1) until an attempt finishes.
	 */
	public ApiTask(ApiRequest req, int iPriority, ApiCallback callback, int id, String callerinfo)
	{
		_iPriority = iPriority;
		_iErrorId = ErrorStateId.INIT;
		_request = req;
		
		//caller
		_oApiCaller = new ApiCaller();
		_oApiCaller._iCallerId = id;
		if(null != callerinfo )
			_oApiCaller._sOtherInfo = new String(callerinfo);
		
		if(null != callback)
			_oCallback = new WeakReference<ApiCallback>(callback);
	}
	
	public void clear()
	{
		_sResponse = null;
		_request = null;
		_oCallback = null;
		_oApiCaller._sOtherInfo = null;
		_oApiCaller = null;
	}
	
	@Override
	public String call() throws Exception 
	{
		// Each thrown exception uses up one attempt, while a finished execute returns at once, so
		// execute runs at most twice.
		int i = MAX_RETRY;
		
		// notify package callback that execution has started.
		if(null != _oCallback )
			ApiManager._instance.handleTaskState(this, TASK_STATE_START);

		while(i>0)
		{
			try 
			{
				// If the thread is already interrupted, execute is skipped and the current
				// _sResponse is returned with no success or failure notice.
				if(!Thread.currentThread().isInterrupted())
				{
					long lTimeStart = System.currentTimeMillis();
					_sResponse = _request.execute();
					_lResponseLatency = System.currentTimeMillis() - lTimeStart;
					_iErrorId = 0;
					
					// An interrupt that arrives during execute suppresses the success notice, but
					// the response is still returned.
					if ( Thread.currentThread().isInterrupted() == false )
					{
						// notify package callback that execution has succeeded.
						if(null != _oCallback )
							ApiManager._instance.handleTaskState(this, TASK_STATE_SUCCESS);
					}
					
				}
				return _sResponse;
			} catch (ConnectTimeoutException e)
			{
				_iErrorId = ErrorStateId.ConnectTimeoutException;
			}
			catch(IOException e)
			{
				_iErrorId = ErrorStateId.IOException;
			}
			catch(NullPointerException e)
			{
				_iErrorId = ErrorStateId.NullPointerException;
			} catch (Exception e) 
			{
				_iErrorId = ErrorStateId.EXCEPTION;
			}
			i--;
		}
		
		// Reached only after both attempts threw; every catch sets an id from 1 to 4, so this test
		// holds and the failure is reported.
		if(_iErrorId > 0)
		{
			// notify package callback that execution has failed.
			if(null != _oCallback )
				ApiManager._instance.handleTaskState(this, TASK_STATE_FAILED);
		}
		
		return _sResponse;
	}

	@Override
	public int compareTo(ApiTask another) 
	{
		// Subtracting priorities, PRIORITY_HIGH (1) against PRIORITY_LOW (3) gives -2, so
		// high-priority tasks sort first in ascending order.
		return this._iPriority - another._iPriority;
	}
}
