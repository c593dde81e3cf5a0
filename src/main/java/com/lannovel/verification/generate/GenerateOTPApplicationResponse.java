/*
 * Wraps one GenerateOTPApplication together with a MetaData and a list of OtpError entries, and
 * reaches the first two through getters and setters.
 */
package com.lannovel.verification.generate;

import java.util.ArrayList;
import java.util.List;

public class GenerateOTPApplicationResponse {
	private MetaData MetaData;
	private GenerateOTPApplication GenerateOTPApplication;
	/**
	 * Created empty for each instance and package-private, so only classes in this package reach
	 * it directly.
	 */
	List<OtpError> errors = new ArrayList<OtpError>();
	
	public MetaData getMetaData() {
		return MetaData;
	}
	public void setMetaData(MetaData metaData) {
		MetaData = metaData;
	}
	public GenerateOTPApplication getGenerateOTPApplication() {
		return GenerateOTPApplication;
	}
	public void setGenerateOTPApplication(GenerateOTPApplication generateOTPApplication) {
		GenerateOTPApplication = generateOTPApplication;
	}
}
