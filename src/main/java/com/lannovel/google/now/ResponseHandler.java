/*
 * Receiver that chains the token steps by the "method" extra. An "invalid" isValidToken result
 * starts GetAuthCodeService. A GetAuthCode result either revokes an access token through
 * GAuthCodeChecker or sends a new authCode with "sendAuthToken". A finished revoke asks for a new
 * auth code again.
 */
package com.lannovel.google.now;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.CommonHelpers;

import java.util.HashMap;

public class ResponseHandler extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		String method = intent.getStringExtra("method");
		String user = intent.getStringExtra("user");

		// A missing method becomes the empty string, which matches no branch below.
		if (method == null) {
			method = "";
		}

		if (method.equals("isValidToken")) {
			
			String responseText = intent.getStringExtra("responseText");
			int statusCode = intent.getIntExtra("statusCode", 0);

			// Only a successful call whose text is exactly "invalid" (trimmed, any case) acts;
			// "valid", null, other text or a non-zero status do nothing.
			if (statusCode == 0 && (responseText == null || !responseText.trim().equalsIgnoreCase("valid"))) {
				
				if(responseText != null && responseText.trim().equalsIgnoreCase("invalid")) {
					Intent i = new Intent(context , GetAuthCodeService.class);
					i.putExtra("method", "GetAuthCode");
					i.putExtra("user" , user);

					context.startService(i);
				}
			}

		} 
		else if(method.equals("GetAuthCode"))
		{
			String authCode = intent.getStringExtra("authCode");
			String token = intent.getStringExtra("accessToken");
			
			// An access token takes precedence: it is revoked first, and the revoke broadcast then
			// leads back to GetAuthCode. The authCode is sent only when there is no token.
			if(token != null)
			{
				Intent i = new Intent(context , GAuthCodeChecker.class);
				i.putExtra("method", "https://accounts.google.com/o/oauth2/revoke?token="+token);
				i.putExtra("user", user);
				context.startService(i);
			}
			else
			{
				if(authCode != null)
				{
					Bundle bundle = new Bundle();
					// authCode goes both as its own extra, which GAuthCodeChecker puts in the
					// request body, and inside params.
					HashMap<String, String> params = CommonHelpers.mapOf("user", user, "authCode", authCode);
					bundle.putString("authCode", authCode);
					bundle.putSerializable("params", params);

					Intent i = new Intent(context , GAuthCodeChecker.class);
					i.putExtra("method", "sendAuthToken");
					i.putExtras(bundle);

					context.startService(i);
				}
			}
		}
		else if(method.equals("sendAuthToken"))
		{
			intent.getIntExtra("statusCode" , 0);
		}
		else
		{
			if(method.startsWith("https://accounts.google.com/o/oauth2/revoke"))
			{
				Intent i = new Intent(context , GetAuthCodeService.class);
				i.putExtra("method", "GetAuthCode");
				i.putExtra("user", user);
				context.startService(i);
			}
		}
	}

}
