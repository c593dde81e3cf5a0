package runnables;

import com.lannovel.authentication.FBAuthenticationProvider;

/**
 * Jobs run once an earlier step is done, one kind per host.
 * kind 4: once a study-abroad institute's rankings are laid out, rankings longer than their line cap
 * open fully (and close again) on a tap.
 * kind 20: after a Facebook logout that a login error forced, the error reaches the login listener.
 */
public class PostRunnable implements Runnable {

    private final int kind;
    private final Object host;
    private final Object value;

    public PostRunnable(int kind, FBAuthenticationProvider host, Exception error) {
        this.kind = kind;
        this.host = host;
        this.value = error;
    }

    public PostRunnable(int kind, com.lannovel.education.studyAbroad.InstitutePage.Sections.CareerSection host, String html) {
        this.kind = kind;
        this.host = host;
        this.value = html;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                final android.widget.TextView text = ((com.lannovel.education.studyAbroad.InstitutePage.Sections.CareerSection) host).rankingText;
                if (text == null || text.getLayout() == null) {
                    break;
                }
                // kind doubles as the line cap the section set.
                final int cap = kind;
                if (text.getLineCount() > cap || text.getLayout().getEllipsisCount(text.getLineCount() - 1) > 0) {
                    text.setEllipsize(android.text.TextUtils.TruncateAt.END);
                    text.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            text.setMaxLines(text.getMaxLines() == cap ? Integer.MAX_VALUE : cap);
                        }
                    });
                }
                break;
            }
            case 20:
                ((FBAuthenticationProvider) host).getLoginListener().onLoginError((Exception) value, true);
                break;
            default:
                break;
        }
    }
}
