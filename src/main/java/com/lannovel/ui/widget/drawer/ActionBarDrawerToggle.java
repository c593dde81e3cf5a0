package com.lannovel.ui.widget.drawer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Ties a screen's navigation drawer to the home button of its action bar: the home button opens
 * and closes the drawer ({@link #toggle()}), and the toggle drawable follows the drawer's slide.
 * A screen whose layout has no drawer gets a toggle that does nothing.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** Told when the drawer has opened (the screen tracks the menu launch). */
    public interface DrawerOpenListener {
        void onDrawerOpened();
    }

    public final AppCompatActivity activity;
    public final DrawerLayout drawerLayout;
    public final BaseToggleDrawable drawable;
    public DrawerOpenListener openListener;

    public ActionBarDrawerToggle(AppCompatActivity activity, DrawerLayout drawerLayout, BaseToggleDrawable drawable) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawable = drawable;
    }

    /** Puts the toggle drawable on the action bar, at the drawer's current state. */
    public void syncState() {
        if (drawerLayout == null) {
            return;
        }
        drawable.setPosition(drawerLayout.isDrawerOpen(GravityCompat.START) ? 1f : 0f);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }

    /** Opens the drawer when it is closed, closes it when it is open. */
    public void toggle() {
        if (drawerLayout == null) {
            return;
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        drawable.setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        drawable.setPosition(1f);
        if (openListener != null) {
            openListener.onDrawerOpened();
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        drawable.setPosition(0f);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
