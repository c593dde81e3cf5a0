/*
 * Fires a VIEW intent for a URL, marked with the boolean extra "Internal" and limited to the
 * package returned by getMotherAppPackageName(). Any exception from parsing or launching is
 * swallowed, so the call just returns.
 */
package com.lannovel.android.selravo.ul.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.manager.QsBaseModuleManager;
import com.lannovel.selravo.di.AppContextImpl;

public class DeepLinkHandler {

	public static void openInternalLink(Context mContext, String url) {
		LogUtils.makeLogTag("DeepLinkHandler");
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.putExtra("Internal", true);
			intent.setData(Uri.parse(url));
			QsBaseModuleManager.instance.getClass();
			// Once the intent is bound to one package, startActivity throws if that package has no
			// matching activity, and the catch below then drops the request.
			intent.setPackage(AppContextImpl.INSTANCE.getMotherAppPackageName());
			mContext.startActivity(intent);
		} catch (Exception e) {
		}
	}

}
