package com.lannovel.escrow.electronichomepage;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that hands a popular-products list its host. Nothing in the app starts it.
 */
public class ElectronicsPopularProductActivity extends AppCompatActivity {
}
