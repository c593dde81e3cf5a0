/*
 * Declares no members, so implementing it adds no methods to write.
 */
package com.lannovel.cars.vapV2.pb;

public interface PbUserDetailsResponseListener {

}
