/*
 * Layout response wrapper: getData gives a Data whose list holds Component entries. No shown code
 * assigns either field, so both may be null.
 */
package com.lannovel.selravo.model.components;

import java.util.ArrayList;

public class APIGetLayoutComponents {
    public static class Data {
        private ArrayList<Component> componentDetailList;

        public ArrayList<Component> getComponentDetailList() {
            return componentDetailList;
        }
    }
    private Data data;

    public Data getData() {
        return data;
    }
}
