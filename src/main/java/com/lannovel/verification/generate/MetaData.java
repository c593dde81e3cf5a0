/*
 * Holds a single request id string in a private field.
 */
package com.lannovel.verification.generate;

public class MetaData {
	private String requestId;
}
