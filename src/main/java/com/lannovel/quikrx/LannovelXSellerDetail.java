/*
 * Screen listing every seller offering one product, with a cart shortcut in a custom action bar.
 * onCreate reads the product and cart options from the intent extras, takes the seller list that
 * LannovelXDescriptionSection holds, and finishes at once if that list is null. It then sets a
 * store-count label and hands every value to a LannovelXSellerAdapter, which sends the add-to-cart
 * requests. onResume refreshes the cart badge from the stored count each time the screen returns
 * to the front.
 */
package com.lannovel.quikrx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrx.models.SellerInfoModel;
import com.lannovel.quikrx.vapv2.LannovelXDescriptionSection;
import textstyle.AddressTextSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LannovelXSellerDetail extends BaseActivity implements View.OnClickListener {
    public ImageView cartIconView;
    public TextView cartTitleView;
    public TextView cartCountView;
    public String preferredSellerId;
    public ArrayList sellers;
    public ListView sellerListView;
    public int productCartType;
    public String productId,modelProductId,cartType,productName;
    public Boolean isInsuranceSelected,isSellerPresent;
    public int selectedOption;
    public Double actualPrice;
    public String productDiscount;
    public String selectedPin;
    public RelativeLayout cartLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.quikrx_seller_detail);

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar is used without a null check, so the theme must supply an action bar
        // or this line throws.
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the action bar places it through setCustomView.
        View view = inflater.inflate(R.layout.quikrx_home_custom_action_bar, null);

        supportActionBar.setCustomView(view);
        supportActionBar.setDisplayShowCustomEnabled(true);

        cartLayout = view.findViewById(R.id.myCart);

        cartTitleView = view.findViewById(R.id.my_cart);
        cartIconView = view.findViewById(R.id.cart_icon);
        cartCountView = view.findViewById(R.id.product_count);


        cartTitleView.setTextColor(Color.parseColor("#FFFFFF"));
        cartTitleView.setText(R.string.quikrx_my_cart);
        cartLayout.setOnClickListener(this);

        supportActionBar.show();

        // With no extras every field keeps its Java default, so the Boolean fields and actualPrice
        // stay null and the adapter later unboxes them. Missing keys inside a present bundle give
        // false, 0 or 0.0 instead.
        Bundle extras = getIntent().getExtras();
        if (extras!=null) {
            preferredSellerId = extras.getString("preferred_seller_id");
            productCartType = extras.getInt("productCartType");
            productId = extras.getString("productId");
            cartType = extras.getString("cartType");
            selectedOption = extras.getInt("selectedOption");
            isInsuranceSelected = extras.getBoolean("isInsuranceSelected");
            productDiscount = extras.getString("productDiscount");
            modelProductId = extras.getString("modelProductId");
            isSellerPresent = extras.getBoolean("isSellerPresent");
            productName = extras.getString("product_name");
            selectedPin = extras.getString("selected_pin");
            actualPrice = extras.getDouble("actualPrice");
        }

        // This is the same list object as LannovelXDescriptionSection.sellerInfoModels, so remove(0)
        // changes that shared list too. The preferred seller is dropped from the top only when at
        // least one other seller remains. A null preferredSellerId never matches.
        sellers = LannovelXDescriptionSection.sellerInfoModels;
        // The list is gone when the process was restored from the background: back to the product.
        if (sellers == null) {
            finish();
            return;
        }
        if (sellers != null && sellers.size() > 1 && ((SellerInfoModel) sellers.get(0)).getSellerId().equalsIgnoreCase(preferredSellerId)) {
            sellers.remove(0);
        }

        TextView productNameView = findViewById(R.id.product_name);
        productNameView.setText(productName);

        String selectedPinCode = selectedPin;

        // Shows the seller count with a plural store string for more than one seller and a
        // singular one otherwise, and passes the selected pin code to AddressTextSetter as the
        // text to highlight.
        if (sellers.size() > 1) {
            TextView pincodeLabel = findViewById(R.id.pin_code_label);
            AddressTextSetter.appendHighlighted(new StringBuilder().append(sellers.size())
                    .append(getResources().getString(R.string.quikrx_store_count)), selectedPinCode, pincodeLabel);
        } else {
            TextView pincodeLabel = findViewById(R.id.pin_code_label);
            AddressTextSetter.appendHighlighted(new StringBuilder().append(sellers.size())
                    .append(getResources().getString(R.string.quikrx_store)), selectedPinCode, pincodeLabel);
        }

        sellerListView = findViewById(R.id.custom_list_link);

        // Every adapter field is assigned before setAdapter below, because getView reads them
        // directly with no defaults.
        LannovelXSellerAdapter adapter = new LannovelXSellerAdapter();
        adapter.detailActivity = this;
        adapter.isCertifiedSelected = adapter.isNewSelected = false;
        adapter.sellers = sellers;
        adapter.productCartType = productCartType;
        adapter.productId = productId;
        adapter.modelProductId = modelProductId;
        adapter.cartType = cartType;
        adapter.isInsuranceSelected = isInsuranceSelected;
        adapter.selectedOption = selectedOption;
        adapter.productDiscount = productDiscount;
        adapter.isSellerPresent = isSellerPresent;
        adapter.actualPrice = actualPrice;

        new Constants();
        // Sets LannovelXSingleton.appContext, which the increment methods need before their first
        // use.
        LannovelXSingleton.getInstance(this);

        // DecimalFormat applies only the last grouping interval, so this pattern groups by three,
        // giving 1,234,567, and shows no fraction digits.
        adapter.priceFormat = new DecimalFormat("##,##,##,###");
        adapter.gaCategory = "quikrx";

        sellerListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so the badge reflects items added on this screen or elsewhere; a
        // stored value that is not an integer throws NumberFormatException.
        String productCount = KeyValue.getString(this, "quikrx_product_cart_count", "0");
        // A count of zero hides the badge instead of showing "0".
        if (Integer.parseInt(productCount) != 0) {
            cartCountView.setVisibility(View.VISIBLE);
            cartCountView.setText(KeyValue.getString(this, "quikrx_product_cart_count", "0"));
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.myCart) {
            // The cart screen opens only when online, and its cartSource extra tells it which
            // screen opened it.
            if (Utils.isNetworkAvailable(this)) {
                Intent intent = new Intent(this, LannovelXMyCartActivity.class);
                intent.putExtra("cartSource", "VAP_screen");
                startActivity(intent);
            } else {
                LannovelXHelper helper = LannovelXHelper.getInstance();
                String message = getString(R.string.no_internet);
                helper.getClass();
                LannovelXHelper.showToast(message);
            }
        }
    }
}
