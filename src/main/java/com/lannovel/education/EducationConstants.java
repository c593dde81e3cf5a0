/*
 * Groups five empty nested interfaces and holds three public static source strings that any code
 * in the process can read or overwrite.
 */
package com.lannovel.education;

public class EducationConstants
{
    public interface Page
    {
    }

    public interface Action
    {
    }

    public interface Usage
    {
    }

    public interface NavigateTo
    {
    }

    public interface GlfActions
    {
    }

    public static String sourcePage = "";
    public static String sourceAction = "";
    public static String sourceUsage = "";
}
