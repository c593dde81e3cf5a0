/*
 * Integer ids for task outcomes, plus two message tables indexed by those ids; INIT (-1) has no
 * entry in either table.
 */
package com.lannovel.api;

public interface ErrorStateId 
{
	int INIT = -1;
	
	int OK = 0;
	
	int EXCEPTION = 1;
	
	int IOException = 2;
	
	int ConnectTimeoutException = 3;
	
	int NullPointerException = 4; 
	
	int XmlPullParserException = 5;
	
	
	static final String[] Errors =
		{"Success", "Exception", "IO exception",
		"Connection timeout exception", "Null pointer exception", "Parsing error"};
	
	static final String[] ResultErrorMsg = ErrorStateId.buildResultErrorMsg();
	
	/**
	 * populate array with error message.
	 * @return array populated with error msgs.
	 */
	public static String[] buildResultErrorMsg()
	{
		// Only ids 2, 3 and 5 get messages, so the slots for OK, EXCEPTION and
		// NullPointerException stay null.
		String ResultErrorMsg[] = new String[6];
		
		ResultErrorMsg[ErrorStateId.IOException] = "IO error";
		ResultErrorMsg[ErrorStateId.ConnectTimeoutException] = "Connection timeout";
		ResultErrorMsg[ErrorStateId.XmlPullParserException] = "Parsing error";
		
		return ResultErrorMsg;
	}

}
