/*
 * Declares no members of its own, so it behaves exactly as ConfigurationApiHelper.
 */
package com.lannovel.api;

public class CarsConfigurationApiHelper extends ConfigurationApiHelper {
}
