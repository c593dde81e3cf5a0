package sortmodel;

import com.lannovel.models.FilterModelNew;

/** The relevance sort option of the dealer listing (1): results in the search's own order. */
public class DialogHost extends FilterModelNew {

    public DialogHost(int type) {
        if (type == 1) {
            server_send_key_child_attr = "relevance";
            attrDispName = "Relevance";
            attrdisplaytext = "desc";
        }
    }
}
