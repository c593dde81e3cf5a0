package com.lannovel.selravo.vapv2;

import com.lannovel.ui.vapv2.sections.SimilarAdsSection;

/**
 * Ads like a live services ad, as the common similar-ads section loads and lists them.
 */
public class ServicesSimilarAdSection extends SimilarAdsSection {
}
