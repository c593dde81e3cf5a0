/*
 * Generic holder whose single public field carries a reply body of type T.
 */
package com.lannovel.models;

public class LannovelResponse<T>
{
	public T	response;
}
