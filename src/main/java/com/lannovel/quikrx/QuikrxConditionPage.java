/*
 * Shows the condition grade of a product: an optional image from a URL, then a heading, heading
 * color and description chosen by the int extra named "productId". Values 1 to 4 each pick their
 * own heading string, background color and quoted condition term; any other value, including the
 * default 0 when the extra is missing, leaves both text views as the layout defines them. The
 * toolbar's up arrow works like the back button.
 */
package com.lannovel.quikrx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannovel.R;
import com.lannovel.android.network.NetworkImageView;
import textstyle.AddressTextSetter;

public class QuikrxConditionPage extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quikrx_condition_page);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitle(R.string.quikrx);
        // setSupportActionBar must be called before anything tries to retrieve the action bar
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("imageUrl");
        // Despite its key, this extra is read as the grade number 1 to 4 that drives the switch
        // below.
        int type = intent.getIntExtra("productId", 0);

        // A null or empty URL hides the image view instead of leaving an empty image.
        if (!TextUtils.isEmpty(imageUrl)) {
            NetworkImageView conditionPage  = (NetworkImageView) findViewById(R.id.gradename);
            conditionPage.setImageUrl(imageUrl);
        } else {
            findViewById(R.id.gradename).setVisibility(View.GONE);
        }

        TextView conditionDesHead = (TextView)findViewById(R.id.conditionDescriptionHeading);
        TextView conditionDesBody = (TextView)findViewById(R.id.conditionDescription);

        switch (type) {
            case 1 :
                conditionDesHead.setText(R.string.quikrx_perfect);
                conditionDesHead.setBackgroundColor(Color.parseColor("#AE0693"));

                // The description ends with an opening quote and the condition term, and the quote
                // character is passed to AddressTextSetter along with the text view.
                AddressTextSetter.appendHighlighted(new StringBuilder().append(getString(R.string.quikrx_description))
                        .append(" '").append(getString(R.string.like_new)), "'", conditionDesBody);
                break;

            case 2 :
                conditionDesHead.setText(R.string.quikrx_excellent);
                conditionDesHead.setBackgroundColor(Color.parseColor("#F19135"));

                AddressTextSetter.appendHighlighted(new StringBuilder().append(getString(R.string.quikrx_description))
                        .append(" '").append(getString(R.string.mint_condition)), "'", conditionDesBody);
                break;

            case 3 :
                conditionDesHead.setText(R.string.quikrx_very_good);
                conditionDesHead.setBackgroundColor(Color.parseColor("#10A99D"));

                AddressTextSetter.appendHighlighted(new StringBuilder().append(getString(R.string.quikrx_description))
                        .append(" '").append(getString(R.string.minor_damages)), "'", conditionDesBody);
                break;

            case 4 :
                conditionDesHead.setText(R.string.quikrx_good);
                conditionDesHead.setBackgroundColor(Color.parseColor("#04AB28"));

                AddressTextSetter.appendHighlighted(new StringBuilder().append(getString(R.string.quikrx_description))
                        .append(" '").append(getString(R.string.moderate_damages)), "'", conditionDesBody);
                break;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up acts as back, so the screen returns to whatever opened it instead of going to a
        // declared parent.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
