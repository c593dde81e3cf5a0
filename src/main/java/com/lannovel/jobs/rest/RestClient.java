/*
 * Declares an empty class with no fields, no methods and only the default constructor.
 */
package com.lannovel.jobs.rest;

public class RestClient
{
}
