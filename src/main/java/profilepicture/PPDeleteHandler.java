package profilepicture;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.userv2.account.MyAccount;
import com.lannovel.ui.widget.ProfileImageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * OK on "delete profile picture": the user's picture is cleared (an update of the user with an
 * empty "profilePic"); once done the page shows no picture, the host hears the empty URL and the
 * delete item leaves the menu.
 */
public class PPDeleteHandler implements DialogInterface.OnClickListener, Callback<String>
{
    public final ProfileImageFragment fragment;

    public PPDeleteHandler(ProfileImageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        AccountUtils.showProgressDialog(fragment.getActivity(), false, null);
        Map<String, String> body = new HashMap<>();
        body.put("userId", UserUtils.getUserId());
        body.put("profilePic", "");
        new LannovelRequest.Builder()
                .setUrl("https://api.classifieds.example/mqdp/v1/user")
                .appendBasicHeaders(true)
                .setTag(MyAccount.requestTag)
                .setMethod(Method.PUT)
                .setQDP(true)
                .setContentType("application/json")
                .setBody(body, new GsonRequestBodyConverter<Map<String, String>>())
                .build()
                .execute(this, new ToStringResponseBodyConverter());
    }

    @Override
    public void onSuccess(Response<String> response)
    {
        AccountUtils.dismissProgressDialog();
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || fragment.imageView == null)
        {
            return;
        }
        fragment.imageUrl = null;
        fragment.imageView.setImageBitmap(null);
        fragment.imageView.setVisibility(View.GONE);
        fragment.frameLayout.setVisibility(View.VISIBLE);
        fragment.changeListener.onProfilePictureChanged("");
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError(NetworkException exception)
    {
        AccountUtils.dismissProgressDialog();
        if (fragment.getActivity() != null)
        {
            Toast.makeText(fragment.getActivity(), R.string.error_network_problem, Toast.LENGTH_SHORT).show();
        }
    }
}
