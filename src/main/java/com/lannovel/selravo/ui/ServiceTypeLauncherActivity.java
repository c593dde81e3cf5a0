package com.lannovel.selravo.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.activity.search.SearchInputActivity;
import com.lannovel.selravo.model.ServiceTypeModel;

/**
 * Starts the search of a service type picked in search ("model", with the sub-category
 * "subcatid"/"subcat"): an InstaConnect search for an InstaConnect service, a connect search
 * otherwise, with the service's preselected attributes.
 */
public class ServiceTypeLauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceTypeModel model = getIntent().getParcelableExtra("model");
        if (model != null) {
            Intent search = new Intent(this, SearchInputActivity.class);
            search.putExtra("subCategoryId", getIntent().getLongExtra("subcatid", -1));
            search.putExtra("subCategoryName", getIntent().getStringExtra("subcat"));
            search.putExtra("serviceId", model.getBableCatId());
            search.putExtra("serviceName", model.getLinkName());
            search.putExtra("service_metatype", model.isInstaConnect()
                    ? ServicesHelper.ServiceMetaType.INSTACONNECT_NOW.getType()
                    : ServicesHelper.ServiceMetaType.CONNECT_NOW.getType());
            search.putStringArrayListExtra("preselected_attributes", model.getAttributeList());
            startActivity(search);
        }
        finish();
    }
}
