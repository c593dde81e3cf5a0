package com.lannovel.homes.project.model;

import java.util.List;

/**
 * A page of the project search ("data": {"projects": [...], "total"}).
 */
public class Projects {

    private Integer statusCode;
    private Data data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Project> projects;
        private long total;

        public List<Project> getProjects() {
            return projects;
        }

        public long getTotal() {
            return total;
        }
    }
}
