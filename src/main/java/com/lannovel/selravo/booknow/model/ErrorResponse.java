/*
 * Holds a failed call's success text, API version, and error code and message.
 */
package com.lannovel.selravo.booknow.model;

public class ErrorResponse {

	public class ErrorData {
		public long code;
		public String message;
	}

	public String success;
	public String apiVersion;
	public ErrorData error;

}
