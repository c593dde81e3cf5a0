/*
 * Callback through which a form dialog hands its collected input back as a Bundle.
 */
package com.lannovel.cars.vapV2;

import android.os.Bundle;

public interface CnbFormDialogInterface
{
    void submitFormData(Bundle inputArgs);
}
