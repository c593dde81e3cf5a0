/*
 * Shows one saved alert. onCreate sets the header, requestAlert fetches the alert named by the
 * mAlertId extra through viewMobileAlert, ApiRepo.getMobileAlert parses the reply, and
 * displayAlert, run on uiThread, renders its fields as HTML. Request errors go to
 * triggerErrorText.
 */
package com.lannovel.old;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.lannovel.R;
import com.lannovel.old.models.ViewAlertModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.Handlers;

import org.xmlpull.v1.XmlPullParser;

public class ViewAlertActivity extends BaseActivity {

    TextViewCustom title;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.view_alert);

        // The header reuses the my_account view, made visible and retitled with the alerts string.
        title = (TextViewCustom) findViewById(R.id.my_account);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.alerts);

        requestAlert();
    }

    private void requestAlert() {
        Bundle bundle = new Bundle();
        // A missing mAlertId extra sends 0 as the alert id.
        bundle.putString("alertid", String.valueOf(getIntent()
                .getLongExtra("mAlertId", 0)));
        bundle.putString("method", "viewMobileAlert");
        AsyncRequest.doRequest("http://api.classifieds.example/api?", "GET", bundle,
                new Handlers.ResponseHandler() {

                    @Override
                    public void onError(Exception e) {
                        triggerErrorText(e);
                    }

                    @Override
                    public void onComplete(XmlPullParser xpp) {
                        // Parsing runs in the callback; only the display step, which touches
                        // views, is posted to uiThread.
                        final ViewAlertModel alert = ApiRepo.getMobileAlert(xpp);
                        uiThread.post(new Runnable() {

                            @Override
                            public void run() {
                                displayAlert(alert);
                            }
                        });
                    }
                });
    }

    public void displayAlert(ViewAlertModel alert) {
        // Fields are filled only for status 1; any other status leaves the title and content
        // untouched.
        if (alert.status == 1) {

            ((TextViewCustom) findViewById(R.id.title)).setText(alert.string);

            StringBuilder alertDetails = new StringBuilder();
            // Each field is a label and a bold value followed by two HTML breaks; the trailing
            // newline does not render as HTML.
            alertDetails.append("ID: <b>").append(alert.alertId)
                    .append("</b><br/><br/>\n");
            alertDetails.append("Create date: <b>").append(alert.createdDisplay)
                    .append("</b><br/><br/>\n");
            alertDetails.append("City: <b>").append(alert.city)
                    .append("</b><br/><br/>\n");
            alertDetails.append("Locality: <b>").append(alert.locform1)
                    .append("</b><br/><br/>\n");
            alertDetails.append("Category: <b>").append(alert.cat)
                    .append("</b><br/><br/>\n");
            alertDetails.append("Subcategory: <b>").append(alert.subcat)
                    .append("</b><br/><br/>\n");

            // Attributes come as "name::value" pairs separated by ';'
            String[] attr1 = alert.atrsform1.split(";");
            for (String s : attr1) {
                // Example: "Rooms::2;Area::900" yields "Rooms: 2" and "Area: 900". A piece without
                // exactly one "::", such as an empty entry, "a::" or "a::b::c", is skipped.
                String[] val = s.split("::");
                if (val.length == 2)
                    alertDetails.append(val[0]).append(": <b>").append(val[1])
                            .append("</b><br/><br/>\n");

            }

            ((TextViewCustom) findViewById(R.id.content)).setText(Html
                    .fromHtml(alertDetails.toString()));
        }
        // Runs for every status, so an alert whose status is not 1 still swaps the loading view
        // for the list view.
        findViewById(R.id.loading).setVisibility(View.GONE);
        findViewById(R.id.thelist).setVisibility(View.VISIBLE);
    }
}
