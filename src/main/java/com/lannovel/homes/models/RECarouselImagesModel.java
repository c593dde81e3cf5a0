/*
 * Response model for carousel images: the inherited status code and message, plus a list of
 * CarouselImages under data, with JSON keys mapped by Gson's SerializedName annotations. Each
 * entry pairs an image with an address, a badge image and badge lines, a project id, a slot and a
 * link. toString joins the status, the message and each entry's own toString for logging.
 */
package com.lannovel.homes.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RECarouselImagesModel extends REAbstractResponse {

/**
 * Starts as an empty list, so getData returns a list until a setter replaces it.
 */
private List<CarouselImages> data = new ArrayList<>();



    public List<CarouselImages> getData() {
        return data;
    }

    public void setData(List<CarouselImages> data) {
        this.data = data;
    }

    /**
     * This is an inner class, not a static one, so each instance belongs to an outer
     * RECarouselImagesModel.
     */
    public class CarouselImages {

        @SerializedName("address")
        @Expose
        String address;

        @SerializedName("badgeImageUrl")
        @Expose
        private String badgeImageUrl;

        @SerializedName("badgeLines")
        @Expose
        private List<String> badgeLines = new ArrayList<>();

        @SerializedName("imageUrl")
        @Expose
        String imageUrl;

        /**
         * These primitive fields hold 0 when no value has been set.
         */
        @SerializedName("projectId")
        @Expose
        int projectId;

        @SerializedName("slot")
        @Expose
        int slot;

        @SerializedName("url")
        @Expose
        String url;

        public String getAddress() {
            return address;
        }

        public String getBadgeImageUrl() {
            return badgeImageUrl;
        }

        public List<String> getBadgeLines() {
            return badgeLines;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getProjectId() {
            return projectId;
        }

        public int getSlot() {
            return slot;
        }

        public String getUrl() {
            return url;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBadgeImageUrl(String badgeImageUrl) {
            this.badgeImageUrl = badgeImageUrl;
        }

        public void setBadgeLines(List<String> badgeLines) {
            this.badgeLines = badgeLines;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Log text with the image URL, address and link; the badge data, projectId and slot are
         * left out.
         */
        @Override
        public String toString() {
            return "Image URL : " + imageUrl + " Address: " + address + " URL :" + url;
        }

    }

    @Override
    public String toString() {
        // The status part and the data part are concatenated; the data part calls each
        // CarouselImages toString through the list.
        String status = "Status : " + getStatusCode() + " Message :" + getMessage();
        String statusData = "Data : " + getData();
        return status + statusData;
    }
}
