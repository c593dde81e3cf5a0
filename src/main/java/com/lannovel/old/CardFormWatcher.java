package com.lannovel.old;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.utils.ApiRepo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

/**
 * The job's application form: the attributes of the job's subcategory arrive as XML; they are
 * kept on the apply screen and its first step is told to show them.
 */
public class CardFormWatcher implements Callback<String> {

    private final ApplyCandidateProfile activity;
    private final ApplyCandidateProfile.IAttributesLoad step;

    public CardFormWatcher(ApplyCandidateProfile activity, ApplyCandidateProfile.IAttributesLoad step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(response.body));
            activity.attributeList = ApiRepo.getAllAttributes(parser, false);
        } catch (Exception e) {
            onError(null);
            return;
        }
        step.onAttributesLoaded();
    }

    @Override
    public void onError(NetworkException exception) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
        }
    }
}
