package com.lannovel.cars.vapV2;

/**
 * Helper behind the form dialog of an ad page's image section (the submitted fields go to a
 * CnbFormDialogInterface); the image sections only keep a reference to it.
 */
public class CnbFormDialogHelper
{
}
