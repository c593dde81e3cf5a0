/*
 * Holds one call-connection notification: action, status, hang-up flag, timestamp and three
 * contact lists kept as comma-separated strings. The getSme...List methods split those strings
 * into fresh ArrayLists on each call and return null while the string is unset.
 */
package com.lannovel.selravo.model;

import java.util.ArrayList;
import java.util.Arrays;

public class InstaNotificationXMPP {



    private String action;

    private String t;

    /**
     * Primitive, so false until set.
     */
    private boolean callStatus;

    /**
     * Has a setter but no plain getter; it is read through getSmeContactedList.
     */
    private String contactedList;

    private String retriedSmeList;

    private String toBeContactedList;

    private boolean smeHangup;

    /**
     * Plain long; zero until set.
     */
    private long timestamp;


    public String getAction() {

        return action;

    }


    public void setAction(String action) {

        this.action = action;

    }


    public String getT() {

        return t;

    }


    public void setT(String T) {

        this.t = T;

    }


    public boolean isCallStatus() {

        return callStatus;

    }


    public void setCallStatus(boolean callStatus) {

        this.callStatus = callStatus;

    }


    public String getToBeContactedList() {

        return toBeContactedList;

    }


    public void setToBeContactedList(String toBeContactedList) {

        this.toBeContactedList = toBeContactedList;

    }


    public String getRetriedSmeList() {

        return retriedSmeList;

    }


    public void setRetriedSmeList(String retriedSmeList) {

        this.retriedSmeList = retriedSmeList;

    }


    public void setContactedList(String contactedList) {

        this.contactedList = contactedList;

    }


    public boolean isSmeHangup() {

        return smeHangup;

    }


    public void setSmeHangup(boolean smeHangup) {

        this.smeHangup = smeHangup;

    }


    public long getTimestamp() {

        return timestamp;

    }


    public void setTimestamp(long timestamp) {

        this.timestamp = timestamp;

    }


    /**
     * Splits with String.split, which drops trailing empties: "a,b," gives [a, b], while "" gives
     * one empty element.
     */
    public ArrayList<String> getSmeContactedList(){

        ArrayList<String> smeContactList = null;

        if (contactedList != null) {

            smeContactList = new ArrayList(Arrays.asList(contactedList.split(",")));

        }

        return  smeContactList;

    }

    /**
     * Reads via the getter rather than the field; same splitting rules as getSmeContactedList.
     */
    public ArrayList<String> getSmeToBeContactedList(){

        ArrayList<String> smeToBeContactedList = null;


        if (getToBeContactedList() != null) {

            smeToBeContactedList = new ArrayList(Arrays.asList(getToBeContactedList().split(",")));

        }

        return smeToBeContactedList;

    }


    /**
     * A null retriedSmeList gives null, not an empty list, so callers must check.
     */
    public ArrayList<String> getSmeToBeRetriedList(){

        ArrayList<String> smeToBeRetriedList = null;

        if (getRetriedSmeList() != null) {
            smeToBeRetriedList = new ArrayList(Arrays.asList(getRetriedSmeList().split(",")));
        }

        return  smeToBeRetriedList;

    }

}
