/*
 * Search click listener whose onActivityResult is empty, so results are ignored; the public
 * activity field is never set here.
 */
package com.lannovel.education.ui.educationSearch;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.searchv2.SearchItemClickListener;

public class EducationSearchItemClickListener
  implements SearchItemClickListener
{
  public AppCompatActivity activity;

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {}
}
