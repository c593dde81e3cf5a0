package com.lannovel.models.authentication;

/**
 * Wrapper whose one field name equals its JSON key, GetPaidUserResponse.
 */
public class PaidUserModel {
    public PaidUserResponse GetPaidUserResponse;

}
