/*
 * A NetworkException subtype that adds no members.
 */
package com.lannovel.paymentrevamp;

import com.lannovel.android.network.NetworkException;

public class PinToTopNetworkException extends NetworkException {
}
