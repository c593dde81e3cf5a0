/*
 * A title-less Dialog that shows the wait_for_godel_dialog layout, with cancellation behavior and
 * the cancel listener given by the caller.
 */
package in.dortarix.ec.sdk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.lannovel.R;

public class WaitForGodelDialog extends Dialog {
    public WaitForGodelDialog(final Context context, final boolean cancellable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancellable, cancelListener);
        // Window features must be requested before content is set, so this call has to precede
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wait_for_godel_dialog);
    }
}
