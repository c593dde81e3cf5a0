package com.lannovel.escrow;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;

/**
 * The promotion of doorstep (escrow) buying, opened from its deep link: what it offers, a way to
 * its terms, and a way to the phones sold with it.
 */
public class EscrowPromotionPage extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escrow_promotion_page);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.escrow_promotion_title);
        }
        GATracker.trackScreen("escrow_promotion");
        findViewById(R.id.escrow_promotion_terms).setOnClickListener(v ->
                startActivity(new Intent(this, PromotionTerms.class)));
        findViewById(R.id.escrow_promotion_shop).setOnClickListener(v ->
        {
            GATracker.trackEvent("lannovel", "lannovel_escrow_promotion", "_shop_click");
            EscrowHelper.openSubcategoryBrowse(149L, "_escrow_promotion", this);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
