package v4;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.lannovel.dynamicmodules.DynamicModule;

/**
 * Follows the install of a dynamic module: once the module is installed (or its install failed
 * or was cancelled) the module stops listening.
 */
public class AuthCallbackHandler implements SplitInstallStateUpdatedListener {
    public final DynamicModule module;

    public AuthCallbackHandler(DynamicModule module) {
        this.module = module;
    }

    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        int status = state.status();
        if ((status == SplitInstallSessionStatus.INSTALLED || status == SplitInstallSessionStatus.FAILED
                || status == SplitInstallSessionStatus.CANCELED) && module.manager != null) {
            module.manager.unregisterListener(this);
        }
    }
}
