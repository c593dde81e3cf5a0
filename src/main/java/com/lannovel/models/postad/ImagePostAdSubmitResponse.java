/*
 * Pairs a nested submit response with an auto-detect display string; its getter supplies an empty
 * submit response when none was set, so callers can chain without null checks.
 */
package com.lannovel.models.postad;

public class ImagePostAdSubmitResponse {
    String autodetectDisplayAttribute;

    PostAdSubmitResponse  postAdSubmitResponse;

    public String getAutodetectDisplayAttribute() {
        return autodetectDisplayAttribute;
    }

    public PostAdSubmitResponse getPostAdSubmitResponse() {
        // The fallback is created on each call and not stored, so changes made to it are lost.
        return (postAdSubmitResponse != null) ? postAdSubmitResponse : new PostAdSubmitResponse();
    }

    public void setAutodetectDisplayAttribute(String autodetectDisplayAttribute) {
        this.autodetectDisplayAttribute = autodetectDisplayAttribute;
    }

    public void setPostAdSubmitResponse(
            PostAdSubmitResponse postAdSubmitResponse) {
        this.postAdSubmitResponse = postAdSubmitResponse;
    }
}
