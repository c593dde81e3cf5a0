/*
 * Declares only an empty nested interface, API_LIST_CNB_VAP, with no members.
 */
package com.lannovel.cars.vapV2.cnbvap_rest;

public class CNBVAPRestHelper {

    public interface API_LIST_CNB_VAP {
    }

}
