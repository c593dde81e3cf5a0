/*
 * Shows one category's products in a two-group expandable list, "Popular" and "Others", chosen
 * through intent extras. The "category_type" extra selects the electronics DataProvider when it
 * equals "electronics"; any other value, or a missing one, selects the lifestyle DataProvider. The
 * "index" extra picks a category row, and one column of that row gives the index of its product
 * group. The first four products go to Popular and the rest to Others, and both groups are fed
 * into a NormalSearchAdapter with a listener that matches the branch. The search clear button,
 * search button and text watcher are wired up afterwards.
 */
package com.lannovel.escrow.electronichomepage;

import watchers.AuctionPriceWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannovel.LannovelApplication;
import com.lannovel.R;

import java.util.ArrayList;

public class ElectronicsAllCategoryActivity extends AppCompatActivity
{
    public TextView titleView;
    public ExpandableListView categoryList;
    public EditText searchInput;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pos_all_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        categoryList = (ExpandableListView) findViewById(R.id.lst_category);
        searchInput=((EditText) findViewById(R.id.search_input));
        titleView = (TextView) findViewById(R.id.title_text);
        // Assumes the intent has extras; the "title" extra fills the toolbar title.
        titleView.setText(getIntent().getExtras().getString("title"));
        if (categoryList != null)
        {
            NormalSearchAdapter adapter;
            // The "" default sends a missing type to the lifestyle branch.
            if(getIntent().getExtras().getString("category_type","").equals("electronics"))
            {
                // getInt returns 0 if "index" is absent, so the first category row is used.
                int index = getIntent().getExtras().getInt("index");
                ArrayList categories = new ArrayList();
                ProductCategory productCategory = new ProductCategory();
                productCategory.categoryName = "Popular";
                // In electronics rows, column 1 is the icon and column 3 the product group index.
                // In lifestyle rows, these are columns 0 and 2.
                productCategory.iconUrl = DataProvider.categories[index][1];
                productCategory.subCategories = new ArrayList();
                // Parsed with parseInt, so a non-numeric entry throws NumberFormatException.
                int count = Integer.parseInt(DataProvider.categories[index][3]);
                // The first four products are listed as popular, the rest under "Others"
                for (int i = 0; i < DataProvider.products[count].length && i < 4; i++)
                {
                    Product obj = new Product(0);
                    // Column 0 holds a string resource id as text and is resolved through the
                    // application context. Columns 1 to 3 are the keyword, the subcategory id
                    // parsed as a long, and the value.
                    obj.name = LannovelApplication.context.getString(Integer.valueOf(DataProvider.products[count][i][0]));
                    obj.keyword = DataProvider.products[count][i][1];
                    obj.subCategoryId = Long.parseLong(DataProvider.products[count][i][2]);
                    obj.value = DataProvider.products[count][i][3];
                    obj.groupIndex = count;
                    // position is the index within the whole product group, so items in Others
                    // start at 4.
                    obj.position = i;
                    productCategory.subCategories.add(obj);
                }
                categories.add(productCategory);
                productCategory = new ProductCategory();
                productCategory.categoryName = "Others";
                productCategory.iconUrl = DataProvider.categories[index][1];
                productCategory.subCategories = new ArrayList();
                // Starts where the Popular loop stopped, so each product appears in exactly one
                // group.
                for (int i = 4; i < DataProvider.products[count].length; i++)
                {
                    Product obj = new Product(0);
                    obj.name = LannovelApplication.context.getString(Integer.valueOf(DataProvider.products[count][i][0]));
                    obj.keyword = DataProvider.products[count][i][1];
                    obj.subCategoryId = Long.parseLong(DataProvider.products[count][i][2]);
                    obj.value = DataProvider.products[count][i][3];
                    obj.groupIndex = count;
                    obj.position = i;
                    productCategory.subCategories.add(obj);
                }
                categories.add(productCategory);
                adapter = new NormalSearchAdapter(categories,new ElectronicsProductListener(this),false);
            }
            else
            {
                int index = getIntent().getExtras().getInt("index");
                ArrayList categories = new ArrayList();
                ProductCategory productCategory = new ProductCategory();
                productCategory.categoryName = "Popular";
                productCategory.iconUrl = com.lannovel.escrow.lifestyle_homepage.DataProvider.categories[index][0];
                productCategory.subCategories = new ArrayList();
                int count = Integer.parseInt(com.lannovel.escrow.lifestyle_homepage.DataProvider.categories[index][2]);
                for (int i = 0; i < com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count].length && i < 4; i++)
                {
                    Product obj = new Product(0);
                    // Lifestyle products use column 0 as plain text for both name and keyword,
                    // column 1 as the id and column 2 as the value.
                    obj.name = com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count][i][0];
                    obj.keyword = com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count][i][0];
                    obj.subCategoryId = Long.parseLong(com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count][i][1]);
                    obj.value = com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count][i][2];
                    obj.groupIndex = count;
                    obj.position = i;
                    productCategory.subCategories.add(obj);
                }
                categories.add(productCategory);
                productCategory = new ProductCategory();
                productCategory.categoryName = "Others";
                productCategory.iconUrl = com.lannovel.escrow.lifestyle_homepage.DataProvider.categories[index][0];
                productCategory.subCategories = new ArrayList();
                for (int i = 4; i < com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count].length; i++)
                {
                    Product obj = new Product(0);
                    obj.name = com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count][i][0];
                    obj.keyword = com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count][i][0];
                    obj.subCategoryId = Long.parseLong(com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count][i][1]);
                    obj.value = com.lannovel.escrow.lifestyle_homepage.DataProvider.products[count][i][2];
                    obj.groupIndex = count;
                    obj.position = i;
                    productCategory.subCategories.add(obj);
                }
                categories.add(productCategory);
                // The same adapter type is used with the lifestyle listener and the same false
                // flag.
                adapter = new NormalSearchAdapter(categories,new LifestyleProductListener(this),false);
            }
            categoryList.setAdapter(adapter);
            View clear = findViewById(R.id.search_clear);
            View search = findViewById(R.id.search_button);
            // The search button and text watcher are attached only when the clear view exists.
            // Clear and search get listeners built with 0 and 1 respectively.
            if (clear != null) {
                clear.setOnClickListener(new SearchActionListener(this, 0));
                if (search != null) {
                    search.setOnClickListener(new SearchActionListener(this, 1));
                }
                if(searchInput != null){
                    searchInput.addTextChangedListener(new AuctionPriceWatcher(this,7));
                }
            }
        }
    }

}
