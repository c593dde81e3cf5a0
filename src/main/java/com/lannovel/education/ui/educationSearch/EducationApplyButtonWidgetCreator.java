/*
 * Builds the filter apply button through the base creator and returns it with visibility
 * INVISIBLE. Callers get the same view the base makes, only hidden.
 */
package com.lannovel.education.ui.educationSearch;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv2.base.ApplyButtonWidgetCreator;

public class EducationApplyButtonWidgetCreator
  extends ApplyButtonWidgetCreator
{
  @Override
  public final View createView(LinearLayout paramLinearLayout, AppCompatActivity paramAppCompatActivity)
  {
    View localView = super.createView(paramLinearLayout, paramAppCompatActivity);
    // The apply button keeps its layout space but is not seen.
    localView.setVisibility(View.INVISIBLE);
    return localView;
  }
}
