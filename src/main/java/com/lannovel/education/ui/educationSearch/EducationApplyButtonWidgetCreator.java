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
    // 4 is View.INVISIBLE, so the apply button keeps its layout space but is not seen.
    localView.setVisibility(4);
    return localView;
  }
}
