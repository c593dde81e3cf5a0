/*
 * Message what codes that ApiExecutor posts when a request finishes.
 */
package com.lannovel.old.ui;

public interface ApiHandlerRequest {
	public final static int REQ_CITY = 90;
	public final static int REQ_CATEGORY = 91;
}
