package adlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.chat.view.BigChatButton;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * The row of one real-estate ad in the listings (REAdListAdapter): its views, found once when
 * the row is created.
 */
public class EmptyButtonListener extends RecyclerView.ViewHolder {

    public LannovelImageView coverImage;
    public TextView title;
    public TextView projectName;
    public TextView location;
    public TextView bhkArea;
    public TextView price;
    public CircularNetworkImageView sellerImage;
    public TextView sellerRole;
    public TextView sellerName;
    public TextView label;
    public ImageView verificationFlag;
    public BigChatButton chatButton;
    public ImageView galleryIcon;
    public ImageView shortlistIcon;
    /** Holds the module shown inside the row (top projects or localities, or the requirement card). */
    public RelativeLayout templateContainer;

    public EmptyButtonListener(View itemView) {
        super(itemView);
    }
}
