package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.blogs.Post;
import com.lannovel.utils.LogUtils;

import java.util.List;

/**
 * Loads the latest posts of the real-estate blog. The callback gets handleResponse(1, posts) or
 * (0, null).
 */
public class REBlogsModuleRequest implements Callback<REBlogsModuleRequest.Posts> {
    static {
        LogUtils.makeLogTag("REBlogsModuleRequest");
    }

    public static final String URL = "https://www.classifieds.example/blog/api/get_recent_posts/?count=3";

    public CallBack callBack;
    public LannovelRequest request;

    public REBlogsModuleRequest(CallBack callBack) {
        this.callBack = callBack;
    }

    public void fetch() {
        if (request != null) {
            request.cancel();
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = URL;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(Posts.class));
    }

    /**
     * Cancels the request and drops the callback.
     */
    public void dispose() {
        callBack = null;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onSuccess(Response response) {
        if (callBack == null) {
            return;
        }
        Posts posts = (Posts) response.body;
        if (posts != null && posts.posts != null) {
            callBack.handleResponse(1, posts.posts);
        } else {
            callBack.handleResponse(0, null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack != null) {
            callBack.handleResponse(0, null);
        }
    }

    /**
     * The blog's answer: its posts, newest first.
     */
    public static class Posts {
        public List<Post> posts;
    }

    public interface CallBack {
        void handleResponse(int resultCode, List posts);
    }
}
