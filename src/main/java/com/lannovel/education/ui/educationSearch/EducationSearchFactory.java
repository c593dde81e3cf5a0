/*
 * Adds nothing to the base: it passes the activity to BaseSearchFactory and inherits all of its
 * behaviour.
 */
package com.lannovel.education.ui.educationSearch;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.searchv2.Base.BaseSearchFactory;

public class EducationSearchFactory
  extends BaseSearchFactory
{
  public EducationSearchFactory(AppCompatActivity paramAppCompatActivity)
  {
    super(paramAppCompatActivity);
  }
}
