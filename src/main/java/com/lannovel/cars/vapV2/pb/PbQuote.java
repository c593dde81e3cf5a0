package com.lannovel.cars.vapV2.pb;

/**
 * The quote of the partner answer. Nothing reads its values yet, so it maps none of them.
 */
public class PbQuote {
}
