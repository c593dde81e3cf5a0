package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

/**
 * Answer of creating a candidate profile: the profile's id, or an error code and description.
 */
public class CreateProfileResponse extends BaseResponse {

    @Expose
    public String profileId;
}
