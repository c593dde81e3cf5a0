/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.lannovel.utils;

public interface AudioTrackInterface
{
}
