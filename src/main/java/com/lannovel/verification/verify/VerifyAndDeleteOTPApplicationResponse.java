/*
 * Wraps a VerifyAndDeleteOTPApplication with a MetaData and a public error list that starts empty,
 * so callers can read it or add entries without a null check.
 */
package com.lannovel.verification.verify;

import com.lannovel.verification.generate.MetaData;
import com.lannovel.verification.generate.OtpError;

import java.util.ArrayList;
import java.util.List;

public class VerifyAndDeleteOTPApplicationResponse {
      private MetaData MetaData;
      public VerifyAndDeleteOTPApplication VerifyAndDeleteOTPApplication;
      public List<OtpError> errors = new ArrayList<OtpError>();
}
