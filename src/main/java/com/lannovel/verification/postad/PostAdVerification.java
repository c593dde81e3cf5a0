package com.lannovel.verification.postad;

import com.lannovel.verification.mobile.MobileVerification;

/**
 * Verification of the mobile number of an ad being posted: an OTP sent to the number and read
 * from the SMS or typed in.
 */
public class PostAdVerification extends MobileVerification {
}
