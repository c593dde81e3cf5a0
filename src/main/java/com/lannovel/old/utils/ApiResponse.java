/*
 * Carries a parsed server reply's item list and its name-value properties.
 */
package com.lannovel.old.utils;

import java.util.HashMap;
import java.util.List;

public class ApiResponse {
	public static class SetResponse
    {
        public List set;
        public HashMap<String, String> properties;
    }
}
