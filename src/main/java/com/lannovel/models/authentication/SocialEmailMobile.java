package com.lannovel.models.authentication;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one list of strings under the key message, empty by default.
 */
public class SocialEmailMobile {
    public List<String> message = new ArrayList<>();
}
