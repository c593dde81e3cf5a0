package com.lannovel.userv2.account.model;

/**
 * A badge of the user's profile in the get-user and public-profile replies (the list "badges").
 * The app reads none of its fields.
 */
public class ProfileBadges {
}
