/*
 * Opens and logs in one LannovelConnection on a background thread, retrying with exponential
 * backoff. start() sets _bConnecting, and run() reads credentials from ChatUtils and loops over
 * connectOnce until it succeeds, shutdown() clears the flag, or a give-up condition is reached;
 * each outcome goes to the listener. A login error containing not-authorized is treated as an
 * unknown account and handled by register(). setServer marks the server dirty so the next
 * connectOnce drops any existing connection.
 */
package com.lannovel.chats;

import android.content.Context;
import android.util.Log;

import com.lannovel.utils.ChatUtils;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.sasl.SASLError;
import org.jivesoftware.smack.sasl.SASLErrorException;

public class LannovelConnectionHelper extends Thread {
	public static String TAG = "LannovelChat";
	/**
	 * Backoff retries allowed before giving up with aborted().
	 */
	private static final int MAX_RETRY_IDLE = 10;
	/**
	 * Failed not-authorized SASL attempts tolerated before authenticationFailed() is reported.
	 */
	private static final int MAX_RETRY_AUTH_ERR = 3;
	
	/**
	 * Volatile because shutdown() clears it from another thread while the worker loop reads it.
	 */
	protected volatile boolean _bConnecting;
	protected boolean _bServerDirty;
	protected boolean _bRetryEnabled = true;
	private LannovelConnectionHelperListener _listener;
	private volatile LannovelConnection _oConnection;
    private String _sServerHost;
    private int _iServerPort;
	protected boolean _bLimited;
	private final Context _oContext;
	private int _iRetryCount;


	public LannovelConnectionHelper(Context context, boolean bLimited, String host, int port) {
		super("LannovelConnectionHelper");
		_oContext = context;
		_bLimited = bLimited;
        _sServerHost = host;
        _iServerPort = port;
	}

	public void setListener(LannovelConnectionHelperListener listener)
	{
		_listener = listener;
	}

	public void setRetryEnabled(boolean bRetry)
	{
		_bRetryEnabled = bRetry;
	}
	
	@Override
	public synchronized void start() {
		// Set before the thread starts so isConnecting() is true as soon as start() returns.
		_bConnecting = true;
		super.start();
	}
	
	@Override
	public void run() {
		connect();
	}

	
	private void connectOnce(String bareJid, String password, String resource) 
			throws XMPPException, SmackException, NoSuchProviderException, KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
		Log.d(TAG, "using server "+ _sServerHost+":"+_iServerPort);
        if (_bServerDirty)
		{
			_bServerDirty = false;
            if (_oConnection != null)
			{
                try {
                    _oConnection.disconnect();
                } catch (SmackException.NotConnectedException e) {
                }
                _oConnection = null;
			}
		}
        // A still-connected connection is reused; a new one is reported through created() before
        // connect() so the listener can attach packet handlers first.
        if (_oConnection == null || !_oConnection.isConnected())
		{
            _oConnection = new LannovelConnection(_sServerHost, _iServerPort, true);
            if (_listener != null) _listener.created(_oConnection);
		}
        _oConnection.connect();

