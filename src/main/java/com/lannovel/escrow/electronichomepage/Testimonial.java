/*
 * Plain holder for one testimonial's name, city, title and body text.
 */
package com.lannovel.escrow.electronichomepage;

public class Testimonial {
    public String body;
    public String city;
    public String name;
    public String title;
}
