/*
 * Describes one filter: its display name, its element type, the key sent to the server, the child
 * values with their display texts, a list of selected integers, and the view group that shows it.
 */
package com.lannovel.old.models;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FilterModel {

    public String display_name;
    public String element_type;
    public String server_send_key;
    public ViewGroup viewGroup;
    public String child_values[];
    public String child_disp_values[];
    public ArrayList<Integer> selectedValuesArray = new ArrayList<Integer>();
    public boolean isLimited = false;
    public String dispAs;
    public String atype;
    public String server_send_key_child_attr;

    public FilterModel() {
    }

    /**
     * The copy is shallow. It shares the arrays, the selectedValuesArray list and the view group
     * with model, so a selection added through either object shows in both.
     */
    public FilterModel(FilterModel model) {
        this.display_name = model.display_name;
        this.element_type = model.element_type;
        this.server_send_key = model.server_send_key;
        this.viewGroup = model.viewGroup;
        this.child_values = model.child_values;
        this.child_disp_values = model.child_disp_values;
        this.selectedValuesArray = model.selectedValuesArray;
        this.isLimited = model.isLimited;
        this.dispAs = model.dispAs;
        this.atype = model.atype;
        this.server_send_key_child_attr = model.server_send_key_child_attr;
    }
}
