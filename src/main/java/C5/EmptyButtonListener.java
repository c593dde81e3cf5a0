package C5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * The views of a job ad's page body (JobsVAPsection), looked up once in its onCreateView.
 */
public class EmptyButtonListener {
    public ScrollView contentView;
    public ProgressBar progressBar;

    /** Shown instead of the content when the ad is not found. */
    public LinearLayout noAdLayout;
    public ImageView noAdImage;
    public TextView noAdText;

    public TextView titleText;
    public TextView postedOnText;
    public LannovelImageView adImage;
    public TextView roleText;
    public TextView locationText;
    public LinearLayout attributesContainer;
    public TableLayout attributesTable;
    public TextView imagesLabel;
    public TextView communicationLabel;
    public TextView descriptionText;
    public RelativeLayout infoText;
    public View separator;
    public TextView viewCountText;
    public TextView adIdText;
    public FrameLayout applyLayout;

    /** The personal offer row: its badge, label and value. */
    public RelativeLayout alertsLayout;
    public LannovelImageView loadingImage;
    public TextView loadingText;
    public TextView loadingSecondText;
}
