/*
 * Builds a delete-reasons screen from the launching intent. Each reason string becomes a radio
 * button in the RadioGroup. The screen is tracked with custom dimension 5, which is set according
 * to whether the screen was opened from a deep link. The submit button always gets a click
 * listener. When at least one reason is present, the subscribe checkbox takes the subAlert text if
 * one is given, is checked, and has its height set to 0.
 */
package com.lannovel.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;

import java.util.ArrayList;

public class DeleteReasonPage extends BaseActivity
{
    public String subAlert;
    public ArrayList<String> reasons;
    public ArrayList<RadioButton> reasonButtons;
    public RadioGroup reasonGroup;
    /**
     * Set to 0 for each reason while the buttons are built; nothing else in this class changes it.
     */
    public int selectedIndex;

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.screen_reasons_delete );

        reasons = getIntent().getStringArrayListExtra( "reasons" );
        subAlert = getIntent().getStringExtra( "subAlert" );
        getIntent().getStringExtra( "" );


        final Button submit = (Button) findViewById( R.id.btnNext );
        reasonButtons = new ArrayList<RadioButton>();
        final Intent intent = getIntent();
        // Dimension 5 is set to "myads" first and overwritten with "deeplink" only when the intent
        // flag is true, so one value stands when trackScreen runs.
        GATracker.setCustomDimension(5, "myads");

        final boolean isFromDeeplink = intent.getBooleanExtra("isFromDeeplink", false);
        if (isFromDeeplink) {
            GATracker.setCustomDimension(5, "deeplink");
        }
        GATracker.trackScreen(GATracker.CODE.DELETE_REASONS.toString());
        reasonGroup = (RadioGroup) findViewById( R.id.rgOption );
        if( reasons != null && reasons.size() > 0 )
        {
            for( String reason : reasons )
            {
                RadioButton reasonButton = new RadioButton( this);
                // The id is the reason's first position in the list. Distinct reasons get ids 0,
                // 1, 2 and so on in list order, but two equal strings would both get the first
                // one's id.
                reasonButton.setId( reasons.indexOf( reason ) );
                ViewGroup.MarginLayoutParams params = new RadioGroup.LayoutParams( this.getBaseContext(), null );
                // setMargins takes raw pixels, so the 14 above and below is not scaled by screen
                // density.
                params.setMargins( 0, 14, 0, 14 );
                reasonButton.setLayoutParams( params );
                reasonButton.setTextColor( Color.parseColor( "" ) );
                reasonButton.setTextSize( 16 );
                reasonButton.setText( reason );
                reasonButtons.add( reasonButton );

                selectedIndex = 0;
                ((RadioGroup) findViewById( R.id.rgOption )).addView( reasonButton );

                // A new listener is set on each pass and replaces the previous one, so only the
                // last instance remains on the group after the loop.
                reasonGroup.setOnCheckedChangeListener( new ReasonCheckListener( this) );
            }

            // This block runs only with a non-empty reason list. The checkbox is checked and given
            // zero height, so it takes no space but still reads as checked.
            if( subAlert != null )
            {
                ((CheckBox) findViewById( R.id.checkBoxSubscribe )).setText( subAlert );
            }

            ((CheckBox) findViewById( R.id.checkBoxSubscribe )).setChecked( true );
            ((CheckBox) findViewById( R.id.checkBoxSubscribe )).getLayoutParams().height = 0;
        }

        // Wired even when no reasons were given and the group is empty.
        submit.setOnClickListener( new SubmitClickListener( this) );
    }
}
