package escrowui;

import android.text.Html;

import com.lannovel.sync_n_scan.CircularProgressBar;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

/**
 * Follows the score ring of the sync-and-scan step: the score text counts up with the ring.
 */
public class ScoreAnimationListener implements CircularProgressBar.ProgressAnimationListener {

    public final SyncAndScanFragment fragment;

    public ScoreAnimationListener(SyncAndScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationProgress(int progress) {
        if (fragment.scoreText != null) {
            fragment.scoreText.setText(Html.fromHtml("Score <b>" + progress + "/100</b>"));
        }
    }

    @Override
    public void onAnimationFinish() {
        if (fragment.scoreText != null) {
            fragment.scoreText.setText(Html.fromHtml("Score <b>" + fragment.percentageRatio + "/100</b>"));
        }
    }
}