		if (_listener != null) {
            _oConnection.addConnectionListener(_listener);
            _listener.connected(_oConnection);
        }
		String myresource = (resource != null) ? resource : "Android";
		Log.d(TAG, "login: name=" + bareJid + ", resource=" + myresource);
		if (LannovelChatService.bRegister) register(bareJid, password, myresource);
        else {
			try {
				_oConnection.login(bareJid, password, myresource);
			} catch (org.jivesoftware.smack.XMPPException e1) {
				String errorMsg = e1.getMessage();
				Log.e(TAG, "XMPPException: " + errorMsg);
				// unknown account: create it and log in
				if (errorMsg.contains("not-authorized")) register(bareJid, password, myresource);
				else throw e1;
			}
		}


    }

    /**
     * Without in-band account creation it disconnects and returns normally, so connect() counts
     * the attempt as finished and stops retrying.
     */
    private void register(String bareJid, String password, String resource) throws XMPPException, SmackException, NoSuchProviderException, KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        AccountManager mAccount = AccountManager.getInstance(_oConnection);
		try
		{
			if (!mAccount.supportsAccountCreation()) {
				Log.e(TAG, "Account Creation Not supported");
				_oConnection.disconnect();
				return;
			}
         	Log.d(TAG, "STEP3.1");
			mAccount.createAccount(bareJid, password);
			LannovelChatService.bRegister = false;
			Log.d(TAG, "Creating New account: " + bareJid);
			_oConnection.login(bareJid, password, resource);
		}
		catch(Exception e)
		{
			_oConnection.login(bareJid, password, resource);
			mAccount.changePassword(password);
		}
    }
    
    private void connect() {
        String sUsername = ChatUtils.getUserName(_oContext);
		String sPassword = ChatUtils.getPassword(sUsername);
		String sResource = ChatUtils.genResource();
		// Aborts only when both credentials are null and the helper is not limited.
		if (sUsername == null && sPassword == null && !_bLimited){
			Log.w(TAG, "User credential missing..exiting");
			if (_listener != null) _listener.aborted(null);
		}
		else {
			while(_bConnecting)
			{
				try
				{
					connectOnce(sUsername, sPassword, sResource);
					_iRetryCount = 0;
					break;
				}
				catch (Exception e)
				{
					// shutdown() during an attempt ends the loop without reporting anything.
					if (!_bConnecting)
					{
						_iRetryCount = 0;
						break;
					}
					Log.e(TAG, "connection error "+e);
					try
					{
						_oConnection.disconnect();
					}
					catch (Exception e2)
					{
					}
					_oConnection = null;
					// The not-authorized check needs three earlier failures, so the first few SASL
					// rejections are retried with backoff like any other error.
					if ((e instanceof SASLErrorException) && (((SASLErrorException) e).getSASLFailure().getSASLError() == SASLError.not_authorized)
							&& _iRetryCount >= MAX_RETRY_AUTH_ERR && _listener != null)
					{
						_listener.authenticationFailed();
						break;
					}
                    if (_bRetryEnabled)
                    {
                        try
                        {
                            if (_iRetryCount < MAX_RETRY_IDLE)
                            {
                                // Delay is (2^n - 1) / 2 seconds: retry 1 waits 0.5 s, retry 2 1.5
                                // s, retry 3 3.5 s, and retry 10 511.5 s; reconnectingIn gets the
                                // truncated value, 0 for the first. The failure after the tenth
                                // retry aborts.
                                double d = Math.pow(2, ++_iRetryCount);
                        		float time = (float) (d - 1.0) / 2.0f;
                                Log.d(TAG, "retrying in " + time + " seconds (retry=" + _iRetryCount + ")");
                                if (_listener != null) _listener.reconnectingIn((int)time);
                                Thread.sleep((long) (time * 1000));
                            }
                            else
                            {
                                Log.d(TAG, "max number of reconnection -stopping");
                                if (_listener != null) _listener.aborted(e);
                                break;
                            }
                        }
                        catch (InterruptedException e3)
                        {
                            Log.e(TAG, "reconnecting sleep interrupted");
                            break;
                        }
					}
					else
					{
						// With retries disabled, one failure is reported as a closed connection
						// and the thread ends.
						if (_listener != null) _listener.connectionClosedOnError(e);
						break;
					}
				}
			}
			// Cleared on every exit path, so isConnecting() goes false once the thread finishes.
			_bConnecting = false;
		}
	}
	
	public LannovelConnection getConnection()
	{
		return _oConnection;
	}
	
	public boolean isConnected()
	{
		return (_oConnection != null && _oConnection.isAuthenticated());
	}
	
	public boolean isConnecting()
	{
		return _bConnecting;
	}
	
	public boolean isServerDirty()
	{
		return _bServerDirty;
	}
	
	/**
	 * Takes effect on the next connectOnce, which disconnects and discards the current connection.
	 */
	public void setServer(String server, int port)
	{
        _sServerHost = server;
        _iServerPort = port;
		_bServerDirty = true;
	}
	
	public void shutdown() throws SmackException.NotConnectedException
	{
		_bConnecting = false;
		interrupt();
		// Copied to a local because the worker thread may null the field while this runs.
		LannovelConnection oConnection = _oConnection;
		if (oConnection != null) oConnection.disconnect();
	}
}
