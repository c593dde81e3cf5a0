package chatadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.ankushsachdeva.emojicon.EmojiconTextView;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * The views of one row of the chat conversation list (ChatCursorAdapter), kept as the row's tag.
 * Incoming (0) and outgoing (1) rows fill all but the status views, which only outgoing rows have;
 * promotional (3) and alert (4) rows fill only root.
 */
public class ViewMoreClickListener
{
    public TextViewCustom timeRight;
    public TextViewCustom timeLeft;
    public LinearLayout statusLayout;
    public ImageView ticksIcon;
    public ViewGroup rightContainer;
    public ViewGroup leftContainer;
    public View statusIconContainer;
    public EmojiconTextView messageText;
    public LannovelImageView image;
    public LinearLayout mediaContainer;
    public ImageView downloadIcon;
    public ImageView uploadIcon;
    public ImageView statusIcon;
    public TextViewCustom progressText;
    public ProgressBar progressBar;
    public TextViewCustom sizeText;
    public TextViewCustom durationText;
    public ImageView stickerView;
    public RelativeLayout locationContainer;
    public RelativeLayout docContainer;
    public LannovelImageView mapImage;
    public ProgressBar mapProgress;
    public TextViewCustom mapText;
    public RelativeLayout contactContainer;
    public LinearLayout bubble;
    public TextViewCustom contactName;
    public TextViewCustom contactLink;
    public TextViewCustom contactPhone;
    public TextViewCustom docName;
    public TextViewCustom docSize;
    public ImageView docIcon;
    public LinearLayout root;
}
