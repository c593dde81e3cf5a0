/*
 * Single no-argument callback a caller invokes to signal completion.
 */
package com.lannovel.old.utils;

public interface CallBackListener
{
	public void onCallBack();
}
