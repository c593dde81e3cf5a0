/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.lannovel.education.adapters;

public class EducationSearchRecyclerAdapter
{
}
