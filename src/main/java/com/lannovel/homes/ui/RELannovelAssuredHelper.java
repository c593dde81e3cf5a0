/*
 * A home-page module that doubles as its request's callback, with no members of its own.
 */
package com.lannovel.homes.ui;

import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.requests.RELannovelAssuredRequest;

public class RELannovelAssuredHelper implements RealEstateHomePageModule, RELannovelAssuredRequest.CallBack {
}
