/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.lannovel.homes.project;

public interface OnLoadMoreListener {
}
