package com.lannovel.models.authentication;

import java.util.ArrayList;

/**
 * Metadata plus a list of strings under PaidForMetaCat, empty by default.
 */
public class PaidUserResponse {

    public MetaData MetaData;

    public ArrayList<String> PaidForMetaCat = new ArrayList<>();

}
