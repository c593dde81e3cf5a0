/*
 * Electronics carousel adapter that adds nothing to CarouselAdapter.
 */
package com.lannovel.escrow.electronichomepage;

import com.lannovel.escrow.homepage.CarouselAdapter;

public class ElectronicsCarouselAdapter extends CarouselAdapter
{
}
