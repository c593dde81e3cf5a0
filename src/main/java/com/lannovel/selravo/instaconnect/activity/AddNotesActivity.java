/*
 * Lets the user write or edit a note about one provider from a search and save it to the server.
 * onCreate reads the search id, provider and any existing note from the launch extras, shows the
 * provider's name and fills the edit box. The done menu item sends the trimmed note as a POST
 * while a progress dialog is on screen, and hands the reply to AddNoteListener. The running
 * request is kept in a field so onDestroy can cancel it.
 */
package com.lannovel.selravo.instaconnect.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.GeneralInstaResponse;
import com.lannovel.selravo.instaconnect.models.SmeProvider;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import com.lannovel.utils.LogUtils;

import callbacks.AddNoteListener;
import common.ViewInflater;
import textutils.AddressTextSetter;

public class AddNotesActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView nameView;
    public EditText notesEditText;
    public String notes;
    public LannovelRequest request;
    public long searchId;
    public SmeProvider smeProvider;
    public final String TAG = LogUtils.makeLogTag("AddNotesActivity");


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_add_note_layout);
        this.toolbar = (Toolbar) findViewById(R.id.actionbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.toolbar.setNavigationOnClickListener(new BackClickListener(this, 9));
        if (getIntent().getExtras() != null) {
            this.searchId = getIntent().getExtras().getLong("searchId");
            this.smeProvider = (SmeProvider) getIntent().getExtras().getParcelable("smeProvider");
            // An absent note becomes an empty string, so the cursor placement below has a length
            // to work with.
            this.notes = getIntent().getExtras().getString("notes", "");
        }
        this.nameView = (TextView) findViewById(R.id.name_text);
        this.notesEditText = (EditText) findViewById(R.id.notes_valuefield);
        // Picks the label: no owner name shows the without_name string, an owner with no company
        // shows the owner alone, and both are joined with a comma, e.g. owner A and company B give
        // "A, B".
        if (this.smeProvider.ownerName == null || this.smeProvider.ownerName.isEmpty()) {
            this.nameView.setText(getString(R.string.without_name));
        } else if (this.smeProvider.companyName == null || this.smeProvider.companyName.isEmpty()) {
            this.nameView.setText(this.smeProvider.ownerName);
        } else {
            AddressTextSetter.appendAndSetText(new StringBuilder().append(this.smeProvider.ownerName).append(", "), this.smeProvider.companyName, this.nameView);
        }
        this.notesEditText.setText(this.notes);
        // Places the cursor after the last character, so editing continues at the end of the
        // existing note.
        this.notesEditText.setSelection(this.notes.length(), this.notes.length());
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lannovel_services_add_notes_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than done is left to the base class.
        if (item.getItemId() != R.id.menu_done) {
            return super.onOptionsItemSelected(item);
        }
        this.notes = CommonHelpers.trimmedText(this.notesEditText);
        // A note that is empty after trimming is not sent; the user sees a toast and no request
        // starts.
        if (this.notes.length() <= 0) {
            ToastSingleton.getInstance().showMessage(getString(R.string.no_notes));
            return false;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Neither back nor a touch outside dismisses the dialog, so it stays up while the request
        // runs; it is handed to AddNoteListener along with this activity.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.wait));
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        // Both ids go in as string properties built with ViewInflater.appendToString, next to the
        // note text.
        jsonObject.addProperty("searchId", ViewInflater.appendToString(new StringBuilder(), this.searchId, ""));
        jsonObject.addProperty("smeId", ViewInflater.appendToString(new StringBuilder(), this.smeProvider.smeId, ""));
        jsonObject.addProperty("noteText", this.notes);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example/services/v1/instaConnect/addNote";
        builder.requestBuilder.contentType = "application/json";
        builder.addHeaders(APIHelper.getHeaders());
        builder.authorized = true;
        builder.secure = true;
        builder.requestBuilder.setBody(jsonObject, new GsonRequestBodyConverter());
        this.request = new LannovelRequest(builder);
        // The reply is parsed into GeneralInstaResponse and delivered to AddNoteListener.
        this.request.execute(new AddNoteListener(this, progressDialog), new GsonResponseBodyConverter(GeneralInstaResponse.class));
        return true;
    }


    @Override
    public final void onDestroy() {
        // Cancels the add-note request if one was started; request is still null when done was
        // never pressed or the note was empty.
        if (this.request != null) {
            this.request.cancel();
        }
        super.onDestroy();
    }
}
