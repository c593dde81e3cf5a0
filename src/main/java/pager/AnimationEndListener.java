package pager;

/**
 * One page of the personalized home page: its tab title and the URL of its layout components.
 */
public class AnimationEndListener {
    public final String title;
    public final String url;

    public AnimationEndListener(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
