/*
 * Activity that only shows the pop_up_terms layout, with no logic beyond setting the content view.
 */
package com.lannovel.escrow;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;

public class PromotionTerms extends AppCompatActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_up_terms);
    }
}
