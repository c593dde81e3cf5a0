/*
 * Nested wrapper whose inner object holds a list of locality names as strings.
 */
package com.lannovel.homepage.helper.model;

import java.util.List;

public class LocalitiesResponse {
    public LocalitiesApplicationResponse LocalitiesApplicationResponse;

    public static class LocalitiesApplicationResponse {
        public List<String> LocalitiesApplication;
    }
}
