/*
 * Callback through which an ad-reply outcome arrives as a success flag.
 */
package com.lannovel.selravo.vapv2.presenter;

public interface AdReplyTaskListener {
    void onAdReplyResult(boolean success);
}
