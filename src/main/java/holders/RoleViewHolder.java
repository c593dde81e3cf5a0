package holders;

import android.widget.TextView;

/**
 * Row views of the role list (item_role): the index letter and the role name.
 */
public class RoleViewHolder {
    public TextView letterView;
    public TextView nameView;
}
