/*
 * Ads-near-you filter factory; all behaviour comes unchanged from BaseFilterFactory.
 */
package com.lannovel.ui.filterv3.adsnearyou;

import com.lannovel.ui.filterv3.base.BaseFilterFactory;

public class AdsNearYouFilterFactory extends BaseFilterFactory {
}
