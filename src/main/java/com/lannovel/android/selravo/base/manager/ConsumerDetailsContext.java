package com.lannovel.android.selravo.base.manager;

import android.os.Parcelable;

/**
 * The consumer whose number the login flow verifies.
 */
public interface ConsumerDetailsContext extends Parcelable {

    String getConsumerName();

    long getMobileNumber();
}
