package postadservices;

import android.widget.TextView;

/** A row of the other service categories list: its label. */
public class CategoryViewHolder {
    public TextView label;
}
