/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.lannovel.jobs;

public interface IPostedAdsCallBack
{
}
