/*
 * Wraps an edited user under data with a success flag; User adds nothing to the UserProfile.Data
 * fields it inherits.
 */
package com.lannovel.grabhouse.models;

import java.io.Serializable;

@SuppressWarnings("unused")
public class QmrEditUserResponse
{

    public Data data;

    public Boolean success;

    public class Data implements Serializable {

        public User user;
    }

    @SuppressWarnings("CanBeFinal")
    public class User extends UserProfile.Data implements Serializable {
    }
}
