/*
 * Turns the projects response into a result code for the attached ProjectsSearchAndBrowseFrag.
 * Code 0 covers a non-200 status or any network error, 1 means the data lists projects, and 2
 * means it lists none. When no fragment is set, both callbacks report nothing.
 */
package com.lannovel.homes.project;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.project.model.Projects;
import com.lannovel.utils.LogUtils;

public class ProjectsNetworkRequest implements Callback<Projects>
{
    public LannovelRequest request;
    public ProjectsSearchAndBrowseFrag fragment;

    static {
        LogUtils.buildTag("ProjectsNetworkRequest");
    }

    public interface CallBack {
    }

    public interface ResultCode {
    }

    @Override
    public final void onSuccess(Response<Projects> result) {
        Projects projects = result.body;
        // Returning here drops the response before its status or data is read.
        if (fragment == null)
        {
            return;
        }
        if (projects.getStatusCode().intValue() != 200) {
            if (fragment != null) {
                fragment.onProjectsResponse(0, null);
            }
        } else if (fragment != null) {
            // A 200 response with an empty project list reports 2 and still passes the body along.
            if (projects.getData().getProjects().size() > 0) {
                fragment.onProjectsResponse(1, projects);
            } else {
                fragment.onProjectsResponse(2, projects);
            }
        }
    }

    @Override
    public final void onError(NetworkException ex) {
        if (fragment != null) {
            fragment.onProjectsResponse(0, null);
        }
    }
}
