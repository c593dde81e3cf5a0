package com.lannovel.userv2.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit profile, opened from My Account's menu or straight from app settings ("from" =
 * "app_setting"). The name can be changed, and the mobile number is changed through OTP
 * verification (AccountUtils.startAddMobileVerification, result with request code 1). Both changes
 * revoke the verification, so each is confirmed first (AccountUtils.showConfirmationDialog, codes
 * 0 and 1). While the typed name differs from the stored one, MyAccount.editProfileFragment points
 * here and Back asks whether to discard it (showDiscardDialog).
 */
public class EditProfileFragment extends Fragment implements View.OnClickListener, TextWatcher {

    public EditText nameInput;
    public TextView mobileView;
    public String savedName;
    public String mobile;

    /**
     * A name is letters (any script), spaces, dots and apostrophes, with at least one letter, e.g.
     * "A. K. D'Souza"; "", "  " and "R2D2" are not names.
     */
    public static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name) && name.matches("[\\p{L} .']+") && name.matches(".*\\p{L}.*");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        nameInput = view.findViewById(R.id.edit_profile_name);
        mobileView = view.findViewById(R.id.edit_profile_mobile);
        savedName = UserUtils.getUserName();
        nameInput.setText(savedName);
        nameInput.addTextChangedListener(this);
        List<String> mobiles = new ArrayList<>(UserUtils.getVerifiedMobiles());
        mobiles.addAll(UserUtils.getUnverifiedMobiles());
        mobile = mobiles.isEmpty() ? null : mobiles.get(0);
        mobileView.setText(mobile);
        view.findViewById(R.id.edit_profile_change_mobile).setOnClickListener(this);
        view.findViewById(R.id.edit_profile_save).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar((Toolbar) getView().findViewById(R.id.toolbar));
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.account_menu_edit_profile);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.edit_profile_change_mobile) {
            AccountUtils.showConfirmationDialog(1, this, null, mobile);
        } else if (id == R.id.edit_profile_save) {
            String name = nameInput.getText().toString().trim();
            if (!isValidName(name)) {
                nameInput.setError(getString(R.string.invalidname));
            } else if (name.equals(savedName)) {
                leave();
            } else {
                AccountUtils.showConfirmationDialog(0, this, new NameUpdateCallback(this, name), name);
            }
        }
    }

    /** Sends the new name for the logged-in user; the callback hears the answer. */
    public void updateName(String name, Callback<String> callback) {
        AccountUtils.showProgressDialog(getActivity(), false, null);
        Map<String, String> body = new HashMap<>();
        body.put("userId", UserUtils.getUserId());
        body.put("name", name);
        new LannovelRequest.Builder()
                .setUrl("https://api.classifieds.example/mqdp/v1/user")
                .appendBasicHeaders(true)
                .setTag(MyAccount.requestTag)
                .setMethod(Method.PUT)
                .setQDP(true)
                .setContentType("application/json")
                .setBody(body, new GsonRequestBodyConverter<Map<String, String>>())
                .build()
                .execute(callback, new ToStringResponseBodyConverter());
    }

    /** Request code 1: the OTP verification of the changed mobile number. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null && "success".equals(data.getStringExtra("verification_result"))) {
            String newMobile = data.getStringExtra("mobile");
            AccountUtils.updateVerifiedContacts(mobile, newMobile, true);
            mobile = newMobile;
            mobileView.setText(newMobile);
            Toast.makeText(getActivity(), getString(R.string.mobile_verified), Toast.LENGTH_SHORT).show();
        }
    }

    public void showDiscardDialog() {
        DialogRepo.showAlert(getActivity(), null, getString(R.string.edit_profile_discard),
                getString(R.string.jobs_dialog_discard), getString(R.string.cancel),
                (dialog, which) -> leave(), (dialog, which) -> dialog.dismiss());
    }

    /** Back to the account screen, or out of the activity when opened from app settings. */
    public void leave() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof MyAccount) {
            ((MyAccount) activity).editProfileFragment = null;
        }
        Bundle arguments = getArguments();
        if (arguments != null && "app_setting".equals(arguments.getString("from"))) {
            activity.finish();
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (getActivity() instanceof MyAccount) {
            boolean changed = !s.toString().trim().equals(savedName);
            ((MyAccount) getActivity()).editProfileFragment = changed ? this : null;
        }
    }

    /** The answer to the name update: the name is kept and the screen closes, or the error is shown. */
    public static class NameUpdateCallback implements Callback<String> {
        public final EditProfileFragment fragment;
        public final String name;

        public NameUpdateCallback(EditProfileFragment fragment, String name) {
            this.fragment = fragment;
            this.name = name;
        }

        @Override
        public void onSuccess(Response<String> response) {
            AccountUtils.dismissProgressDialog();
            SharedPreferenceManager.putString(LannovelApplication.context, "user_preferences", "uname", name);
            fragment.savedName = name;
            fragment.leave();
        }

        @Override
        public void onError(NetworkException e) {
            AccountUtils.dismissProgressDialog();
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.special_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
