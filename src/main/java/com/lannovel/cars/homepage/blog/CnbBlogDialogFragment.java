package com.lannovel.cars.homepage.blog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lannovel.R;

/**
 * A cars blog in a dialog: its title and source ("blogTitle", "blogSubTitle") over the blog page
 * ("blogUrl").
 */
public class CnbBlogDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cnb_web_dialog, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("blogTitle"));
        ((TextView) view.findViewById(R.id.subtitle)).setText(args.getString("blogSubTitle"));
        String url = args.getString("blogUrl");
        if (url != null) {
            ((WebView) view.findViewById(R.id.webview)).loadUrl(url);
        }
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
