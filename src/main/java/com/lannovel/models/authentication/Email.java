/*
 * Holds verified and unverified email strings, both starting as empty lists.
 */
package com.lannovel.models.authentication;

import java.util.ArrayList;
import java.util.List;

public class Email{
    public List<String> verified = new ArrayList<>();
    public List<String> unVerified = new ArrayList<>();
}
