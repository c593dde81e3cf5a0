package com.lannovel.homes.models.topprojects;

import java.util.List;

/**
 * The top projects of a city ("data": a list of projects).
 */
public class TopProjects {

    private int statusCode;
    private List<Project> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<Project> getData() {
        return data;
    }
}
