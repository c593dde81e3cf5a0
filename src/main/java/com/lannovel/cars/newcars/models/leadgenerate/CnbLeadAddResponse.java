package com.lannovel.cars.newcars.models.leadgenerate;

/**
 * The "CnbLeadAddResponse" block of the lead answer. Nothing reads its values yet, so it maps
 * none of them.
 */
public class CnbLeadAddResponse {
}
