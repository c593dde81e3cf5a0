/*
 * Two-level role model. The outer toString delegates to the inner JobRolesResponse, which prints
 * its Role list, and each level falls back to Object.toString when its content is null.
 */
package com.lannovel.jobs.rest.models;

import java.util.ArrayList;

public class RolesResponse {

    public JobRolesResponse JobRolesResponse;

    @Override
    public String toString() {
        return JobRolesResponse != null ? JobRolesResponse.toString() : super.toString();
    }

    public class JobRolesResponse {

        public ArrayList<Role> JobRolesResult;

        @Override
        public String toString() {
            return JobRolesResult != null ? JobRolesResult == null ? "" : JobRolesResult.toString() : super.toString();
        }
    }
}
