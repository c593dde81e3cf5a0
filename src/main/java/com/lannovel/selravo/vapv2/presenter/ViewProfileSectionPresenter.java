/*
 * Owns an AdReplyTask wired back to itself as the listener, but ignores every ad-reply result; the
 * section passed in is not stored.
 */
package com.lannovel.selravo.vapv2.presenter;

import android.content.Context;

import com.lannovel.selravo.vapv2.ServicesViewProfileSection;

public class ViewProfileSectionPresenter implements AdReplyTaskListener {
    public final AdReplyTask adReplyTask;

    public ViewProfileSectionPresenter(Context context, ServicesViewProfileSection servicesViewProfileSection) {
        adReplyTask = new AdReplyTask(this, context);
    }

    @Override
    public void onAdReplyResult(boolean success) {
    }
}
