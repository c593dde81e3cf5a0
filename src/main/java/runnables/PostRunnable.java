package runnables;

import com.lannovel.authentication.FBAuthenticationProvider;

/**
 * Jobs run once an earlier step is done, one kind per host.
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

    @Override
    public void run() {
        switch (kind) {
            case 20:
                ((FBAuthenticationProvider) host).getLoginListener().onLoginError((Exception) value, true);
                break;
            default:
                break;
        }
    }
}
