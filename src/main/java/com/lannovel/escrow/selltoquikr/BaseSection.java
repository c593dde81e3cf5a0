package com.lannovel.escrow.selltoquikr;

import android.os.Bundle;

/** One step of the sell-to-Lannovel page: it saves and restores its own state and hears permission results. */
public interface BaseSection
{
    /** Called once the page is built; the bundle is null on a fresh start. */
    void restoreState(Bundle bundle);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Bundle bundle);
}
