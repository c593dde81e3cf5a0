/*
 * Top-level response wrapper holding an API version string, a success flag and the listing Data.
 */
package com.lannovel.selravo.model.smelisting;

public class SmeListingResponse {
	private String apiVersion;
	private boolean success;
	private Data data;

	public String getApiVersion() {
		return apiVersion;
	}
	
	public Data getData() {
		return data;
	}

	public boolean isSuccess() {
		return success;
	}
}
