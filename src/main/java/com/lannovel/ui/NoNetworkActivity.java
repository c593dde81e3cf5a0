package com.lannovel.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelEmptyLayout;

/**
 * The screen a loading screen opens (action "com.lannovel.ui.NoNetwork") when it finds no network.
 * Retry returns RESULT_OK once the network is back, so the caller loads again; leaving the screen
 * returns RESULT_CANCELED.
 */
public class NoNetworkActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_network);
		LannovelEmptyLayout emptyLayout = findViewById(R.id.no_network_layout);
		emptyLayout.setMode(LannovelEmptyLayout.MODE.NO_INTERNET_MODE);
		emptyLayout.setSubTitle(getString(R.string.no_network_subtitle));
		emptyLayout.setButtonClickListener(new LannovelEmptyLayout.ButtonClickListener()
		{
			@Override
			public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view)
			{
				retry();
			}
		});
		setResult(RESULT_CANCELED);
	}

	public void retry()
	{
		if (isNetworkAvailable(this))
		{
			setResult(RESULT_OK);
			finish();
		}
		else
		{
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
		}
	}

	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}
}
