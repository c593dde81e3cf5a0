package com.lannovel.ui.myads;

import android.content.Intent;
import android.view.View;

/**
 * An Use Case handler interface.
 * Any action on a myAds ads list will be handled by implementer of this interface
 */
public interface UseCaseHandler {
    //any action will be done on view click.
    void onClick(View view);

    /**
     * Gets event type strings; implementers act on the types they know and ignore the rest.
     */
    void onEvent(String eventType);

    //lifecycle methods
    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
