/*
 * An empty class that declares no fields, methods or mappings.
 */
package com.lannovel.homes.constants;

public class RESnBSubCategoryMapping {
}
