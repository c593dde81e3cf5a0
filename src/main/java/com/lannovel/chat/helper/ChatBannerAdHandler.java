/*
 * Serves as both the image callback and the click listener for the keyboard banner ad. A failed
 * image load hides the banner; a loaded one sets it VISIBLE and only then attaches this handler as
 * its click listener, so a banner without an image never reacts to taps. A click opens url in
 * WebViewActivity, so context and url should be set before the image finishes loading.
 */
package com.lannovel.chat.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.chat.view.KeyBoardBannerAd;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.ui.widget.LannovelImageView;

public class ChatBannerAdHandler implements LannovelImageView.ImageCallback, View.OnClickListener {

    public KeyBoardBannerAd adView;
    public ChatHeadServiceNew context;
    public String url;

    @Override
    public final void onImageFailed() {
        adView.setVisibility(View.GONE);
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, LannovelImageView lannovelImageView) {
        adView.setCurrentState(KeyBoardBannerAd.ChatKeyBoardBannerAdState.VISIBLE);
        adView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // A null or empty url makes the click do nothing; otherwise the url is passed under "URL".
        if (!TextUtils.isEmpty(url)) {
            Context context = this.context;
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            int flags = WebViewActivity.FLAG_NONE;
            intent.putExtra("URL", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
