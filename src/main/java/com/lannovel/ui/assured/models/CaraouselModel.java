/*
 * Mutable carousel with an owner string, a style config and a list of content entries. The content
 * list is stored and returned by reference, so changes to it show in the model. Its accessors are
 * spelled getcontent and setcontent in lower case.
 */
package com.lannovel.ui.assured.models;

import java.util.ArrayList;

public class CaraouselModel {
    private String owner;
    private CaraouselConfig config;
    private ArrayList<CaraouselContent> content;

    public CaraouselModel(String owner, CaraouselConfig config, ArrayList<CaraouselContent> content) {
        this.owner = owner;
        this.config = config;
        this.content = content;
    }

    public CaraouselConfig getConfig() {
        return config;
    }

    public String getOwner() {
        return owner;
    }

    public ArrayList<CaraouselContent> getcontent() {
        return content;
    }

    public void setConfig(CaraouselConfig config) {
        this.config = config;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setcontent(ArrayList<CaraouselContent> content) {
        this.content = content;
    }

}
