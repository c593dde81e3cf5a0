package D6;

import android.view.View;
import android.widget.AdapterView;

/** Selections of a store payment list; the int says which: 0 the net banking bank list. */
public class ContainerClickListener implements AdapterView.OnItemSelectedListener {

    public final IdentifierClickListener listener;
    public final int type;

    public ContainerClickListener(IdentifierClickListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (type == 0) {
            listener.onBankSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
