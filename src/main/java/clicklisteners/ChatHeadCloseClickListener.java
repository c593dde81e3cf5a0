package clicklisteners;

import android.view.View;

import com.lannovel.cars.homepage.CarsHomescreenNew;

/**
 * Taps, by the host: 3 clears the cars home page's search (brand, model, keyword).
 */
public class ChatHeadCloseClickListener implements View.OnClickListener {

    public final Object host;
    public final int type;

    public ChatHeadCloseClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 3 && host instanceof CarsHomescreenNew) {
            ((CarsHomescreenNew) host).clearSearch();
        }
    }
}
