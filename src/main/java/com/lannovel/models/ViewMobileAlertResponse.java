/*
 * Holds a parsed view-mobile-alert reply: the outer response wraps a status and an Alert, whose
 * own alert field carries the ViewAlertModel, so callers read getResponse().getAlert().alert.
 */
package com.lannovel.models;

import com.lannovel.old.models.ViewAlertModel;

public class ViewMobileAlertResponse {

    public ViewMobileAlertResp response;

    public ViewMobileAlertResp getResponse() {
        return response;
    }

    public static class ViewMobileAlertResp {




        public long getStatus() {
            return status;
        }



        public long status;

        public Alert getAlert() {
            return alert;
        }

        public Alert alert;



    }

    public static class Alert {

        public ViewAlertModel alert;
    }



}
